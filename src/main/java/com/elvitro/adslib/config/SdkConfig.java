/*
 * Holds one ad SDK's app id, app key and sign together with its positions keyed by position sign.
 * ConfigParser fills the map through addPosCache, and initAllPositions then starts every unit of
 * every position.
 */
package com.elvitro.adslib.config;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// SDK配置参数
public class SdkConfig {
    public String appId;
    public String appKey;
    public String sdkSign;
    private Map<String, AdPosition> posCaches;//对应不同appid appkey下的多个广告位

    public SdkConfig(String app_id, String app_key, String sdksign) {
        appId = app_id;
        appKey = app_key;
        sdkSign = sdksign;
        posCaches = new HashMap<>();
    }

    /**
     * A missing sign yields a new empty position that is not stored, so each such call gets a
     * fresh one.
     */
    public AdPosition getPosCache(String posSign) {
        if (posCaches.containsKey(posSign)) {
            return posCaches.get(posSign);
        } else {
            Log.d("AdsLog", " MDSKey getAdsPosKey PosSign：" + posSign + "未找到");
            return new AdPosition(posSign);
        }
    }

    public void initAllPositions() {
        Log.d("AdsLog", "mSDKSign：43" + sdkSign);
        Log.d("AdsLog", "mAppID：43" + appId);
        Log.d("AdsLog", "mAppKey：43" + appKey);
        Set<Map.Entry<String, AdPosition>> entries = posCaches.entrySet();
        // HashMap iteration order is unspecified, so positions start in no fixed order.
        for (Map.Entry<String, AdPosition> item : entries) {
            AdPosition position = item.getValue();
            position.startAll();
        }
    }

    public void addPosCache(AdPosition position) {
        // A position with a sign already present replaces the earlier one.
        posCaches.put(position.posSign, position);
    }

    /**
     * Null, empty and "0" ids count as invalid; an empty id is what optString gives for a missing
     * app_id.
     */
    public boolean hasValidAppId() {
        if (appId == null || appId.isEmpty() || appId.equals("0"))
            return false;
        return true;
    }
}
