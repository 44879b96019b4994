/*
 * Plugin entry point: when the plugin manager calls registerPlugins, it registers one
 * SetGameRolePlugin under the SET_GAME_ROLE node and logs under TAG.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.zhxxiaomi.plugin.IPluginInit;
import com.zhxxiaomi.plugin.PluginManager;
import com.zhxxiaomi.plugin.PluginNode;

public class Manager implements IPluginInit {

	public static final String TAG="plugin.qkfx";

	public void registerPlugins(PluginManager pluginManager) {
		Log.d(TAG, "registerPlugins");
		pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
	}

}
