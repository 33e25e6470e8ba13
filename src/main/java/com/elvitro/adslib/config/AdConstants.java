/*
 * Holds string keys that must match the config server's data exactly. SDK signs select an
 * SdkConfig through MosData.getSdkConfig, position signs select a position cache through
 * getPosCache, and unit types select a unit through findUnitByType.
 */
package com.elvitro.adslib.config;

/**
 * Signs of the SDK configs, the ad positions and the unit types, as the config server names them.
 */
public class AdConstants {
    // SDK配置标识
    public static final String ADSSDK_TYPE_MAIN = "gdt";
    /**
     * The config for this sign holds the app key and the RewardVideo position, as ElviTroToolTest
     * checks.
     */
    public static final String ADSSDK_TYPE_VIDEO = "mintegral";

    // 广告位标识
    public static final String ADSPOS_BANNER = "Banner";
    /**
     * Each position sign is compared as it stands, so its case must match the server's keys.
     */
    public static final String ADSPOS_INTERSTITIAL = "Interstitial";
    public static final String ADSPOS_SPLASH = "Splash";
    public static final String ADSPOS_CUSTOM = "Custom";
    public static final String ADSPOS_REWARD_VIDEO = "RewardVideo";
    public static final String ADSPOS_NATIVE = "Native";

    // 广告类型
    public static final String ADSPOS_TYPE_GENERAL = "general";
    public static final String ADSPOS_TYPE_NATIVE = "native";
    /**
     * Within the main SDK config, the splash position carries a general and a native unit, which
     * SplashLoader and NativeAdFactory pick by these types.
     */
    public static final String ADSPOS_TYPE_TEMPLATE = "template";
    // Custom units: the type is the style key that MosCustomAD looks up.
    public static final String ADSPOS_TYPE_CUSTOM_NATIVE = "n1";
    /**
     * Used as the unit type under the Custom position, for example "t1" finds the unit "custom-t1"
     * in the shipped data.
     */
    public static final String ADSPOS_TYPE_CUSTOM_TEMPLATE = "t1";
}
