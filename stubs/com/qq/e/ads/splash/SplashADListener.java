// Stand-in for the ad SDK (not served by any registry): a splash ad's callbacks.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    /** The milliseconds left before the splash is dismissed. */
    void onADTick(long millisUntilFinished);

    void onADExposure();
}
