/*
 * Wraps the SDK's BannerView. createBannerView builds one when the main SDK config has a valid app
 * id, sets its refresh interval and close button, wraps the caller's listener and places the view
 * as the container's only child. loadAd rebuilds the view if hide has destroyed it, then requests
 * an ad. When the SDK reports a close, the listener hears of it first and the banner then hides,
 * so the next loadAd starts over with a fresh view.
 */
package com.elvitro.adslib.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class SdkBanner extends BannerBase{
    private BannerView bannerView;

    /**
     * The constructor only builds and attaches the view; no ad is requested until loadAd is
     * called.
     */
    public SdkBanner(Activity activity, String bannerId, ViewGroup container, MosBannerADListener listener) {
        super(activity, bannerId, container, listener);
        Log.d("AdsLog", "MosSDKBanner ");
        createBannerView();
    }

    /** 加载广告，在此请求广告数据
     * 广告数据返回后，调用onADLoaded函数
     */
    @Override
    public void loadAd(){
        Log.d("AdsLog", "MosSDKBanner show loadad");
        // hide destroys and clears bannerView, so a load after hide builds a new one and puts it
        // back into the container. Without a valid app id none is built, and that is reported.
        if(bannerView==null){
            Log.d("AdsLog", "MosSDKBanner show create");
            createBannerView();
        }
        if(bannerView==null){
            listener.onNoAD(new AdError(1015, "MosSDKBanner isAppsKeyValid false 没有广告id,不显示广告"));
            return;
        }
        bannerView.loadAD();
    }

    @Override
    public void setShowClose(boolean showClose) {
        // Affects only the current BannerView, if any; createBannerView sets a new one back to
        // showing the close button.
        if(bannerView!=null){
            bannerView.setShowClose(showClose);
        }
    }


    @Override
    public void hide(){
        Log.d("AdsLog", "MosSDKBanner hide");
        if(bannerView!=null){
            Log.d("AdsLog", "MosSDKBanner hide != null");
            Log.d("AdsLog", "MosSDKBanner Height:" + bannerView.getHeight());

            // The view is detached and the container hidden before destroy, and the field is
            // nulled so loadAd knows to rebuild. A second hide call does nothing because
            // bannerView is already null.
            container.removeAllViews();
            container.setVisibility(View.GONE);
            bannerView.destroy();
            bannerView = null;
        }
    }

    public void createBannerView(){
        Log.d("AdsLog", "MosSDKBanner createBannerView");
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        if (config.hasValidAppId()) {
            bannerView = new BannerView(activity, ADSize.BANNER, config.appId, placementId);
            //设置自动刷新广告的间隔（秒）
            bannerView.setRefresh(refreshSeconds);
            bannerView.setADListener(new MosBannerADListener() {
                @Override
                public void onADReceiv() {
                    listener.onADReceiv();
                }

                @Override
                public void onADExposure() {
                    listener.onADExposure();
                }

                @Override
                public void onADClosed() {
                    // The listener is told of the close before hide removes and destroys the view.
                    listener.onADClosed();
                    hide();
                }

                @Override
                public void onADClicked() {
                    listener.onADClicked();
                }

                @Override
                public void onADLeftApplication() {
                    listener.onADLeftApplication();
                }

                @Override
                public void onADOpenOverlay() {
                    listener.onADOpenOverlay();
                }

                @Override
                public void onADCloseOverlay() {
                    listener.onADCloseOverlay();
                }

                @Override
                public void onNoAD(AdError adError) {
                    listener.onNoAD(adError);
                }
            });
            bannerView.setShowClose(true);
            // The container is made visible here because hide leaves it GONE, and removeAllViews
            // keeps it to a single child.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            container.removeAllViews();
            container.addView(bannerView);
            Log.d("AdsLog","MosSDKBanner Height:"+bannerView.getHeight());
        }
    }
}
