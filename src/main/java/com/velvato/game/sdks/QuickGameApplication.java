/*
 * Application subclass that logs its creation and then runs the base GameApplication startup.
 */
package com.velvato.game.sdks;

import android.util.Log;

import com.zhxxiaomi.GameApplication;

public class QuickGameApplication extends GameApplication { 
	
	@Override
	public void onCreate() {
		Log.e("Unity", "QuickGameApplication onCreate");
		super.onCreate();
	}
}
