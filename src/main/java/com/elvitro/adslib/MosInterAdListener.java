/*
 * Callbacks of an interstitial. NativeInterstitialDialog calls onADClick when its layout is tapped
 * and onADClose when its dialog is dismissed.
 */
package com.elvitro.adslib;

import com.qq.e.comm.util.AdError;

public interface MosInterAdListener {
    void onADShow();

    void onADClick();

    void onADError(AdError adError);

    void onADClose();
}
