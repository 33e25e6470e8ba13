/*
 * Shows a template (express) splash ad. It hides the native splash views and takes the ad unit id
 * from the cached main SDK config. It then loads one express ad view into the splash container. A
 * successful render starts the same skip countdown as the native splash. A click, a tap on skip, a
 * render failure, a no-ad result or the 11-second timeout all end the splash through onTurn, which
 * reports only the first of them to the SplashADListener.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.AdPosition;
import com.elvitro.adslib.config.AdUnit;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.ResourceHelper;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.nativead.NativeExpressListener;
import com.elvitro.adslib.nativead.NativeExpressLoader;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TSplashAD
{
    private AQuery mAqu;
    private String mSkipTextStr;
    private int mElvitro_TSplash_ContainerResId;
    private int mSkipTextResId;
    private int mDecsTextResId;

    private SplashADListener mAdListner;
    private NativeExpressLoader mIad; // 广点通原生广告对象

    private Handler mHandler;
    private Handler mHandlerTimeOut;

    private int mSkipCount;
    private boolean isDismissed;
    private Activity mAct;
    private ViewGroup mElvitro_TSplash_Container;

    /**
     * Posted 300 ms after render, this ticks 5 down to 0, then gives an extra 0 tick, then
     * dismisses at about 300 + 7×1100 = 8000 ms after render.
     */
    private Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (!isDismissed)
            {
                if (mSkipCount > -2)
                {
                    if (mSkipCount > -1)
                    {
                        mAqu.id(mSkipTextResId).text(mSkipTextStr + " " + mSkipCount + "s");
                        mAdListner.onADTick(mSkipCount);
                        mSkipCount--;
                        mHandler.postDelayed(this, 1100);
                    }
                    else
                    {
                        mAdListner.onADTick(0);
                        mSkipCount--;
                        mHandler.postDelayed(this, 1100);
                    }
                }
                else
                {
                    Log.d("AdsLog", "mSkipCount: onADDismissed");
                    onTurn(null);
                }
            }
        }
    };
    private Runnable mRunnableTimeOut = new Runnable()
    {
        @Override
        public void run()
        {
            AdError adError = new AdError(9200, "mos 闪屏超时退出");
            onTurn(adError);
        }
    };

    public TSplashAD(Activity activity, SplashADListener listener, int skipCount)
    {
        Log.d("AdsLog", "TSplashAD TSplashAD new:");
        this.mAct = activity;
        this.mAqu = new AQuery(mAct);

        //同一时间，只能同时存在一种方式的闪屏
        {
            // Hides the native splash image and logo so the two splash styles are not shown
            // together.
            ImageView imageView = mAct.findViewById(ResourceHelper.getViewId(mAct, "elvitro_nsplash_splashimage"));
            if (imageView != null)
            {
                imageView.setVisibility(View.GONE);
            }
            ImageView imageLogoView = mAct.findViewById(ResourceHelper.getViewId(mAct, "elvitro_nakp_tsa_ad_logo"));
            if (imageLogoView != null)
            {
                imageLogoView.setVisibility(View.GONE);
            }
        }
        mElvitro_TSplash_ContainerResId = ResourceHelper.getViewId(mAct, "elvitro_tsplash_container");
        mSkipTextResId = ResourceHelper.getViewId(mAct, "elvitro_skip_view");
        mDecsTextResId = ResourceHelper.getViewId(mAct, "elviTro_NSplashDesc");
        this.mAdListner = listener;
        this.mSkipCount = 5;
        // 获取广告位ID
        String sTSplashId = "";
        AdPosition splashPosition = null;
        // Lookup chain: main SDK config, then the cached splash position, then its template unit.
        // Each step that is null or invalid logs a message and stops the lookup.
        SdkConfig sdkConfig = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        if (sdkConfig == null)
        {
            Log.d("AdsLog", "TSplashAD msdkKey == null");
        }
        else
        {
            splashPosition = sdkConfig.getPosCache(AdConstants.ADSPOS_SPLASH);
            if (splashPosition == null || !splashPosition.hasValidUnit())
            {
                Log.d("AdsLog", "TSplashAD splashKeys == null");
            }
            else
            {
                AdUnit splashAdUnit = splashPosition.findUnitByType(AdConstants.ADSPOS_TYPE_TEMPLATE);
                if (splashAdUnit == null || !splashAdUnit.isValid())
                {
                    Log.d("AdsLog", "TSplashAD SplashKey == null");
                }
                else
                {
                    sTSplashId = splashAdUnit.unitId;
                }
            }
        }
        // Requests a full-width ad whose height follows its content.
        this.mIad = new NativeExpressLoader(activity, sTSplashId, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), new NativeExpressListener()
        {
            @Override
            public void onADLoaded(List<NativeExpressADView> list)
            {
                // Only the first returned view is used.
                NativeExpressADView ad = list.get(0);
                mAqu.id(mDecsTextResId).text(mIad.getTitle(ad));
                mAqu.id(mSkipTextResId).clicked(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Log.d("AdsLog", "mSkipTextResId onClick: onClick");
                        onTurn(null);
                    }
                });
                // The container is looked up at load time, made visible, and cleared of any
                // earlier child, so a new ad view never stacks on an old one.
                mElvitro_TSplash_Container = mAct.findViewById(mElvitro_TSplash_ContainerResId);
                if (mElvitro_TSplash_Container.getVisibility() != View.VISIBLE)
                {
                    mElvitro_TSplash_Container.setVisibility(View.VISIBLE);
                }
                if (mElvitro_TSplash_Container.getChildCount() > 0)
                {
                    mElvitro_TSplash_Container.removeAllViews();
                }
                mElvitro_TSplash_Container.addView(ad);
            }

            @Override
            public void onADClicked(NativeExpressADView adView)
            {
                // A click notifies the listener and then ends the splash as dismissed.
                mAdListner.onADClicked();
                onTurn(null);
            }

            @Override
            public void onADExposure(NativeExpressADView adView)
            {
                mAdListner.onADExposure();
            }

            @Override
            public void onNoAD(AdError error)
            {
                onTurn(error);
            }

            // Close, leave-app and overlay events are ignored; the splash ends only through
            // onTurn.
            @Override
            public void onADClosed(NativeExpressADView adView)
            {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView)
            {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView)
            {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView)
            {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView)
            {

                // The countdown starts on render rather than on load, so ticks only run for an ad
                // that is actually drawn, and not after destroy().
                mAdListner.onADPresent();
                // The null check keeps the countdown from starting after destroy().
                if (mHandler != null) mHandler.postDelayed(mRunnable, 300);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView)
            {
                // A render failure ends the splash with error code 800.
                onTurn(new AdError(800, "TSplashAD onRenderFail"));
            }
        });

        // Keeps the label's starting text as the countdown prefix before any tick overwrites it.
        mSkipTextStr = mAqu.id(mSkipTextResId).getText().toString();
        this.isDismissed = false;

        // Created before show() so the timeout post and the render callback find a handler.
        mHandler = new Handler();
        mHandlerTimeOut = new Handler();
        this.show();
    }

    public void destroy()
    {
        Log.d("AdsLog", "TSplashAD destroy 5454 ");
        // The loader is destroyed first, then pending posts are removed and the handlers nulled.
        mIad.destroy();
        if (mHandler != null)
        {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
        }
        if (mHandlerTimeOut != null)
        {
            mHandlerTimeOut.removeCallbacks(mRunnableTimeOut);
            mHandlerTimeOut = null;
            mRunnableTimeOut = null;
        }
    }

    /**
     * Synchronized together with isDismissed, this reports only the first outcome; later calls
     * just log.
     */
    synchronized public void onTurn(AdError adError)
    {
        if (this.isDismissed)
        {
            Log.d("AdsLog", "TSplashAD onTurn onTurn:");
        }
        else
        {
            this.isDismissed = true;
            if (null == adError)
            {
                this.mAdListner.onADDismissed();
            }
            else
            {
                this.mAdListner.onNoAD(adError);
            }
        }
    }

    public void show()
    {
        Log.d("AdsLog", "TSplashAD TSplashAD show:");
        this.mIad.loadAd(1); // 加载一条广告
        // The timeout runs from the load request, so it also covers load and render time.
        mHandlerTimeOut.postDelayed(mRunnableTimeOut, 11000);
    }
}
