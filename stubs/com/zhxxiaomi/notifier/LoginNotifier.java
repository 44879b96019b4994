// Stand-in for the channel SDK's LoginNotifier.
package com.zhxxiaomi.notifier;

import com.zhxxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
