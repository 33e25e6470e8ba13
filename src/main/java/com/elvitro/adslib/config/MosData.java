/*
 * Process-wide static state for the ad library: fixed version strings, device identifiers, app
 * credentials, and a registry of SdkConfig objects keyed by SDK sign. initDeviceInfo fills the
 * device fields from the Activity and Build, ConfigParser registers configs here, and HttpRequest
 * reads the device fields when building its request body.
 */
package com.elvitro.adslib.config;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.device.utdid.util.UtdidUtil;

import java.net.URLEncoder;
import java.util.HashMap;

// 通用配置
public class MosData {
    public static String apiVersion = "V3";
    public static String sdkVersion = "C3.22";
    public static String sdkTag = "Gace7";

    public static String utdid = "";
    public static String imei = "";
    public static String serialNumber = "";
    public static String androidId = "";
    public static String mobileModel = "";
    public static String manufacturer = "";
    public static int sysVersion = 0;

    public static String appId = "";
    public static String secretKey = "";
    /**
     * Computed once at class load from the three fields above, giving V3-C3.22-Gace7; later
     * changes to those fields do not update it.
     */
    public static String versionTag = apiVersion + "-" + sdkVersion + "-" + sdkTag;
    public static String channel = "";
    public static String packageName = "";

    private static HashMap<String, SdkConfig> sdkConfigs = new HashMap<>();

    /**
     * An unknown sign gets a new, unregistered config with empty app id and key, so callers never
     * get null and hasValidAppId reports it invalid.
     */
    public static SdkConfig getSdkConfig(String sdksign) {
        if (sdkConfigs.containsKey(sdksign)) {
            return sdkConfigs.get(sdksign);
        } else {
            Log.d("AdsLog", " MosData getMDSKey sdkSign：" + sdksign + "未找到");
            return new SdkConfig("", "", sdksign);
        }
    }

    /**
     * Returns an integer meta-data value as a string: a missing or non-integer key gives "0",
     * while a failed lookup or an absent meta-data bundle gives an empty string.
     */
    public static String getActivityMetaData(Activity activity, String key) {
        String ret = "";
        try {
            Bundle bundle = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA).metaData;
            int value = bundle.getInt(key, 0);
            ret = value + "";
        } catch (PackageManager.NameNotFoundException ex) {
            Log.d("AdsLog", " getActivityMetaData PackageManager.NameNotFoundException");
        } catch (Exception ex) {
            Log.d("AdsLog", " getActivityMetaData Exception");
        }
        return ret;
    }

    public static void init(Activity activity) {
        initDeviceInfo(activity);
    }

    public static void registerSdkConfig(SdkConfig entity) {
        // A second config with the same sdkSign replaces the first.
        sdkConfigs.put(entity.sdkSign, entity);
    }

    public static void initDeviceInfo(Activity activity) {
        // Fields are set in order, so an exception partway through leaves the earlier ones filled
        // and the rest at their defaults.
        try {
            String uuidRaw = UtdidUtil.getUtdid(activity);
            // The utdid is URL-encoded as UTF-8 before it is stored and sent.
            utdid = URLEncoder.encode(uuidRaw, "UTF-8");
            androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            serialNumber = Build.SERIAL;
            mobileModel = Build.MODEL;
            manufacturer = Build.MANUFACTURER;
            sysVersion = Build.VERSION.SDK_INT;
        } catch (NullPointerException ex) {
            Log.d("AdsLog", " initUUID NullPointerException");
        } catch (Exception ex) {
            Log.d("AdsLog", " initUUID Exception");
        }
    }
}
