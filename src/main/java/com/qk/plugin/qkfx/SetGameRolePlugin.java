/*
 * Handles the set-game-role hook by checking whether the current user's config stops role
 * creation. If so, it compares the role's creation time with the configured stop time. When the
 * role is newer, it shows the blocking AlertDialog once, on the UI thread. objects[0] must be the
 * Activity and objects[1] the GameRoleInfo. Both times are parsed as decimal integers, and any
 * parse or cast failure is caught and only logged.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.util.Log;

import com.zhxxiaomi.User;
import com.zhxxiaomi.entity.GameRoleInfo;
import com.zhxxiaomi.entity.UserInfo;
import com.zhxxiaomi.plugin.IPlugin;

public class SetGameRolePlugin implements IPlugin {
    /**
     * Once set, this is never cleared, so later calls skip the whole check and the dialog is shown
     * at most once per plugin instance.
     */
    private AlertDialog dialog = null;
    private GameRoleInfo roleInfo = null;
    private Activity activity = null;
    private UserInfo userInfo = null;

    @Override
    public void callPlugin(Object... objects) {
        Log.d(Manager.TAG, "call SetGameRolePlugin");
        userInfo = User.getInstance().getUserInfo();
        try {
            //sdk是否配置禁止创角
            if (userInfo != null && userInfo.isStopCreateRole() && dialog == null) {
                activity = (Activity) objects[0];
                roleInfo = (GameRoleInfo) objects[1];
                if (activity != null && roleInfo != null && roleInfo.getGameRoleID() != null
                        && roleInfo.getRoleCreateTime() != null && !roleInfo.getRoleCreateTime().equals("")) {
                    //创角时间
                    long crtime = Integer.parseInt(roleInfo.getRoleCreateTime());
                    long stopCreateTime = Integer.parseInt(userInfo.getStopCreateTime());
                    Log.d(Manager.TAG, "禁止时间   stopCreateTime： " + stopCreateTime + "  创角时间： " + crtime);
                    // Example: stop time 1600000000 and create time 1600000100 gives 1600000100 >
                    // 1600000000, so the dialog is shown; an equal create time does not trigger
                    // it.
                    if (crtime > stopCreateTime) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread because two calls can both pass
                                // the outer null check before either posted runnable runs.
                                if (dialog == null) {
                                    dialog = new AlertDialog(activity);
                                    dialog.show();
                                }
                            }
                        });
                    }
                } else {
                    Log.d(Manager.TAG, "无法获取到roleInfo中的数据");
                }
            } else {
                Log.e(Manager.TAG, "erro ");
            }
        } catch (Exception e) {
            Log.d(Manager.TAG, "解析createTime失败");
            e.printStackTrace();
        }
    }
}
