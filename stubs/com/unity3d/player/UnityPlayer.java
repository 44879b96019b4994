// Stand-in for the Unity engine's UnityPlayer: not the engine, only the members this app calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** The Unity activity, set when it is created. */
    public static Activity currentActivity;

    /**
     * Where the engine would call method on the game object, the stand-in logs one line under the
     * tag "UnityPlayer": object.method(message).
     */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("UnityPlayer", object + "." + method + "(" + message + ")");
    }
}
