/*
 * A @Before step starts GameActivity through Game.start. Each test then calls one of its static
 * methods and checks the effect on a shadowed system service, on the started Intent, or on the
 * messages logged as sent to the Unity driver. Robolectric's shadows let the test set the battery,
 * audio, clipboard, memory, process and SIM values itself, so each result can be traced exactly.
 */
package com.velvato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** GameActivity's static device calls, in the app as it starts. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCallsTest {
    private GameActivity game;

    @Before
    public void start() {
        // Kept so tests can reach this Activity's system services and the Intents it starts.
        game = Game.start().get();
    }

    @Test
    public void crashIsHandedOnToTheHandlerThatTheAppReplaced() {
        final List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        // The handler is installed before a second Game.start, so the app puts its own handler
        // over it and must pass crashes on to this one.
        Game.start();
        Throwable crash = new IllegalStateException();
        // Calls whatever default handler is now installed, which is the app's. The assertion shows
        // it hands on the same Throwable exactly once.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(Arrays.asList(crash), handedOn);
    }

    @Test
    public void batteryLevelReachesTheGameUntilUnregistered() {
        // A sticky broadcast stays with the system, so registering afterwards still delivers level
        // 57.
        game.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        GameActivity.RegisterBattery();
        // Runs the queued delivery on the main looper; without idle the receiver would not have
        // run yet.
        shadowOf(Looper.getMainLooper()).idle();
        GameActivity.UnRegisterBattery();
        // Sent after UnRegisterBattery, so level 20 must not reach SetPower, and the list holds
        // only 57.
        game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("57"), Game.sent("SetPower"));
    }

    @Test
    public void audioVolumeGoesToMaximumAndBack() {
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 sets the volume without UI; 3 is the level that SetAudioVolume(0) must bring
        // back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // 1 raises music to its maximum. The later 0 restores the earlier 3, so the level in place
        // before is remembered.
        GameActivity.SetAudioVolume(1);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        GameActivity.SetAudioVolume(0);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void copyToClipboard() {
        GameActivity.CopyToClipboard("id42");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("id42", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void systemMemoryInMiB() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2048 << 20 bytes is 2048 MiB, and threshold 216 << 20 is 216 MiB.
        memory.availMem = 2048L << 20;
        memory.lowMemory = true;
        memory.threshold = 216L << 20;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        GameActivity.getSystemMemory();
        // Sent as availMem;lowMemory;threshold in MiB, with true written as 1.
        assertEquals(Arrays.asList("2048;1;216"), Game.sent("SetMemoryInfo"));
    }

    @Test
    public void versionAndSdkTypeFromTheManifest() {
        GameActivity.getApkVersionAndName();
        GameActivity.getSDKType();
        // SetVersion carries a v before the version name, which SetApkInfo sends bare; SetSDKType
        // gives the sdk_type meta-data.
        assertEquals(Arrays.asList("v1.0.0", "quick", "1.0.0"),
                Arrays.asList(Game.sent("SetVersion").get(0), Game.sent("SetSDKType").get(0), Game.sent("SetApkInfo").get(0)));
    }

    @Test
    public void processInfoNamesTheFirstRunningListedPackage() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[] {"x.y", "c.d"};
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // e.f is not in any running process's package list, so nothing is sent. The second call
        // splits "a.b|c.d" on the escaped bar and sends c.d, the only part that is listed.
        GameActivity.GetProcessInfo("e.f", "\\|");
        GameActivity.GetProcessInfo("a.b|c.d", "\\|");
        assertEquals(Arrays.asList("c.d"), Game.sent("OnGetProcessInfo"));
    }

    @Test
    public void operatorFromTheSimsMccMnc() {
        TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        // getOperators maps the SIM's MCC and MNC 46001 to 中国联通, while 31026 matches no code it
        // knows and gives 未能识别.
        shadowOf(telephony).setSimOperator("46001");
        assertEquals("中国联通", GameActivity.getOperators());
        shadowOf(telephony).setSimOperator("31026");
        assertEquals("未能识别", GameActivity.getOperators());
    }

    @Test
    public void createTimePushInfoAndMetaValues() {
        // The create time is epoch milliseconds as text, and never later than now.
        long created = Long.parseLong(GameActivity.getOncreateTime());
        assertTrue(created > 0 && created <= System.currentTimeMillis());
        GameActivity.getPushInfo();
        // With no push data both parts are empty, leaving only the bar.
        assertEquals(Arrays.asList("|"), Game.sent("SetPushInfo"));
        // A meta-data key that is not there gives an empty string, not null.
        assertEquals(Arrays.asList("quick", ""), Arrays.asList(GameActivity.getMetaValue("sdk_type"), GameActivity.getMetaValue("none")));
    }

    @Test
    public void qqInviteListViewsTheEncodedAddress() {
        GameActivity.qqInviteList();
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The invite list opens as a VIEW Intent with the tmast scheme, whose url parameter
        // carries the page address percent-encoded.
        assertTrue(view.getDataString().startsWith("tmast://webview?url=http%3A%2F%2Fgameopt.qq.com%2FGetMyappInviteForApp%3F"));
    }
}
