/*
 * Creates the splash ad from the main SDK config and starts it at once. MosData must already hold
 * the config, so ElviTroTool.init has to have succeeded before this is called.
 */
package com.elvitro.adslib.config;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

// 开屏广告
public class SplashLoader {
    /**
     * Fetches the splash position's general unit and shows it in container, with skipView as the
     * skip control.
     */
    public static SplashAD createSplashAd(Activity activity, ViewGroup container, TextView skipView, SplashADListener listener, int fetchDelay) {
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        // Picks the splash position's unit whose type is "general"; the native unit of the same
        // position is what NativeAdFactory uses.
        AdUnit unit = config.getPosCache(AdConstants.ADSPOS_SPLASH).findUnitByType(AdConstants.ADSPOS_TYPE_GENERAL);
        SplashAD splashAD = new SplashAD(activity, skipView, config.appId, unit.unitId, listener, fetchDelay);
        // The fetch and the show begin here, so the returned ad has already started by the time
        // the caller receives it.
        splashAD.fetchAndShowIn(container);
        return splashAD;
    }
}
