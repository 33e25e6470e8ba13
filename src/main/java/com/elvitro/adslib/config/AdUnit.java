/*
 * One ad unit from the config: its type, its unit id and a rate. isValid screens out ids that
 * cannot be requested, and start only writes the unit to the log under the tag AdsLog.
 */
package com.elvitro.adslib.config;

import android.util.Log;

// 广告单元
public class AdUnit {
    public String type;
    public String unitId;
    /**
     * Stored as received; this class does not interpret it.
     */
    public int rate;

    public AdUnit(String type, String unitId, int rate) {
        this.type = type;
        this.unitId = unitId;
        this.rate = rate;
    }

    /**
     * Like SdkConfig.hasValidAppId: a null, empty or "0" id is invalid.
     */
    public boolean isValid() {
        return unitId != null && !unitId.isEmpty() && !unitId.equals("0");
    }

    /**
     * Only logs the unit; it requests no ad.
     */
    public void start() {
        Log.d("AdsLog", "AdsUnit：type:" + type + ", unit_id:" + unitId + ", rate:" + rate);
    }
}
