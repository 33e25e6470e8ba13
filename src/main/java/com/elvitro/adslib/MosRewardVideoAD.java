/*
 * Wraps one reward video ad built from the main config's general reward unit, and forwards load,
 * the readiness checks, show and mute to it.
 */
package com.elvitro.adslib;

import android.app.Activity;

import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.AdUnit;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.rewardvideo.GdtRewardVideoAd;
import com.elvitro.adslib.rewardvideo.RewardVideoAdBase;

public class MosRewardVideoAD {
    public RewardVideoAdBase mRewardVideo;

    public MosRewardVideoAD(Activity act, MosRewardVideoListener madListner) {
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        AdUnit unit = config.getPosCache(AdConstants.ADSPOS_REWARD_VIDEO).findUnitByType(AdConstants.ADSPOS_TYPE_GENERAL);
        // The unit is not checked for validity, so the ad object always exists and every method
        // forwards to it.
        mRewardVideo = new GdtRewardVideoAd(act, unit.unitId, madListner);
    }

    public void load() {
        mRewardVideo.loadAd();
    }

    /**
     * isReady reports the wrapped ad's isValid, while isValid below reports its isAvailable.
     */
    public boolean isReady() {
        return mRewardVideo.isValid();
    }

    public boolean isValid() {
        return mRewardVideo.isAvailable();
    }

    public void show() {
        mRewardVideo.showAd();
    }

    public void setVideoMute(boolean isMute) {
        mRewardVideo.setMute(isMute);
    }
}
