// Stand-in for the channel SDK's callback of extension functions.
package com.zhxxiaomi;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
