/*
 * Base type for native ads; subclasses supply loadAd.
 */
package com.elvitro.adslib.nativead;

// 插屏广告基类
public abstract class NativeAdBase {
    public abstract void loadAd();
}
