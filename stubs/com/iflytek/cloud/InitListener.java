// Stand-in for the cloud speech service's InitListener.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
