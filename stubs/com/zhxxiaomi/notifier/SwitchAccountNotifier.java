// Stand-in for the channel SDK's SwitchAccountNotifier.
package com.zhxxiaomi.notifier;

import com.zhxxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
