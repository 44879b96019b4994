/*
 * Follows a real launch. It finds the launcher Activity that the manifest names and runs it, then
 * lets two seconds of main-looper time pass so anything the launcher posted within that time runs.
 * It then runs GameActivity with the Intent the launcher started. It checks that the launcher
 * finished, that GameSDKManager holds the sdk type quick, and that the Unity log shows 初始化成功. The
 * Displayed lines copy the form Android's ActivityManager prints, to mark each screen in the
 * printed run.
 */
package com.velvato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.velvato.game.sdks.GameSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app as a phone starts it; with -Drobolectric.logging=stdout this prints its run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherReachesGameActivityWithSdkTypeFromMetaData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first so GameActivity does not stop to ask for permissions before init.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Log.i("ActivityManager", "Displayed " + splash.getComponentName().flattenToShortString());

        // Any delayed step of the launcher shorter than two seconds has run after this.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must finish after handing over, so Back does not return to it.
        assertTrue(splash.isFinishing());

        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        Log.i("ActivityManager", "Displayed " + game.getComponentName().flattenToShortString());
        assertEquals("quick", GameSDKManager.getSDKType());
        assertTrue(Game.logs("Unity").contains("初始化成功"));
    }
}
