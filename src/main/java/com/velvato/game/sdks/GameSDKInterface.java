/*
 * Base for the channel bridge. The start-up, permission, result, intent and lifecycle calls are
 * abstract, so every bridge must handle them. The rarer hooks have empty defaults that a bridge
 * may override. GameSDKManager holds one instance, and each of its static methods calls the
 * matching method here with the same arguments.
 */
package com.velvato.game.sdks;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The channel SDK bridge that GameSDKManager forwards GameActivity's start-up and lifecycle to.
 * Calls a bridge does not override do nothing.
 */
public abstract class GameSDKInterface {

	public abstract void init2(Bundle savedInstanceState);

	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onNewIntent(Intent intent);

	public abstract void restart();

	public abstract void start();

	public abstract void stop();

	public abstract void resume();

	public abstract void pause();

	public abstract void destroy();

	public void finish() {
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void saveInstanceState(Bundle outState) {
	}

	public void RequestedOrientation(int requestedOrientation) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
