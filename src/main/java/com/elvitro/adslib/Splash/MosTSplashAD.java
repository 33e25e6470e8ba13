/*
 * Adapts a template splash (TSplashAD) to the MosSplashADBase type. It registers itself as
 * TSplashAD's listener and forwards every SplashADListener callback unchanged to the current
 * MosSplashADListener, which setListener can replace.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.util.Log;

import com.elvitro.adslib.config.AdConstants;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class MosTSplashAD extends MosSplashADBase implements SplashADListener
{
    private TSplashAD splashAD;
    private MosSplashADListener madListner;
    public MosTSplashAD(Activity activity, MosSplashADListener listener, int defaultTime)
    {
        super(activity, listener, defaultTime);
        Log.d("AdsLog", "MosTSplashAD MosTSplashAD new:");
        // Assigned before TSplashAD is built, because TSplashAD starts loading inside its own
        // constructor and callbacks need a target.
        this.madListner = listener;
        this.splashAD = new TSplashAD(activity, this, defaultTime);
        this.setSplashType(AdConstants.ADSPOS_TYPE_TEMPLATE);
    }

    @Override
    public void destroy()
    {
        // Delegates cleanup, which stops the loader and the pending countdown and timeout posts.
        this.splashAD.destroy();
    }

    @Override
    public void onADDismissed()
    {
        this.madListner.onADDismissed();
    }

    @Override
    public void onADPresent()
    {
        this.madListner.onADPresent();
    }

    @Override
    public void onADClicked()
    {
        this.madListner.onADClicked();
    }

    @Override
    public void onADTick(long l)
    {
        this.madListner.onADTick(l);
    }

    @Override
    public void onADExposure()
    {
        this.madListner.onADExposure();
    }

    @Override
    public void onNoAD(AdError adError)
    {
        this.madListner.onNoAD(adError);
    }

    @Override
    public void setListener(MosSplashADListener listener)
    {
        // Only later callbacks go to the new listener; earlier ones are not replayed.
        this.madListner = listener;
    }
}
