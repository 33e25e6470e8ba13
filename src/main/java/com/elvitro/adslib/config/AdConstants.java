package com.elvitro.adslib.config;

/**
 * Signs of the SDK configs, the ad positions and the unit types, as the config server names them.
 */
public class AdConstants {
    // SDK配置标识
    public static final String ADSSDK_TYPE_MAIN = "gdt";
    public static final String QQ_PLATFORM = ADSSDK_TYPE_MAIN;
    public static final String CONFIG_KEY = ADSSDK_TYPE_MAIN;
    public static final String SDK_KEY = ADSSDK_TYPE_MAIN;
    public static final String ADSSDK_TYPE_VIDEO = "mintegral";

    // 广告位标识
    public static final String ADSPOS_BANNER = "Banner";
    public static final String ADSPOS_INTERSTITIAL = "Interstitial";
    public static final String ADSPOS_SPLASH = "Splash";
    public static final String SPLASH_POS_KEY = ADSPOS_SPLASH;
    public static final String ADSPOS_CUSTOM = "Custom";
    public static final String ADSPOS_REWARD_VIDEO = "RewardVideo";

    // The main config's position arrays that ConfigParser reads.
    public static final String firstPosSign = ADSPOS_BANNER;
    public static final String secondPosSign = ADSPOS_INTERSTITIAL;
    public static final String thirdPosSign = ADSPOS_SPLASH;
    public static final String fourthPosSign = ADSPOS_CUSTOM;
    public static final String fifthPosSign = ADSPOS_REWARD_VIDEO;
    public static final String sixthPosSign = "Native";

    // 广告类型
    public static final String ADSPOS_TYPE_GENERAL = "general";
    public static final String ADSPOS_TYPE_NATIVE = "native";
    public static final String ADSPOS_TYPE_TEMPLATE = "template";
    public static final String TSPLASH_TYPE = ADSPOS_TYPE_TEMPLATE;
    // Custom units: the type is the style key that MosCustomAD looks up.
    public static final String ADSPOS_TYPE_CUSTOM_NATIVE = "n1";
    public static final String ADSPOS_TYPE_CUSTOM_TEMPLATE = "t1";
    public static final String defaultAdType = ADSPOS_TYPE_GENERAL;
}
