/*
 * Shows a native ad as a banner inside the given container, filling an inflated layout with the
 * icon, title and description of the first ad returned. The constructor resolves the resource ids
 * and creates the NativeAD when the main SDK config has a valid app id. It then schedules a task
 * that calls loadAd after 500 ms and again every refreshSeconds seconds while the banner is not
 * hidden. Each result arrives in onADLoaded, which replaces the container's content and reports to
 * the listener. Errors and no-ad results go to the listener's onNoAD.
 */
package com.elvitro.adslib.banner;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.ResourceHelper;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

//banner样式的nbanner
public class NativeBanner extends BannerBase implements NativeAD.NativeAdListener {
    private NativeAD nativeAd;
    private boolean showClose;
    private AQuery query;
    private int layoutId,iconId,titleId, descId,rootId,closeId;
    /**
     * Set by hide and cleared by loadAd; the refresh task skips loading while it is true.
     */
    private boolean hidden;

    private Handler handler;
    /**
     * The task reschedules itself even while hidden, so a later loadAd call that clears hidden
     * makes the next run load again. With refreshSeconds at 10, the delay is 10 * 1000 = 10000 ms.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if(hidden==false) {
                loadAd();
            }

            handler.postDelayed(this, refreshSeconds * 1000);
        }
    };
    public NativeBanner(Activity activity, String bannerId, ViewGroup container, MosBannerADListener listener) {
        super(activity, bannerId, container, listener);
        Log.d("AdsLog", "MosNativeBanner ");
        query = new AQuery(activity);

        layoutId = ResourceHelper.getLayoutId(activity, "elvitro_nbanner_view");
        iconId = ResourceHelper.getViewId(activity, "elvitro_nbanner_imageicon");
        titleId = ResourceHelper.getViewId(activity, "elvitro_nbanner_title");
        descId = ResourceHelper.getViewId(activity, "elvitro_nbanner_desc");
        rootId = ResourceHelper.getViewId(activity, "elvitro_nbanner_root");
        closeId = ResourceHelper.getViewId(activity, "elvitro_nbanner_close");
        showClose = true;
        hidden = false;
        createNativeAd();
        // The no-argument Handler uses the constructing thread's looper, so every refresh run and
        // loadAd call from the task happens on that thread.
        handler=new Handler();
        handler.postDelayed(refreshTask, 500);
    }

    /** 加载广告，在此请求广告数据
     * 广告数据返回后，调用onADLoaded函数
     */
    @Override
    public void loadAd(){
        hidden=false;
        // nativeAd is null when createNativeAd found no valid app id.
        if (nativeAd == null) {
            listener.onNoAD(new AdError(1015, "MosNativeBanner isAppsKeyValid false 没有广告id,不显示广告"));
            return;
        }
        // An empty category list is set before each request, and loadAD(1) asks for one ad, which
        // matches onADLoaded showing only the first.
        ArrayList<String> categorys = new ArrayList<String>();
        nativeAd.setCategories(categorys);
        nativeAd.loadAD(1);
    }

    @Override
    public void setShowClose(boolean showClose) {
        this.showClose=showClose;
    }

    @Override
    public void hide(){
        // While hidden, the refresh task skips loading, so the container stays empty and GONE
        // until loadAd is called.
        hidden = true;
        if(container.getVisibility()!=View.GONE){
            container.setVisibility(View.GONE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    @Override
    public void destroy(){
        Log.d("AdsLog", "MosNativeBanner destroy 5454 ");
        if (handler != null) {
            // Removing the pending callback ends the refresh cycle. Because handler is nulled, a
            // second destroy call skips this block.
            handler.removeCallbacks(refreshTask);
            handler = null;
            refreshTask = null;
        }
    }

    public void createNativeAd(){
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        // Without a valid app id, nativeAd stays null, and loadAd reports error code 1015 to the
        // listener on every call.
        if (config.hasValidAppId()) {
            nativeAd = new NativeAD(activity, config.appId, placementId, this);
        }
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef,AdError adError) {
        listener.onNoAD(adError);
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> adList) {
        Log.d("AdsLog", "MosNativeBanner MosNativeBanner onADLoaded:");
        // An empty list is only logged: the listener gets no callback and the previous ad view
        // stays in the container.
        if (adList.size() <= 0) {
            Log.i("AdsLog", "MosNativeBanner onADLoaded NOADReturn");
            return;
        }

        // 1. 展示自定义的广告
        final NativeADDataRef ad = adList.get(0);
        View view = View.inflate(activity,layoutId,null);

        // The old view is removed before the new one is added, so the container holds exactly one
        // ad view after each successful load.
        if(container.getChildCount()>0){
            container.removeAllViews();
        }
        if (container.getVisibility()!= View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        container.addView(view);
        // The container may sit in a window of its own, so the ids are looked up in the view.
        query = new AQuery(view);

        Log.d("AdsLog","image:"+ad.getImgUrl());
        Log.d("AdsLog","Title:"+ad.getTitle());
        Log.d("AdsLog","Decs:"+ad.getDesc());

        // 2. 填充广告自身的数据到自定义视图上
        query.id(iconId).image(ad.getImgUrl(),false, true);
        query.id(titleId).text(ad.getTitle());
        query.id(descId).text(ad.getDesc());

        // showClose is read at load time, so a setShowClose call takes effect with the next loaded
        // ad. A close click hides the banner, which stops refresh loads, and then reports
        // onADClosed.
        if(showClose==false){
            view.findViewById(closeId).setVisibility(View.INVISIBLE);
        }
        else{
            view.findViewById(closeId).setVisibility(View.VISIBLE);
            query.id(closeId).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("AdsLog", "banner onClose: onClick");
                    hide();
                    listener.onADClosed();
                }
            });
        }

        /**
         * 3. 设置广告的点击监测，并在onClick回调通知广告视图被点击
         */
        query.id(rootId).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("AdsLog", " MosNativeBanner onClick: onClick");
                ad.onClicked(view);
                listener.onADClicked();
            }
        });
        // 4. 设置广告的曝光监测
        ad.onExposured(view.findViewById(rootId));
        Log.d("AdsLog","MosNativeBanner Height:"+view.getHeight());
        listener.onADReceiv();
        Log.d("AdsLog", "MosNativeBanner onADLoaded 5454 ");
    }


    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    /**
     * onNoAD and onADError both forward to the listener's onNoAD, so the caller sees one kind of
     * failure.
     */
    @Override
    public void onNoAD(AdError adError) {
        listener.onNoAD(adError);
    }
}
