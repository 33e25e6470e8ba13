/*
 * Standard splash ad that binds to views in the activity's current layout, found by resource name,
 * and loads an SDK SplashAD into the container through SplashLoader, with itself as listener.
 * Callbacks go to the listener set last. On present it hides the placeholder image, and also the
 * app logo unless the activity meta-data flag equals "1". On each tick it updates the skip
 * countdown text.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.ResourceHelper;
import com.elvitro.adslib.config.SplashLoader;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class MosSplashAD extends MosSplashADBase implements SplashADListener {


    private SplashAD splashAD;
    private ImageView splashHolder;

    private Activity mAct;
    private ImageView appLogo;
    private String strAppLogIsShow = "";

    private TextView skipView;
    private final static String SKIP_TEXT = "跳过 %d";
    private MosSplashADListener madListner;

    @Override
    public void setListener(MosSplashADListener adListener) {
        madListner = adListener;
    }

    public MosSplashAD(final Activity activity, final MosSplashADListener adListner, int fetchDelay) {
        super(activity, adListner, fetchDelay);
        Log.d("AdsLog", "MosSplashAD MosSplashAD new:");
        madListner = adListner;
        mAct = activity;

        // Ids are resolved by name, so setContentView with a layout that defines these views must
        // run before this constructor, as the splash activity does.
        int splashContainerId = ResourceHelper.getViewId(mAct, "elvitro_splash_container");
        int skipViewId = ResourceHelper.getViewId(mAct, "elvitro_splash_skip_view");
        int splashHolderId = ResourceHelper.getViewId(mAct, "elvitro_splash_holder");
        appLogo = mAct.findViewById(ResourceHelper.getViewId(mAct, "elvitro_splash_app_logo"));
        strAppLogIsShow = MosData.getActivityMetaData(mAct, "elvitro_Splash_AppLog");
        Log.d("AdsLog", "strAppLogIsShow :" + strAppLogIsShow);

        ViewGroup viewGroup = mAct.findViewById(splashContainerId);
        skipView = mAct.findViewById(skipViewId);
        splashHolder = mAct.findViewById(splashHolderId);

        splashAD = SplashLoader.createSplashAd(activity, viewGroup, skipView, this, fetchDelay);
        setSplashType(AdConstants.ADSPOS_TYPE_GENERAL);
    }

    @Override
    public void destroy() {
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
        splashHolder.setVisibility(View.INVISIBLE);
        Log.d("AdsLog", "onADPresent strAppLogIsShow :" + strAppLogIsShow);
        // Any flag value other than "1" hides the logo; the logo stays only when the meta-data is
        // exactly "1".
        if (!strAppLogIsShow.equals("1")) {
            appLogo.setVisibility(View.GONE);
        }
        madListner.onADPresent();
    }

    @Override
    public void onADTick(long l) {
        // l is treated as milliseconds and rounded to whole seconds: 4600 gives 4.6 and shows 5,
        // while 400 gives 0.4 and shows 0.
        skipView.setText(String.format(SKIP_TEXT, Math.round(l / 1000f)));
        madListner.onADTick(l);
    }

    @Override
    public void onNoAD(AdError adError) {
        madListner.onNoAD(adError);
    }

}
