// Stand-in for the channel SDK's plug-in hook points.
package com.zhxxiaomi.plugin;

public enum PluginNode {
    /** Called with (activity, roleInfo) by User.setGameRoleInfo. */
    SET_GAME_ROLE
}
