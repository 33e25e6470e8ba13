/*
 * Common type for the splash ads the activity holds: it stores the splash type string, while
 * setListener and destroy are empty and the constructor only logs, so subclasses supply the
 * behavior.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.util.Log;

public class MosSplashADBase {
    protected String mSplashType;

    public void setListener(MosSplashADListener spAdListener) {

    }

    public void setSplashType(String sp) {
        mSplashType = sp;
    }

    public String getSplashType() {
        return mSplashType;
    }

    public MosSplashADBase(Activity activity, MosSplashADListener spAdListener, int i) {
        Log.d("AdsLog", "MosSplashADBase MosSplashADBase new:");
    }

    public void destroy() {
    }
}
