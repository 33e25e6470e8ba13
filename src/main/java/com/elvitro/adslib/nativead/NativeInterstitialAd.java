/*
 * Loads one native ad from the SDK and shows it in NativeInterstitialDialog, reporting to a
 * MosInterAdListener. Each failure path ends in the listener's onADError: a missing app id, an SDK
 * error, no fill, or an empty list.
 */
package com.elvitro.adslib.nativead;

import android.app.Activity;
import android.util.Log;

import com.elvitro.adslib.MosInterAdListener;
import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeInterstitialAd extends NativeAdBase
        implements NativeAD.NativeAdListener
{

    /**
     * Holds the last ad that was shown; it is replaced on each successful load.
     */
    private NativeADDataRef adData;
    private MosInterAdListener m_listener = null;
    private Activity m_activity = null;

    private NativeAD nativeAd;

    public NativeInterstitialAd(Activity activity, String unit_id, MosInterAdListener nativeInterstitialADListener)
    {
        Log.d("AdsLog", "MosNativeInterstitialAD  unit_id:" + unit_id);
        this.m_listener = nativeInterstitialADListener;
        this.m_activity = activity;

        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);

        // With no valid app id nativeAd stays null, and loadAd reports error 1015 instead of
        // requesting.
        if (!config.hasValidAppId())
        {
            nativeAd = null;
        } else
        {
            Log.d("AdsLog", "MosNativeInterstitialAD appid:" + config.appId + ", unit_id:" + unit_id);
            nativeAd = new NativeAD(this.m_activity, config.appId,
                    unit_id, this);
        }
    }

    @Override
    public void loadAd()
    {
        if (nativeAd == null)
        {

            AdError error = new AdError(1015, "MosNativeInterstitialAD isAppsKeyValid false 没有广告id,不显示广告");
            m_listener.onADError(error);

        } else
        {
            // An empty category list is set before each request, and each request asks for a
            // single ad.
            ArrayList<String> catelogs = new ArrayList<String>();
            nativeAd.setCategories(catelogs);

            nativeAd.loadAD(1);
        }
    }

    @Override
    public void onADError(NativeADDataRef adRef, AdError error)
    {
        m_listener.onADError(error);
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> adList)
    {
        // An empty result is reported through onADError.
        if (adList.size() <= 0)
        {
            Log.i("AD_DEMO", "NOADReturn");
            m_listener.onADError(new AdError(1015, "MosNativeInterstitialAD onADLoaded adList.size() == 0 没有广告,不显示广告"));
        } else
        {
            // Only the first ad is used; onADShow is reported right after the dialog's show call
            // returns.
            adData = adList.get(0);
            NativeInterstitialDialog.show(m_activity, adData, m_listener);
            m_listener.onADShow();
        }

    }

    /**
     * Status changes of the loaded ad have no effect here.
     */
    @Override
    public void onADStatusChanged(NativeADDataRef adRef)
    {

    }

    /**
     * No fill goes to the same onADError callback as load errors.
     */
    @Override
    public void onNoAD(AdError error)
    {
        m_listener.onADError(error);
    }
}
