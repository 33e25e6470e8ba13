/*
 * Shows a native splash ad. It loads one native ad, puts its image and title into layout views
 * looked up by name, runs a skip countdown and reports the outcome through a SplashADListener. The
 * countdown end, a tap on skip, the 11-second timeout, a load error and a no-ad result all go
 * through onTurn. onTurn reports only the first of these, with null meaning dismissed and an error
 * meaning no ad. destroy cancels both posted runnables.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.elvitro.adslib.config.NativeAdFactory;
import com.elvitro.adslib.config.ResourceHelper;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NSplashAD implements NativeAD.NativeAdListener
{
    private AQuery mAqu;
    private String mSkipTextStr;
    private int mNSplashBackgroundResId;
    private int mSplashContainerResId;
    private int mImageViewResId;
    private int mSkipTextResId;
    private int mDecsTextResId;

    private SplashADListener mAdListner;
    private NativeAD mIad; // 广点通原生广告对象
    private NativeADDataRef mAdItem; // 广点通广告的数据的实体

    private Handler mHandler;
    private Handler mHandlerTimeOut;

    private int mSkipCount;
    private boolean isDismissed;
    private Activity mAct;

    /**
     * Countdown loop. Starting from 5 it ticks 5,4,3,2,1,0 with the label updated, then one extra
     * tick of 0 without an update, then dismisses. Posted first 500 ms after load, it reaches
     * onTurn(null) at about 500 + 7×1100 = 8200 ms.
     */
    private Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Once dismissed, the runnable stops reposting itself, so the loop ends after any
            // exit.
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
    /**
     * Posted by show(); whichever of this timeout and the other exits reaches onTurn first decides
     * the reported result.
     */
    private Runnable mRunnableTimeOut = new Runnable()
    {
        @Override
        public void run()
        {
            AdError adError = new AdError(9200, "mos 闪屏超时退出");
            onTurn(adError);
        }
    };

    public NSplashAD(Activity activity, SplashADListener listener, int skipCount)
    {
        Log.d("AdsLog", "NSplashAD NSplashAD new:");
        this.mAct = activity;
        this.mAqu = new AQuery(mAct);
        mNSplashBackgroundResId = ResourceHelper.getViewId(mAct, "elvitro_nsplash_background");
        mSplashContainerResId = ResourceHelper.getViewId(mAct, "elvitro_splash_container");
        mImageViewResId = ResourceHelper.getViewId(mAct, "elvitro_nsplash_splashimage");
        mSkipTextResId = ResourceHelper.getViewId(mAct, "elvitro_skip_view");
        mDecsTextResId = ResourceHelper.getViewId(mAct, "elviTro_NSplashDesc");

        //同时存在t和n ，则关闭t
        ViewGroup tView = mAct.findViewById(ResourceHelper.getViewId(mAct, "elvitro_tsplash_container"));
        // Hides the template splash container so only one splash style is on screen.
        if(tView != null)
        {
            tView.setVisibility(View.GONE);
        }

        this.mAdListner = listener;
        this.mSkipCount = 5;
        this.mIad = NativeAdFactory.create(activity, this);
        // Keeps the label's starting text as a prefix, so "Skip" shows as "Skip 5s". It must be
        // read before the countdown overwrites it.
        mSkipTextStr = mAqu.id(mSkipTextResId).getText().toString();
        this.isDismissed = false;

        mHandler = new Handler();
        mHandlerTimeOut = new Handler();
        // Called last so both handlers already exist when show() posts the timeout.
        this.show();
    }

    public void destroy()
    {
        Log.d("AdsLog", "NSplashAD destroy 5454 ");
        // After this, mHandler is null, so a late onADLoaded no longer starts the countdown.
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

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError)
    {
        onTurn(adError);
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list)
    {
        Log.d("AdsLog", "NSplashAD NSplashAD onADLoaded:");
        // An empty list returns without calling onTurn, so the timeout later ends the splash with
        // 9200.
        if (list.size() <= 0)
        {
            Log.i("AdsLog", "NSplashAD onADLoaded NOADReturn");
            return;
        }

        this.mAdItem = list.get(0); // 默认取第一条数据
        this.mAqu.id(mImageViewResId).image(mAdItem.getImgUrl(), false, true);
        this.mAqu.id(mDecsTextResId).text(mAdItem.getTitle());

        // Exposure is reported against the whole splash container.
        this.mAdItem.onExposured(mAct.findViewById(mSplashContainerResId));

        this.mAqu.id(mSkipTextResId).clicked(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Log.d("AdsLog", "mSkipTextResId onClick: onClick");
                onTurn(null);
            }
        });
        // A background tap records the click on the ad item and notifies the listener, but does
        // not end the splash.
        this.mAqu.id(mNSplashBackgroundResId).clicked(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Log.d("AdsLog", " mNSplashBackgroundResId onClick: onClick");
                mAdItem.onClicked(view);
                mAdListner.onADClicked();
            }
        });

        // Presence is reported before the countdown is scheduled.
        this.mAdListner.onADPresent();

        Log.d("AdsLog", "NSplashAD onADLoaded 5454 ");
        // The first tick comes 500 ms after the ad is shown; none after destroy().
        if (mHandler != null) mHandler.postDelayed(mRunnable, 500);
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef)
    {
    }

    @Override
    public void onNoAD(AdError adError)
    {
        onTurn(adError);
    }

    /**
     * Synchronized together with isDismissed, this makes it fire at most once; any repeat call
     * only logs.
     */
    synchronized public void onTurn(AdError adError)
    {
        if (this.isDismissed)
        {
            Log.d("AdsLog", "NSplashAD onTurn onTurn:");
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
        Log.d("AdsLog", "NSplashAD NSplashAD show:");
        ArrayList<String> lCate = new ArrayList<String>();
        this.mIad.setCategories(lCate);
        this.mIad.loadAD(1); // 加载一条广告
        // The timeout is counted from the load request, not from when the ad appears.
        mHandlerTimeOut.postDelayed(mRunnableTimeOut, 11000);
    }
}
