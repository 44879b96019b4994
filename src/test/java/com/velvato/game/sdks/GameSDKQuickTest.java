/*
 * Covers GameSDKQuick as the game calls it after Game.start: permission handling at start, init,
 * the sdk type, pay, role events, quit, login and lifecycle forwarding. Results are read from
 * messages sent to the Unity driver, from the Unity and zhxxiaomi log tags, and from the latest
 * AlertDialog, whose positive button clickOk presses. Meta-data changed with Game.setMeta is seen
 * by the next bridge call, so one test can try both branches.
 */
package com.velvato.game.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.velvato.game.Game;
import com.velvato.game.GameActivity;
import com.zhxxiaomi.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** The channel SDK bridge as the game reaches it through GameActivity.This.GetSDKInstance(). */
@RunWith(RobolectricTestRunner.class)
public class GameSDKQuickTest {
    private static final String ROLE = Game.role("100");

    private static GameSDKQuick bridge() {
        // This is the same object GameSDKManager holds, so it shares state with the running
        // Activity.
        return (GameSDKQuick) GameActivity.This.GetSDKInstance();
    }

    private static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void clickOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, such as finishing the Activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutPermissionsInitWaitsForTheAnswerToRequestOne() {
        // Built without Game.start, so no permission is granted and init waits on request code 1.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(Game.logs("Unity").contains("初始化成功"));

        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // A single denial opens the missing-permission dialog and init still does not run.
        // Answering again with both granted (0 is PERMISSION_GRANTED) lets init finish.
        activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED, 0});
        assertEquals("【游戏缺少必要权限，可能造成无法正常运行】", latestDialogMessage());
        activity.onRequestPermissionsResult(1, asked, new int[] {0, 0});
        assertTrue(Game.logs("Unity").contains("初始化成功"));
    }

    @Test
    public void initAnswersSuccessOrShowsTheEmptyProductDialog() {
        Game.start();
        bridge().init();
        assertEquals(Arrays.asList("1_success"), Game.sent("SDKKitOnResponse"));

        Game.setMeta("game_type", "unknown");
        // With game_type set to unknown, init shows the empty-product dialog instead of answering,
        // and OK then finishes the Activity.
        bridge().init();
        assertEquals("母包ProductCode 或 ProductKey为空", latestDialogMessage());
        clickOk();
        assertTrue(GameActivity.This.isFinishing());
    }

    @Test
    public void sdkTypeComesFromMetaDataOrTheSubChannelName() {
        Game.start();
        assertEquals("quick", bridge().getSdkType());

        // With channel_type 1, the type is the sub-channel name; removing that name gives null and
        // a dialog.
        Game.setMeta("zhxxiaomi.channel_type", "1");
        Game.setMeta("zhxxiaomi.extras.yaogame_channelName", "sub7");
        assertEquals("sub7", bridge().getSdkType());

        Game.setMeta("zhxxiaomi.extras.yaogame_channelName", null);
        assertNull(bridge().getSdkType());
        assertEquals("Quick后台子包渠道号yaogame_channelName 未配置", latestDialogMessage());
    }

    @Test
    public void payBuildsTheOrderAndIsAnsweredUnpaid() {
        Game.start();
        // A new bridge, as the app starts with: no role event has come.
        new GameSDKQuick().pay("{\"amount\":\"60\",\"serverId\":\"3\",\"serverName\":\"s3\",\"roleId\":\"1001\","
                + "\"roleName\":\"r\",\"roleLevel\":5,\"productName\":\"钻石\",\"productNum\":\"600\"}");
        List<String> log = Game.logs("Unity");
        // The unit price 0.1 is amount 60 divided by productNum 600; the id is empty because no
        // role event has come yet.
        assertTrue(log.contains("pay->:单价=0.1,数量=600,总价=60,id="));
        // The cpOrderID is 32 hex characters, and the SDK answers unpaid.
        assertTrue(log.get(log.size() - 1).matches("支付失败:pay failed,cpOrderID:[0-9a-f]{32},message:unpaid.*"));

        // Without the other fields, pay logs the exception with the raw JSON and places no order.
        bridge().pay("{\"amount\":\"60\"}");
        log = Game.logs("Unity");
        assertEquals("pay excetion:{\"amount\":\"60\"}", log.get(log.size() - 1));
    }

    @Test
    public void roleEventsReachSetGameRoleInfoCreatingOnlyOnCreateRole() {
        Game.start();
        bridge().createRole(ROLE);
        bridge().enterScene(ROLE);
        bridge().roleUpgrade(ROLE);
        // Only createRole passes isCreate=true. Entries 3 to 5 of the zhxxiaomi log are these
        // three calls, after onCreate, onStart and onResume.
        assertEquals(Arrays.asList("setGameRoleInfo role=1001 isCreate=true", "setGameRoleInfo role=1001 isCreate=false",
                "setGameRoleInfo role=1001 isCreate=false"), Game.logs("zhxxiaomi").subList(3, 6));
    }

    @Test
    public void quitGameUsesTheSdkExitDialogOrTheGamesOwnView() {
        Game.start();
        bridge().quitGame();
        // By default the SDK's exit dialog is shown; OK finishes the Activity, and the game's own
        // quit view is never asked for.
        clickOk();
        assertTrue(GameActivity.This.isFinishing());
        assertTrue(Game.sent("ShowQuitView").isEmpty());

        Game.setMeta("zhxxiaomi.show_exit_dialog", "false");
        bridge().quitGame();
        // With show_exit_dialog false, quitGame sends an empty ShowQuitView message so the game
        // shows its own view.
        assertEquals(Arrays.asList(""), Game.sent("ShowQuitView"));
    }

    @Test
    public void loginAndLogoutReachTheGame() {
        Game.start();
        bridge().login();
        // The uid u10001 and the token both come from the SDK's User, and reach the game joined by
        // a bar.
        assertEquals(Arrays.asList("u10001|" + User.getInstance().getUserInfo().getToken()), Game.sent("SetLoginInfo"));
        bridge().logout();
        assertEquals(1, Game.sent("OnLogout").size());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<GameActivity> game = Game.start();
        GameActivity.RegisterBattery();
        game.newIntent(new Intent()).pause().stop().restart().pause().stop().destroy();
        // Each Activity callback reaches the SDK once and in order, with onRestart before the
        // second onStart.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onPause", "onStop",
                "onRestart", "onStart", "onPause", "onStop", "onDestroy"), Game.logs("zhxxiaomi"));
    }
}
