/*
 * Initializes the ad library: it resolves the app id, secret key and channel into static MosData
 * fields that every ad class reads, prepares MosData with the activity, then posts the keys to the
 * config server and reports the parsed result to the caller's listener. Calling setMosKey before
 * init makes init skip the manifest meta-data for those fields, because init only fills a field
 * that still equals the empty string.
 */
package com.elvitro.adslib;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.elvitro.adslib.config.ConfigParser;
import com.elvitro.adslib.config.HttpRequest;
import com.elvitro.adslib.config.MosData;

public class ElviTroTool {
    public static void init(final Activity activity, final ElviTroListener adListener) {

        MosData.packageName = activity.getPackageName();

        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(MosData.packageName, PackageManager.GET_META_DATA);
            // A missing meta-data block or key makes get(...) or toString() throw a
            // NullPointerException, which the generic catch reports as error 1011.
            if ("".equals(MosData.appId)) MosData.appId = applicationInfo.metaData.get("ElviTroAppId").toString();
            if ("".equals(MosData.secretKey)) MosData.secretKey = applicationInfo.metaData.get("ElviTroSecretKey").toString();
            if ("".equals(MosData.channel)) MosData.channel = applicationInfo.metaData.get("ElviTroChannel").toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            adListener.onFail(new MosError(1010, "mos本地 未能获取到MosAdsAppId或MosAdsSecretKey或MosAdsChannel"));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            adListener.onFail(new MosError(1011, "mos本地 未能获取到MosAdsAppId或MosAdsSecretKey或MosAdsChannel"));
            return;
        }

        Log.d("AdsLog", "ElviTroTool Info：NetVer:" + MosData.versionTag);
        MosData.init(activity);

        Log.d("AdsLog", "MosNet.requestAdsInfo ：mappid:" + MosData.appId + ", mch:" + MosData.channel);
        // Success needs both a network response and a parsed error code of 0; a transport failure
        // passes its MosError straight to the caller.
        HttpRequest.postRequest(MosData.appId, MosData.channel, MosData.versionTag, MosData.packageName, MosData.secretKey, new NetListener() {
            @Override
            public void onSuccess(String response) {
                MosError mosError = ConfigParser.parseInitResponse(response);
                if (mosError.getErrorCode() == 0) {
                    adListener.onSuccess();
                } else {
                    adListener.onFail(mosError);
                }
            }

            @Override
            public void onFail(MosError mosError) {
                adListener.onFail(mosError);
            }
        });
    }
    public static void setMosKey(String mos_appid, String mos_secretKey, String mos_channel) {
        MosData.appId = mos_appid;
        MosData.secretKey = mos_secretKey;
        MosData.channel = mos_channel;
    }
}
