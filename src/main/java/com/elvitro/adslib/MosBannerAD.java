package com.elvitro.adslib;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.elvitro.adslib.banner.BannerBase;
import com.elvitro.adslib.banner.NativeBanner;
import com.elvitro.adslib.banner.SdkBanner;
import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.AdUnit;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;

/**
 * Wraps the banner unit of the main SDK config as an SDK banner or a native banner. With no usable
 * unit, mIAD stays null and setShowClose, show, hide and destroy do nothing.
 */
public class MosBannerAD {
    private static final String TAG = "AdsLog";
    private ViewGroup mContainer;
    private BannerBase mIAD;
    private Activity mAct;

    private void setRefresh(int second) {
    }

    public MosBannerAD(Activity activity, ViewGroup viewGroup, final MosBannerADListener listener) {
        mAct = activity;
        mContainer = viewGroup;

        SdkConfig sdkConfig = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        AdUnit unit = sdkConfig.getPosCache(AdConstants.ADSPOS_BANNER).pickUnit();
        // Template units get no banner object below, so a template default unit is swapped for
        // the position's first unit of another type.
        if (unit.type.equals(AdConstants.ADSPOS_TYPE_TEMPLATE)) {
            unit = sdkConfig.getPosCache(AdConstants.ADSPOS_BANNER).findUnitExcludingType(AdConstants.ADSPOS_TYPE_TEMPLATE);
        }

        if (!unit.isValid()) {
            Log.d(TAG, "MosBannerAD isPosValid() == false  unit_id:" + unit.unitId);
            return;
        }

        if (unit.type.equals(AdConstants.ADSPOS_TYPE_GENERAL)) {
            mIAD = new SdkBanner(mAct, unit.unitId, mContainer, listener);
            Log.d(TAG, "MosBannerAD ADSPOS_TYPE_GENERAL create  unit_id:" + unit.unitId);
        } else if (unit.type.equals(AdConstants.ADSPOS_TYPE_NATIVE)) {
            mIAD = new NativeBanner(mAct, unit.unitId, mContainer, listener);
            Log.d(TAG, "MosBannerAD ADSPOS_TYPE_NATIVE create  unit_id:" + unit.unitId);
        } else if (unit.type.equals(AdConstants.ADSPOS_TYPE_TEMPLATE)) {
            Log.d(TAG, "MosBannerAD ADSPOS_TYPE_TEMPLATE create  unit_id:" + unit.unitId);
        } else {
            Log.d(TAG, "MosBannerAD can't render  type:" + unit.type);
        }
    }

    public void setShowClose(boolean isShow) {
        // mIAD is null after an invalid, template or unknown unit; then this does nothing.
        if (mIAD != null) {
            mIAD.setShowClose(isShow);
        }
    }

    public void show() {
        if (mIAD != null) {
            mIAD.loadAd();
        }
    }

    public void hide() {
        if (mIAD != null) {
            mIAD.hide();
        }
    }

    public void destroy() {
        Log.d(TAG, "MosBannerBase destroy 5454 ");
        if (mIAD != null) {
            mIAD.destroy();
        }
    }

}
