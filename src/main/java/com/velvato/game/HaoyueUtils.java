/*
 * Forwards the channel account's state to the Unity game as UnitySendMessage calls on the "driver"
 * object, each naming the game method that handles it.
 */
package com.velvato.game;

import com.unity3d.player.UnityPlayer;

/**
 * Tells the Unity game of the channel account's sign-in and sign-out.
 */
public class HaoyueUtils {

    /** Sent as "uid|token", on a login or an account switch. */
    public static void unitySendLoginInfo(String uid, String token) {
        // A null uid or token shows up as the text null, by Java string concatenation.
        UnityPlayer.UnitySendMessage("driver", "SetLoginInfo", uid + "|" + token);
    }

    public static void logout() {
        UnityPlayer.UnitySendMessage("driver", "OnLogout", "");
    }
}
