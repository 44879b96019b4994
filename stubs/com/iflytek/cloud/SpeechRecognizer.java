// Stand-in for the cloud speech service's SpeechRecognizer. It records from the device's
// microphone and hands the audio on, but recognises nothing: there is no speech service here, so
// the final result holds no words.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** How often the recording is read and handed to onVolumeChanged. */
    static final long CHUNK_MILLIS = 40;
    /** The result JSON of a final result with no words. */
    static final String EMPTY_RESULT = "{\"sn\":1,\"ls\":true,\"ws\":[]}";

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecord record;
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    public void setParameter(String key, String value) {
        // Only SAMPLE_RATE is ever read back here; DOMAIN, LANGUAGE, ACCENT and the other keys are
        // stored but change nothing, unlike the real recognizer, which applies them to
        // recognition.
        parameters.put(key, value);
    }

    /** Records 16-bit mono audio at SAMPLE_RATE (16000 when unset) until stopListening. */
    public void startListening(RecognizerListener listener) {
        String rate = parameters.get(SpeechConstant.SAMPLE_RATE);
        int sampleRate = rate == null ? 16000 : Integer.parseInt(rate);
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        this.listener = listener;
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            record = null;
            listener.onError(new SpeechError(20006, "could not start recording"));
            return;
        }
        record.startRecording();
        listener.onBeginOfSpeech();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (record == null) {
                    return;
                }
                readChunk(bufferSize);
                handler.postDelayed(this, CHUNK_MILLIS);
            }
        });
    }

    private void readChunk(int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        int read = record.read(buffer, 0, buffer.length, AudioRecord.READ_NON_BLOCKING);
        if (read <= 0) {
            return;
        }
        byte[] chunk = Arrays.copyOf(buffer, read);
        int peak = 0;
        for (int i = 0; i + 1 < read; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((chunk[i] & 0xff) | (chunk[i + 1] << 8))));
        }
        listener.onVolumeChanged(peak * 30 / 32768, chunk);
    }

    /** Ends the recording; the final result follows on the main thread, as the service answers later. */
    public void stopListening() {
        if (record == null) {
            return;
        }
        record.stop();
        record.release();
        record = null;
        final RecognizerListener finished = listener;
        finished.onEndOfSpeech();
        handler.post(new Runnable() {
            @Override
            public void run() {
                finished.onResult(new RecognizerResult(EMPTY_RESULT), true);
            }
        });
    }
}
