/*
 * Adapts the SDK reward video ad to RewardVideoAdBase and forwards SDK events to the
 * MosRewardVideoListener held by the base class. The caller's onADLoad fires when the video is
 * cached, not when the SDK's onADLoad arrives. Availability combines the shown flag with an expiry
 * check.
 */
package com.elvitro.adslib.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.elvitro.adslib.MosRewardVideoListener;
import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class GdtRewardVideoAd extends RewardVideoAdBase
    implements RewardVideoADListener
{
    public RewardVideoAD rewardVideoAD;

    public GdtRewardVideoAd(Activity activity, String unitId, MosRewardVideoListener listener)
    {
        super(activity, unitId, listener);
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        Log.d("AdsLog", "MosGdtRewardVideo gtdKey.mAppID:" + config.appId + ", unit_id:" + unitId);
        rewardVideoAD = new RewardVideoAD(this.activity, config.appId, unitId, this);
    }

    @Override
    public void loadAd()
    {
        rewardVideoAD.loadAD();
    }

    @Override
    public void setMute(boolean isMute)
    {}

    @Override
    public void showAd()
    {

        rewardVideoAD.showAD();
    }

    @Override
    public boolean isShown()
    {
        return rewardVideoAD.hasShown();
    }

    public boolean isExpired()
    {
        // Counts the ad as expired from 1000 ms before the SDK expiry time: with an expiry of
        // 60000, a clock reading of 59000 already returns true.
        return SystemClock.elapsedRealtime() >= rewardVideoAD.getExpireTimestamp() - 1000;
    }

    @Override
    public boolean isAvailable()
    {
        // An ad that was already shown, or is within a second of its expiry, must not be shown
        // again.
        return !isShown() && !isExpired();
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public void onADClick()
    {
        listener.onADClick();

    }

    @Override
    public void onADClose()
    {
        listener.onADClose();
    }

    @Override
    public void onADExpose()
    {
        listener.onADExpose();

    }

    /**
     * Ignored; loading is reported from onVideoCached instead.
     */
    @Override
    public void onADLoad()
    {

    }

    @Override
    public void onADShow()
    {
        listener.onADShow();
    }

    @Override
    public void onError(AdError error)
    {
        listener.onError(error);
    }

    @Override
    public void onReward()
    {
        listener.onReward();
    }

    /**
     * Maps caching to the caller's onADLoad, so load is reported only after the video data is
     * ready.
     */
    @Override
    public void onVideoCached()
    {
        listener.onADLoad();

    }

    @Override
    public void onVideoComplete()
    {

    }
}
