/*
 * Callbacks of a reward video; the start app's example calls show from onADLoad and checks isValid
 * again in onADClose.
 */
package com.elvitro.adslib;

import com.qq.e.comm.util.AdError;

public interface MosRewardVideoListener {
    void onADLoad();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onADClose();

    void onError(AdError error);
}
