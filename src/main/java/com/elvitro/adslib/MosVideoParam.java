/*
 * Exposes video ad parameters: two fixed ids, plus a JSON string built from the video SDK config
 * and its default reward unit. getVideoParam returns an empty string when that config or unit is
 * null or JSON building fails, and hasVideoParam also requires the unit to be valid.
 */
package com.elvitro.adslib;

import android.util.Log;

import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.AdUnit;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class MosVideoParam {

    public static String getVideoAppID() {
        return  "55706";
    }
    public static String getRewardVideoID() {
        return  "55706";
    }
    public static String getVideoParam() {
        String str = "";
        try
        {
            SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_VIDEO);
            if (config != null)
            {
                AdUnit unit = config.getPosCache(AdConstants.ADSPOS_REWARD_VIDEO).pickUnit();
                if (unit != null) {
                    // The result has the form {"vId": appId, "vKey": appKey, "vrUId": unitId};
                    // unlike hasVideoParam, this does not check the unit's validity.
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("vId",  config.appId);
                    jsonObj.put("vKey", config.appKey);
                    jsonObj.put("vrUId", unit.unitId);

                    str = jsonObj.toString();
                }
            }
            Log.d("AdsLog", "MosVideoParam getVideoParam :" + str);
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("AdsLog", "MosVideoParam getVideoParam JSONException error !!");
            return str;
        }
    }

    /**
     * True only when the video config has a default reward unit with a valid unitId.
     */
    public static  boolean  hasVideoParam() {
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_VIDEO);
        if (config != null) {
            AdUnit unit = config.getPosCache(AdConstants.ADSPOS_REWARD_VIDEO).pickUnit();
            if (unit != null) {
                if (unit.isValid()) return true;
            }
        }
        return false;
    }
}
