/*
 * Native splash ad that creates an NSplashAD with itself as the SplashADListener and relays every
 * callback to the MosSplashADListener set last, either by the constructor or by setListener. It
 * marks its splash type as native and destroys the NSplashAD in destroy.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.util.Log;

import com.elvitro.adslib.config.AdConstants;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class MosNSplashAD extends MosSplashADBase implements SplashADListener {
    private NSplashAD splashAD;

    /**
     * Replaced by setListener; the activity passes null to the constructor and installs its real
     * listener afterwards.
     */
    private MosSplashADListener madListner;
    @Override
    public void setListener(MosSplashADListener adListener) {
        madListner = adListener;
    }

    public MosNSplashAD(Activity activity, final MosSplashADListener adListner, int skipCount) {
        super(activity, adListner, skipCount);
        Log.d("AdsLog", "MosNSplashAD MosNSplashAD new:");
        madListner = adListner;

        // skipCount reaches only NSplashAD, because the base constructor logs and ignores its
        // arguments.
        splashAD = new NSplashAD(activity, this, skipCount);
        setSplashType(AdConstants.ADSPOS_TYPE_NATIVE);
    }

    @Override
    public void destroy() {
        splashAD.destroy();
    }

    @Override
    public void onADClicked() {
        madListner.onADClicked();
    }

    @Override
    public void onADDismissed() {
        madListner.onADDismissed();
    }

    @Override
    public void onADExposure() {
        madListner.onADExposure();
    }

    @Override
    public void onADPresent() {
        madListner.onADPresent();
    }

    @Override
    public void onADTick(long l) {
        madListner.onADTick(l);
    }

    @Override
    public void onNoAD(AdError adError) {
        madListner.onNoAD(adError);
    }

}
