/*
 * Base class for reward video ads that holds the activity, unit id and listener for subclasses. By
 * default it does nothing on load, mute and show, reports the ad as not shown, and reports it as
 * available and valid.
 */
package com.elvitro.adslib.rewardvideo;

import android.app.Activity;

import com.elvitro.adslib.MosRewardVideoListener;

public class RewardVideoAdBase
{

    protected Activity activity;
    protected String unitId;
    protected MosRewardVideoListener listener;

    public RewardVideoAdBase(Activity activity, String unitId, MosRewardVideoListener listener)
    {
        this.activity = activity;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAd()
    {
    };

    public void setMute(boolean isMute)
    {
    };

    public void showAd(){
    };
    public boolean isShown(){
        return false;
    };
    public boolean isAvailable(){
        return  true;
    };
    public boolean isValid(){
        return  true;
    }
}
