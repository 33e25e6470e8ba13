/*
 * Creates a custom ad from the main config's custom position, using the unit found for the
 * requested style, and builds either a native or a template renderer for it. If no valid unit is
 * found or its type fits neither branch, mIAD stays null and load does nothing.
 */
package com.elvitro.adslib;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.AdUnit;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.custom.CustomBase;
import com.elvitro.adslib.custom.NativeCustom;
import com.elvitro.adslib.custom.TemplateCustom;

public class MosCustomAD {
    private static final String TAG = "AdsLog";
    private final Activity mAct;
    private ViewGroup mContainer;
    private CustomBase mIAD;


    public MosCustomAD(final Activity activity, String style, String layoutName, MosTADSize size, MosCustomADListener listener) {
        this.mAct = activity;
        mIAD = null;

        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        AdUnit unit = config.getPosCache(AdConstants.ADSPOS_CUSTOM).findUnitByType(style);
        if (!unit.isValid()) {
            Log.d(TAG, "MosCustomAD find() == false  unit_id:" + unit.unitId + "，adStlye:" + style);
            return;
        }

        if (unit.type.equals(AdConstants.ADSPOS_TYPE_CUSTOM_NATIVE)) {
            Log.d(TAG, "MosCustomAD ADSPOS_TYPE_NATIVE create  unit_id:" + unit.unitId);
            mIAD = new NativeCustom(mAct, style,  unit.unitId,layoutName, listener);

        } else if (unit.type.indexOf(AdConstants.ADSPOS_TYPE_CUSTOM_TEMPLATE.charAt(0)) >= 0) {
            Log.d(TAG, "MosCustomAD ADSPOS_TYPE_TEMPLATE create  unit_id:" + unit.unitId);
            mIAD = new TemplateCustom(mAct, style,unit.unitId, size, listener);
        } else {
            Log.d(TAG, "MosCustomAD can't   type:" + unit.type);
        }
    }

    public void load(int delayTime) {
        if (mIAD != null)
            mIAD.show(delayTime);
    }
}
