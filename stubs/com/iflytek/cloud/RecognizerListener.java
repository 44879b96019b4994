// Stand-in for the cloud speech service's RecognizerListener.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    /** volume from 0 to 30, and the audio chunk just recorded. */
    void onVolumeChanged(int volume, byte[] data);

    void onResult(RecognizerResult result, boolean isLast);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onError(SpeechError error);

    void onEndOfSpeech();

    void onBeginOfSpeech();
}
