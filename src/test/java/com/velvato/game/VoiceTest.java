/*
 * Tests recording and dictation. A fake AudioRecord source hands out 3000 bytes of 7. StartSound
 * and StopSound write them to a PCM file and send SetRecognizer as the length, a dash and the
 * text, here 3000- with no text. A second round feeds a final result straight into mRecoListener
 * by reflection, checking that the text is held until StopSound. The last test pins JsonParser's
 * joining and its empty result.
 */
package com.velvato.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    @Test
    public void recordedAudioIsWrittenToThePathAndItsLengthSentToTheGame() throws Exception {
        final byte[] audio = new byte[3000];
        Arrays.fill(audio, (byte) 7);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int given;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                // Gives at most what remains and then 0 once all 3000 bytes are out, so the file
                // holds exactly these bytes.
                int n = Math.min(size, audio.length - given);
                System.arraycopy(audio, given, data, offset, n);
                given += n;
                return n;
            }
        });
        Game.start(Manifest.permission.RECORD_AUDIO);
        GameActivity.StartSound();
        // A second of main-looper time runs whatever StartSound posted before recording is
        // stopped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice.pcm");
        GameActivity.StopSound(file.getPath());
        ShadowLooper.idleMainLooper();

        assertArrayEquals(audio, Files.readAllBytes(file.toPath()));
        // Byte count and recognized text are joined by a dash; no result came, so the text is
        // empty.
        assertEquals(Arrays.asList("3000-"), Game.sent("SetRecognizer"));
        assertTrue(Game.logs("Unity").contains("SpeechRecognizer init() code = 0"));

        // A final result that comes before StopSound is sent at StopSound.
        GameActivity.StartSound();
        // Reflection with setAccessible is needed because the field is not public.
        Field listener = GameActivity.class.getDeclaredField("mRecoListener");
        listener.setAccessible(true);
        ((RecognizerListener) listener.get(null)).onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\"好\"}]}]}"), true);
        GameActivity.StopSound(file.getPath());
        // 0 bytes this time, as the source is spent after the first round, and the text 好 from the
        // held result.
        assertEquals(Arrays.asList("3000-", "0-好"), Game.sent("SetRecognizer"));
    }

    @Test
    public void parseIatResultJoinsEachSlotsFirstWordOrGivesEmpty() {
        assertEquals("你好世界", JsonParser.parseIatResult(
                "{\"ws\":[{\"cw\":[{\"w\":\"你好\"},{\"w\":\"拟好\"}]},{\"cw\":[{\"w\":\"世界\"}]}]}"));
        // These slots lack cw, so getJSONArray throws and the whole result is empty.
        assertEquals("", JsonParser.parseIatResult("{\"ws\":[{\"w\":\"你好\"}]}"));
    }
}
