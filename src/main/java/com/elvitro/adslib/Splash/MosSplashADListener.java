/*
 * Callbacks of a splash ad, covering dismissal, no fill, display, click, countdown ticks and
 * exposure.
 */
package com.elvitro.adslib.Splash;

import com.qq.e.comm.util.AdError;

public interface MosSplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    /**
     * Receives the countdown value as a long.
     */
    void onADTick(long l);

    void onADExposure();
}
