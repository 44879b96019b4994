/*
 * A static facade: one GameSDKQuick is made when the class loads, and every static call forwards
 * to it unchanged. The SDK type string and the MyApp context are plain static fields written by
 * callers. Nothing here sets them on its own or checks them for null.
 */
package com.velvato.game.sdks;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Holds the game's channel SDK bridge and forwards GameActivity's start-up and lifecycle to it.
 */
public class GameSDKManager {
	/** When set, the Context that GameActivity.getMetaValue reads meta-data from. */
	public static Context MyApp;

	/**
	 * Null until setSDKType runs; StartTest reads "quick" here once GameActivity has started.
	 */
	private static String sdkType;
	/**
	 * Fixed at class load, so every caller of getSDKInstance gets this same GameSDKQuick object.
	 * setSDKType only records a string and never changes which bridge is used.
	 */
	private static final GameSDKInterface sdk = new GameSDKQuick();

	public static void setSDKType(String type) {
		sdkType = type;
	}

	public static String getSDKType() {
		return sdkType;
	}

	public static GameSDKInterface getSDKInstance() {
		return sdk;
	}

	public static void init2(Bundle savedInstanceState) {
		sdk.init2(savedInstanceState);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public static void restart() {
		sdk.restart();
	}

	public static void start() {
		sdk.start();
	}

	public static void resume() {
		sdk.resume();
	}

	public static void pause() {
		sdk.pause();
	}

	public static void stop() {
		sdk.stop();
	}

	public static void destroy() {
		sdk.destroy();
	}

	public static void finish() {
		sdk.finish();
	}

	public static void onNewIntent(Intent intent) {
		sdk.onNewIntent(intent);
	}

	public static void configurationChanged(Configuration newConfig) {
		sdk.configurationChanged(newConfig);
	}

	public static void saveInstanceState(Bundle outState) {
		sdk.saveInstanceState(outState);
	}

	public static void RequestedOrientation(int requestedOrientation) {
		sdk.RequestedOrientation(requestedOrientation);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		sdk.onActivityResult(requestCode, resultCode, data);
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		sdk.onWindowFocusChanged(hasFocus);
	}
}
