// Stand-in for the channel SDK's ExitNotifier.
package com.zhxxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
