// Stand-in for the Unity engine's player (the host engine, not served by any registry): logs each
// message it would hand to the game's scripts.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + "(\"" + message + "\")");
    }
}
