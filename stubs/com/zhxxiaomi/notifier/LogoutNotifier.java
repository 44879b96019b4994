// Stand-in for the channel SDK's LogoutNotifier.
package com.zhxxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
