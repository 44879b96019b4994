/*
 * Checks the stop-create-time rule through the bridge. With meta-data zhxxiaomi.stop_create_time
 * at 1000, a role whose regTime is 1001 opens the plug-in's AlertDialog, and clicking its view
 * 10004 finishes GameActivity. A regTime of 1000 opens no dialog.
 */
package com.qk.plugin.qkfx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velvato.game.Game;
import com.velvato.game.GameActivity;
import com.velvato.game.sdks.GameSDKQuick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The plug-in the channel SDK loads, reached through createRole from the bridge. */
@RunWith(RobolectricTestRunner.class)
public class StopCreateRoleTest {

    private static void createRoleAt(String regTime) {
        Game.setMeta("zhxxiaomi.stop_create_time", "1000");
        Game.start();
        GameSDKQuick bridge = (GameSDKQuick) GameActivity.This.GetSDKInstance();
        bridge.login();
        bridge.createRole(Game.role(regTime));
    }

    @Test
    public void roleCreatedAfterTheStopTimeShowsTheDialogWhoseCloseExits() {
        createRoleAt("1001");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(GameActivity.This.isFinishing());
        dialog.findViewById(10004).performClick();
        assertTrue(GameActivity.This.isFinishing());
    }

    @Test
    public void roleCreatedAtTheStopTimeShowsNone() {
        createRoleAt("1000");
        // Equal times do not count as after the stop time, so only a later regTime is blocked.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
