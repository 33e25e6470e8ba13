/*
 * Splash screen activity that takes the main config's default splash unit, then picks a layout and
 * a splash ad class by unit type and screen orientation, and wraps the ad's callbacks in a
 * listener that leaves through goTargetActivity. Failure paths leave with the ad's error code or
 * with 810, and a dismissed ad leaves with code 0 through next. The pause, resume and next
 * handlers share the canJump flag, which delays leaving while a standard splash has sent the user
 * away from this screen.
 */
package com.elvitro.adslib.Splash;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.AdUnit;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.ResourceHelper;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.comm.util.AdError;

public class MosSplashActivity extends MosSplashBaseActivity {

    /**
     * Stays null when the unit type matches no branch, which leaves with error 810, or the
     * orientation is neither landscape nor portrait.
     */
    private MosSplashADBase mSplashAD = null;

    /** 设置一个变量来控制当前开屏页面是否可以跳转 **/
    public boolean canJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void fetchSplashAD() {
        // Both the config's app id and the unit must be valid before any layout is set; if either
        // fails, the activity leaves at once with code 810.
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        AdUnit unit = config.getPosCache(AdConstants.ADSPOS_SPLASH).pickUnit();
        if (!config.hasValidAppId() || !unit.isValid()) {
            goTargetActivity(true, false, 810, "开屏 appid 或 广告位id 无效或为没有配置 ！！");
            return;
        }

        // An orientation other than landscape or portrait matches no case, so no layout or ad is
        // created and the activity does not leave from here.
        int orientation = this.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("AdsLog", "MosSplashActivity onCreate ORIENTATION_LANDSCAPE");

                if (unit.type.equals(AdConstants.ADSPOS_TYPE_GENERAL)) {
                    unit = config.getPosCache(AdConstants.ADSPOS_SPLASH).findUnitExcludingType(AdConstants.ADSPOS_TYPE_GENERAL);
                }
                // A general splash is not shown in landscape, so it is swapped above for a unit of
                // another type. Checked again because the position may hold none.
                if( !unit.isValid() ) {
                    goTargetActivity(true, false, 810, "开屏 横 appid 或 广告位id 无效或为没有配置 ！！");
                    return;
                }

                if (unit.type.equals(AdConstants.ADSPOS_TYPE_NATIVE)) {
                    setContentView(ResourceHelper.getLayoutId(this, "elvitro_nsplash_activity_landscape"));
                    // Ads are built with a null listener; the real one is installed by setListener
                    // after the switch.
                    mSplashAD = new MosNSplashAD(this, null, 0);
                } else if (unit.type.equals(AdConstants.ADSPOS_TYPE_TEMPLATE)) {
                    setContentView(ResourceHelper.getLayoutId(this, "elvitro_nsplash_activity_landscape"));
                    mSplashAD = new MosTSplashAD(this, null, 0);
                } else {
                    Log.d("AdsLog", "MosSplashActivity fetchSplashAD 配置错误 没有id");
                    goTargetActivity(true, false, 810, "开屏 广告类型 " + unit.type + " 无效 ！！");
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("AdsLog", "MosSplashActivity onCreate ORIENTATION_PORTRAIT");
                // Portrait is the only case that accepts a general unit, and it uses the standard
                // splash layout whose views MosSplashAD looks up.
                if (unit.type.equals(AdConstants.ADSPOS_TYPE_GENERAL)) {
                    setContentView(ResourceHelper.getLayoutId(this, "elvitro_activity_splash"));
                    mSplashAD = new MosSplashAD(this, null, 0);

                } else if (unit.type.equals(AdConstants.ADSPOS_TYPE_NATIVE)) {
                    setContentView(ResourceHelper.getLayoutId(this, "elvitro_nsplash_activity_portrait"));
                    mSplashAD = new MosNSplashAD(this, null, 0);
                } else if (unit.type.equals(AdConstants.ADSPOS_TYPE_TEMPLATE)) {
                    setContentView(ResourceHelper.getLayoutId(this, "elvitro_nsplash_activity_portrait"));
                    mSplashAD = new MosTSplashAD(this, null, 0);
                } else {
                    Log.d("AdsLog", "MosSplashActivity fetchSplashAD 配置错误 没有id");
                    goTargetActivity(true, false, 810, "开屏 广告类型 " + unit.type + " 无效 ！！");
                }
                break;
        }

        setListener(null);
    }

    /**
     * Installs a wrapper on the current ad, if there is one. Each callback logs and forwards to
     * adListener when it is non-null; dismiss and no-ad then move on. This does nothing while
     * mSplashAD is null, so it must run after the ad is created.
     */
    protected void setListener(final MosSplashADListener adListener) {
        if (mSplashAD != null) {
            MosSplashADListener mosSplashADListener = new MosSplashADListener() {
                @Override
                public void onADExposure() {
                    Log.d("AdsLog", "MosSplashActivity SplashAD onADExposure:");
                    if (adListener != null) adListener.onADExposure();
                }

                @Override
                public void onADClicked() {
                    Log.d("AdsLog", "MosSplashActivity onADClicked:");
                    if (adListener != null) adListener.onADClicked();
                }

                @Override
                public void onADTick(long l) {
                    Log.d("AdsLog", "MosSplashActivity SplashAD onADTick: " + l);
                    if (adListener != null) adListener.onADTick(l);
                }

                @Override
                public void onADDismissed() {
                    Log.d("AdsLog", "SplashAD onADDismissed:");
                    if (adListener != null) adListener.onADDismissed();
                    next();
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.d("AdsLog", "MosSplashActivity SplashAD onNoAD: errcode:" + adError.getErrorCode() + " errmsg:" + adError.getErrorMsg());
                    if (adListener != null) adListener.onNoAD(adError);

                    // Leaves regardless of canJump, passing on the SDK's error code and message.
                    goTargetActivity(true, false, adError.getErrorCode(), adError.getErrorMsg());
                }

                @Override
                public void onADPresent() {
                    Log.d("AdsLog", "MosSplashActivity onADPresent:");
                    if (adListener != null) adListener.onADPresent();
                }
            };
            mSplashAD.setListener(mosSplashADListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a standard splash uses canJump; the == test holds because MosSplashAD passes this
        // same AdConstants field to setSplashType. Pausing, for example after a click opens
        // another screen, blocks the next jump.
        if (mSplashAD != null) {
            if (mSplashAD.getSplashType() == AdConstants.ADSPOS_TYPE_GENERAL)
                this.canJump = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSplashAD != null) {
            if (mSplashAD.getSplashType() == AdConstants.ADSPOS_TYPE_GENERAL) {
                // If the ad was dismissed while paused, next already reset canJump to true, so
                // returning here leaves now; otherwise canJump is still false from onPause and is
                // only reset.
                if (this.canJump) {
                    next();
                }
                this.canJump = true;
            }
        }
    }

    /***
     * 销毁资源
     */
    @Override
    protected void onDestroy() {
        if (mSplashAD != null) {
            mSplashAD.destroy();
            mSplashAD = null;
        }
        super.onDestroy();
    }

    /**
     * Leaves with code 0 when canJump is true. Trace: a click pauses the activity, so canJump
     * becomes false; if the ad dismisses meanwhile, next only sets canJump true; on return,
     * onResume sees true and calls next again, which now leaves.
     */
    protected void next() {
        if (this.canJump) {
            goTargetActivity(true, true, 0, "Success");
            return;
        }
        this.canJump = true;
    }
}
