// Stand-in for the ad SDK (not served by any registry): what its ad requests share. Every request
// answers later on the main looper, never inside the call.
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class StubAds {
    public static final int NO_AD = 5004;

    public static void later(Runnable answer) {
        later(answer, 0);
    }

    public static void later(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** An ad is served only when both the app id and the position id are set; "0" is no position. */
    public static boolean canServe(String appId, String posId) {
        return appId != null && !appId.isEmpty() && posId != null && !posId.isEmpty() && !posId.equals("0");
    }

    public static AdError noAd(String appId, String posId) {
        return new AdError(NO_AD, "no ad for app " + appId + ", position " + posId);
    }

    public static String title(String posId, int index) {
        return "Ad " + (index + 1) + " of " + posId;
    }

    public static String desc(String posId) {
        return "A plain ad served for position " + posId;
    }
}
