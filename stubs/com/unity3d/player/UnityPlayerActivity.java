// Stand-in for the Unity engine's player activity (the host engine, not served by any registry):
// a plain Activity, with no game drawn in it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
