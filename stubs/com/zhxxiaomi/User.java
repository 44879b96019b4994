// Stand-in for the channel SDK's User: signs in the account that the settings name (see the
// README), with a token made afresh at each sign-in.
package com.zhxxiaomi;

import android.app.Activity;
import android.util.Log;

import com.zhxxiaomi.entity.GameRoleInfo;
import com.zhxxiaomi.entity.UserInfo;
import com.zhxxiaomi.plugin.PluginNode;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    private UserInfo userInfo;

    public static User getInstance() { return instance; }

    /**
     * Signs in the account of setting zhxxiaomi.uid. Signing in over another signed-in account
     * answers the switch-account notifier instead of the login notifier.
     */
    public void login(Activity activity) {
        Platform platform = Platform.getInstance();
        String uid = GameApplication.setting("zhxxiaomi.uid");
        if (uid == null || uid.isEmpty()) {
            if (platform.loginNotifier != null) {
                platform.loginNotifier.onFailed("no account to sign in", "");
            }
            return;
        }
        boolean switching = userInfo != null && !userInfo.getUID().equals(uid);
        userInfo = new UserInfo(uid, GameApplication.setting("zhxxiaomi.user_name"),
                UUID.randomUUID().toString(), GameApplication.setting("zhxxiaomi.stop_create_time"));
        if (switching) {
            if (platform.switchAccountNotifier != null) {
                platform.switchAccountNotifier.onSuccess(userInfo);
            }
        } else if (platform.loginNotifier != null) {
            platform.loginNotifier.onSuccess(userInfo);
        }
    }

    public void logout(Activity activity) {
        userInfo = null;
        if (Platform.getInstance().logoutNotifier != null) {
            Platform.getInstance().logoutNotifier.onSuccess();
        }
    }

    /** The signed-in account, or null. */
    public UserInfo getUserInfo() { return userInfo; }

    /** Hands the role to each SET_GAME_ROLE plug-in with the activity. */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d(Sdk.TAG, "setGameRoleInfo role=" + roleInfo.getGameRoleID() + " isCreate=" + isCreate);
        GameApplication.pluginManager.callPlugins(PluginNode.SET_GAME_ROLE, activity, roleInfo);
    }
}
