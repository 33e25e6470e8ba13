/*
 * Shows one native express ad as an interstitial inside an OutsideTouchDialog. NativeExpressLoader
 * makes the request, and its events are translated to a MosInterAdListener. The load and close
 * callbacks share the dialog field: a new load dismisses any dialog still open before opening
 * another, and a close dismisses it and clears the field. Render success is reported as onADShow,
 * render failure as error 800, and no fill as onADError.
 */
package com.elvitro.adslib.nativead;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvitro.adslib.MosInterAdListener;
import com.elvitro.adslib.config.OutsideTouchDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TemplateInterstitialAd extends NativeAdBase
{
    private MosInterAdListener listener;

    private Activity activity;

    /**
     * Null when no dialog is open; set in onADLoaded and cleared on close or on the next load.
     */
    OutsideTouchDialog dialog = null;

    private NativeExpressLoader expressLoader;

    public TemplateInterstitialAd(Activity activity, String unit_id, final MosInterAdListener listener)
    {
        this.listener = listener;
        this.activity = activity;
        this.dialog = null;
        Log.d("AdsLog", "MosTemplateInterstitialAD  unit_id:" + unit_id);
        // buildAdSize reads this.activity, so the assignment above must come before this call.
        expressLoader = new NativeExpressLoader(activity, unit_id, buildAdSize(), new  NativeExpressListener()
        {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList)
            {
                // NativeExpressLoader calls onADLoaded only with a non-empty list, so the first
                // view exists; any further views are not shown.
                NativeExpressADView view = adList.get(0);
                if(null!=dialog){
                    dialog.dismiss();
                    dialog = null;
                }
                int orientation = TemplateInterstitialAd.this.activity.getResources().getConfiguration().orientation;
                LinearLayout linearLayout = new LinearLayout(TemplateInterstitialAd.this.activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                linearLayout.setOrientation(orientation);
                params.setMargins(0, 0, 0, 0);
                linearLayout.setLayoutParams(params);
                linearLayout.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                view.setLayoutParams(layoutParams);
                linearLayout.addView(view);
                dialog = new OutsideTouchDialog(TemplateInterstitialAd.this.activity);
                // An empty BitmapDrawable leaves the window background transparent, so only the ad
                // view shows.
                dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                dialog.setView(linearLayout , 0 , 0 , 0 , 0);
                // The dialog opens before the view is rendered, because NativeExpressLoader calls
                // render() only after this method returns.
                dialog.show();
                return;
            }

            @Override
            public void onADExposure(NativeExpressADView adView)
            {
            }

            @Override
            public void onADClosed(NativeExpressADView adView)
            {
                // Clears the field so that a later load does not dismiss a dialog that is already
                // closed.
                if(!(null==dialog)){
                    dialog.dismiss();
                    dialog = null;
                }
                listener.onADClose();
            }

            @Override
            public void onADClicked(NativeExpressADView adView)
            {
                listener.onADClick();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView)
            {
                listener.onADShow();
            }

            @Override
            public void onRenderFail(NativeExpressADView adView)
            {
                AdError error = new AdError(800, "MosTemplateInterstitialAD onRenderFail");
                listener.onADError(error);
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView)
            {
            }


            @Override
            public void onADLeftApplication(NativeExpressADView adView)
            {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView)
            {

            }

            @Override
            public void onNoAD(AdError error)
            {
                listener.onADError(error);
            }


        });
    }

    /**
     * Any orientation other than landscape asks for full width, and landscape asks for width 300;
     * the height is automatic in both cases.
     */
    private ADSize buildAdSize()
    {
        int orientation = activity.getResources().getConfiguration().orientation;
        ADSize size;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            size = new ADSize(ADSize.FULL_WIDTH,ADSize.AUTO_HEIGHT);
        } else
        {
            size = new ADSize(300,ADSize.AUTO_HEIGHT);
        }
        return size;
    }

    /**
     * Requests a single ad; the outcome arrives through the anonymous listener set up in the
     * constructor.
     */
    @Override
    public void loadAd()
    {
        expressLoader.loadAd(1);
    }
}
