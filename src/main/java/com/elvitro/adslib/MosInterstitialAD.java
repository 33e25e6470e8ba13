/*
 * Builds an interstitial from the main config's default interstitial unit as a native or template
 * ad object and loads it on demand. With an invalid unit or an unhandled type no ad object is
 * made, and show reports error 1015 to the listener instead.
 */
package com.elvitro.adslib;

import android.app.Activity;
import android.util.Log;

import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.AdUnit;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.nativead.NativeAdBase;
import com.elvitro.adslib.nativead.NativeInterstitialAd;
import com.elvitro.adslib.nativead.TemplateInterstitialAd;
import com.qq.e.comm.util.AdError;

public class MosInterstitialAD {
    private Activity mAct;

    private MosInterAdListener madListner;

    private NativeAdBase mNaAD;

    private static final String TAG = "AdsLog";


    public MosInterstitialAD(Activity activity, MosInterAdListener adListener) {
        Log.d(TAG, "MosInterstitialAD ");
        madListner = adListener;
        mAct = activity;

        mNaAD = null;

        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        AdUnit unit = config.getPosCache(AdConstants.ADSPOS_INTERSTITIAL).pickUnit();
        if (!unit.isValid()) {
            Log.d(TAG, "MosInterstitialAD isPosValid() == false  unit_id:" + unit.unitId);
            return;
        }

        // Only native and template units are handled; a general unit falls through to the log
        // branch.
        if (unit.type.equals(AdConstants.ADSPOS_TYPE_NATIVE)) {
            mNaAD = new NativeInterstitialAd(mAct, unit.unitId, madListner);
        } else if (unit.type.equals(AdConstants.ADSPOS_TYPE_TEMPLATE)) {
            mNaAD = new TemplateInterstitialAd(mAct, unit.unitId, madListner);
        } else {
            Log.d(TAG, "MosInterstitialAD can't render  type:" + unit.type);
        }
    }

    /**
     * The listener must be non-null, since the no-ad path calls it directly; otherwise the wrapped
     * object's loadAd is called.
     */
    public void show() {
        if (mNaAD == null) {
            AdError error = new AdError(1015, "MosInterstitialAD 没有广告id,不显示广告");
            madListner.onADError(error);
        } else {
            mNaAD.loadAd();
        }
    }

}
