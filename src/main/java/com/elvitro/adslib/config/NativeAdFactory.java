/*
 * Builds the native ad for the splash position. It reads the main SDK config from MosData, so
 * ElviTroTool.init must have succeeded first.
 */
package com.elvitro.adslib.config;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeAD;

// 原生开屏广告
public class NativeAdFactory {
    /**
     * The native ad of the splash position's native unit.
     */
    public static NativeAD create(Activity activity, NativeAD.NativeAdListener listener) {
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        // Picks the splash position's unit whose type is "native"; this requires the config to
        // contain one.
        AdUnit unit = config.getPosCache(AdConstants.ADSPOS_SPLASH).findUnitByType(AdConstants.ADSPOS_TYPE_NATIVE);
        return new NativeAD(activity, config.appId, unit.unitId, listener);
    }
}
