/*
 * Test helper used by every test. start grants the permissions GameActivity asks for at start-up,
 * plus any given ones, then runs the Activity up to resumed. sent reads Robolectric's ShadowLog
 * lines under the UnityPlayer tag that have the form driver.Method(arg) and returns each arg, so
 * tests see what UnitySendMessage was given. setMeta changes the installed package's meta-data, so
 * the app's next read sees the new value.
 */
package com.velvato.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts GameActivity as the app does, and reads what reaches the Unity game and the logs. */
public final class Game {

    /** GameActivity set up with the start-up permissions and the given ones granted. */
    public static ActivityController<GameActivity> start(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        // Without these two, GameActivity asks for them with request code 1 and waits, as
        // GameSDKQuickTest shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).grantPermissions(permissions);
        // setup runs create, start, postCreate, resume and visible in that order.
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** The role JSON the game hands to createRole, enterScene and roleUpgrade. */
    public static String role(String regTime) {
        // Every field is a string, even level and regTime; only regTime varies between calls.
        return "{\"roleId\":\"1001\",\"roleName\":\"r\",\"level\":\"5\",\"serverId\":\"3\",\"serverName\":\"s3\","
                + "\"diamond\":\"9\",\"guildId\":\"\",\"guildName\":\"\",\"vipLevel\":\"1\",\"regTime\":\"" + regTime
                + "\",\"power\":\"50\",\"sex\":\"0\",\"job\":\"2\"}";
    }

    /** The messages sent to method of the game's "driver" object, oldest first. */
    public static List<String> sent(String method) {
        String prefix = "driver." + method + "(";
        List<String> messages = new ArrayList<>();
        for (String line : logs("UnityPlayer")) {
            if (line.startsWith(prefix)) {
                // Example: the line driver.SetPower(57) gives 57, and driver.OnLogout() gives "".
                // The last character is dropped as the closing bracket.
                messages.add(line.substring(prefix.length(), line.length() - 1));
            }
        }
        return messages;
    }

    public static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Sets manifest meta-data key to value, or removes it for null. */
    public static void setMeta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // Null removes the key, so the app reads the key as missing rather than as an empty value.
        if (value == null) {
            metaData.remove(key);
        } else {
            metaData.putString(key, value);
        }
    }
}
