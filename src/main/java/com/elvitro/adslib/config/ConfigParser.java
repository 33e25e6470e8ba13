/*
 * Turns the server's init response into SdkConfig objects held in MosData. parseInitResponse
 * checks resCode and requires the main SDK section. It builds a position for each of six position
 * kinds found there, registers the config and starts its positions. An optional video SDK section
 * gets only a reward-video position and is registered the same way. parseAdPosition converts one
 * JSON array of units into an AdPosition, and getJsonSection wraps a lookup that may fail so
 * callers test valid instead of catching.
 */
package com.elvitro.adslib.config;

import android.util.Log;

import com.elvitro.adslib.MosError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//广告配置解析
public class ConfigParser {

    /**
     * Shared section with no JSON and valid false, the same shape getJsonSection builds when a
     * lookup fails.
     */
    public static JsonSection emptySection = new JsonSection(null, false);

    // 解析服务端下发的SDK配置
    public static MosError parseInitResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when resCode is missing or not numeric, so such a response takes the
            // success path.
            int resCode = json.optInt("resCode");
            if (resCode == 0) {
                // getJSONObject throws if result or data is absent, which ends in the 1100 error
                // of the catch below.
                JSONObject obj = json.getJSONObject("result");
                String code = obj.optString("SDKVerCode");
                Log.d("AdsLog", "SDKVerCode: " + code);
                JSONObject data = obj.getJSONObject("data");

                //gdt
                JsonSection gdt = getJsonSection(data, AdConstants.ADSSDK_TYPE_MAIN);
                // Without the main section nothing is registered and parsing stops with code 1100.
                if (!gdt.valid) {
                    return new MosError(1100,
                            "mos本地 初始化 22 34 22 解析网络数据json失败 gdtJson == null ");
                }
                JSONObject gdtJson = gdt.json;
                // optString yields an empty string for a missing app_id, which
                // SdkConfig.hasValidAppId treats as invalid.
                String gdtappid = gdtJson.optString("app_id");
                SdkConfig gdtConfig = new SdkConfig(gdtappid, "", AdConstants.ADSSDK_TYPE_MAIN);

                // Each position kind is optional; parseAdPosition returns null when the key is
                // missing or its array holds no units, and that kind is simply left out of the
                // config.
                AdPosition position = parseAdPosition(AdConstants.ADSPOS_BANNER, gdtJson);
                if (position != null) {
                    gdtConfig.addPosCache(position);
                }
                position = parseAdPosition(AdConstants.ADSPOS_INTERSTITIAL, gdtJson);
                if (position != null) {
                    gdtConfig.addPosCache(position);
                }
                position = parseAdPosition(AdConstants.ADSPOS_SPLASH, gdtJson);
                if (position != null) {
                    gdtConfig.addPosCache(position);
                }
                position = parseAdPosition(AdConstants.ADSPOS_CUSTOM, gdtJson);
                if (position != null) {
                    gdtConfig.addPosCache(position);
                }
                position = parseAdPosition(AdConstants.ADSPOS_NATIVE, gdtJson);
                if (position != null) {
                    gdtConfig.addPosCache(position);
                }
                position = parseAdPosition(AdConstants.ADSPOS_REWARD_VIDEO, gdtJson);
                if (position != null) {
                    gdtConfig.addPosCache(position);
                }
                // The main config is registered and started before the video section is read, so
                // it stays in place whatever that section holds.
                MosData.registerSdkConfig(gdtConfig);
                gdtConfig.initAllPositions();
                Log.d("AdsLog", "mos本地 初始化 2346f 成功解析 广告参数   ");

                //mintegral
                JsonSection mintegral = getJsonSection(data, AdConstants.ADSSDK_TYPE_VIDEO);
                // A missing video section is not an error; the result is still success.
                if (!mintegral.valid) {
                    Log.d("AdsLog", "mos本地 初始化 32sd4 未解析到视频参数 datavideo == null  ");
                } else {
                    //获取mintegral下的广告字段
                    JSONObject mintJson = mintegral.json;
                    String mintapp = mintJson.optString("app_id");
                    String mintkey = mintJson.optString("app_key");
                    SdkConfig videoConfig = new SdkConfig(mintapp, mintkey, AdConstants.ADSSDK_TYPE_VIDEO);
                    AdPosition videoPosition = parseAdPosition(AdConstants.ADSPOS_REWARD_VIDEO, mintJson);
                    if (videoPosition != null) {
                        videoConfig.addPosCache(videoPosition);
                    }
                    MosData.registerSdkConfig(videoConfig);
                    videoConfig.initAllPositions();
                }
                return new MosError(0, "Success");
            } else {
                // Any non-zero resCode is passed through as the error code, together with the
                // server's resMsg.
                String resMsg = json.optString("resMsg");
                return new MosError(resCode, resMsg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            return new MosError(1100,
                    "mos本地 初始化 11 zz 解析网络数据json失败 数据长度：" + result.length());
        }
    }

    /**
     * Returns null when the array is missing or empty. Each element's "priority" string becomes
     * the unit's rate. A missing or non-numeric priority leaves the rate at 0, so the unit can be
     * found by type but is never picked.
     */
    public static AdPosition parseAdPosition(String posSign, JSONObject js) {
        try {
            JSONArray array = js.getJSONArray(posSign);
            AdPosition adsPos = new AdPosition(posSign);
            boolean hasUnit = false;
            for (int j = 0; j < array.length(); j++) {
                // An element that is not an object throws, and the catch below then discards the
                // whole position, including units already added.
                JSONObject unitObj = array.getJSONObject(j);
                String type_ = unitObj.optString("type");
                String unit_id = unitObj.optString("unit_id");
                int rate = 0;
                String priority_ = unitObj.optString("priority");
                try {
                    rate = Integer.parseInt(priority_);
                } catch (NumberFormatException nex) {
                    // rate stays 0.
                }
                // Units are added in array order, which also fixes their order in the cumulative
                // rates.
                adsPos.addUnit(type_, unit_id, rate);
                hasUnit = true;
            }
            if (hasUnit) return adsPos;
            return null;
        } catch (JSONException jex) {
            Log.d("AdsLog", "mos本地 没有配置 未解析到参数  onProcessAdsPosKey PosSign:" + posSign);
            return null;
        }
    }

    /**
     * Never throws: a missing or non-object name gives a section with null json and valid false.
     */
    public static JsonSection getJsonSection(JSONObject root, String name) {
        try {
            JSONObject res = root.getJSONObject(name);
            return new JsonSection(res, true);//返回有效解析
        } catch (JSONException e) {
            Log.d("AdsLog", " getJSONObject catch " + "未解析到 Name:" + name);
            return new JsonSection(null, false);//返回空json
        }
    }
}
