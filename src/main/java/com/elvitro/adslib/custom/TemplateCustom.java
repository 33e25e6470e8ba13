/*
 * Loads template (express) ads through NativeExpressLoader at a size taken from MosTADSize and
 * relays the loader's callbacks to the custom-ad listener. Loaded ad views are passed on as a
 * list. Render success is reported as onADShow and render failure as onADError with code 801.
 * Exposure, overlay and left-application events are ignored, and show(count) starts a load of
 * count ads.
 */
package com.elvitro.adslib.custom;

import android.app.Activity;
import android.view.View;

import com.elvitro.adslib.MosCustomADListener;
import com.elvitro.adslib.MosTADSize;
import com.elvitro.adslib.nativead.NativeExpressListener;
import com.elvitro.adslib.nativead.NativeExpressLoader;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class TemplateCustom extends CustomBase {
    private NativeExpressLoader expressAd;
    private ADSize adSize;
    public TemplateCustom(Activity activity, String style, String positionId,MosTADSize size, MosCustomADListener listener) {
        super(activity, style, positionId, listener);
        // The caller's width and height are copied into the SDK's ADSize once, so every load from
        // this instance uses the same size.
        adSize = new ADSize(size.getWidth(), size.getHeight());
        expressAd = new NativeExpressLoader(this.activity, positionId, adSize,new NativeExpressListener(){
            @Override
            public void onADClicked(NativeExpressADView adView){
                TemplateCustom.this.listener.onADClick();
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView){

            }

            @Override
            public void onADClosed(NativeExpressADView adView){
                TemplateCustom.this.listener.onADClose();
            }

            @Override
            public void onADExposure(NativeExpressADView adView){

            }


            @Override
            public void onADLeftApplication(NativeExpressADView adView){

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList){
                int size = adList.size();
                List<View> ls = new ArrayList<View>();

                // Each NativeExpressADView is itself a View, so it goes into the list unchanged.
                // An empty result still calls onLoadViews, with an empty list.
                for (int i = 0; i < size; i++) {
                    NativeExpressADView nrAd = adList.get(i);
                    ls.add(nrAd);
                }
                TemplateCustom.this.listener.onLoadViews(ls);
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView){

            }

            @Override
            public void onNoAD(AdError adError){
                TemplateCustom.this.listener.onADError(adError);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView){
                TemplateCustom.this.listener.onADError(new AdError(801,"MosTemplateCustom onRenderFail"));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView){
                TemplateCustom.this.listener.onADShow();
            }
        });

    }

    @Override
    public void show(int count) {
        // Each call starts a new load through the single loader created in the constructor.
        expressAd.loadAd(count);
    }
}
