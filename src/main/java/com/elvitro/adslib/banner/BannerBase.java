/*
 * Base for the banner ads: the constructor stores the activity, placement id, container and
 * listener for subclasses to use. Here loadAd, setShowClose and hide have empty bodies, and
 * destroy only writes a log line.
 */
package com.elvitro.adslib.banner;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.elvitro.adslib.MosBannerADListener;

public class BannerBase {
    protected ViewGroup container;
    protected Activity activity;
    protected String placementId;
    protected MosBannerADListener listener;
    //？s后自动刷新,如果60就是60秒刷新一次
    protected int refreshSeconds = 10;

    /**
     * @param activity    广告工作的Activity
     * @param bannerId   广告ID
     * @param container   banner 容量
     * @param listener    广告listener
     */
    public BannerBase(Activity activity, String bannerId, ViewGroup container, MosBannerADListener listener) {
        this.activity = activity;
        this.container = container;
        this.placementId = bannerId;
        this.listener = listener;
    }

    public void loadAd(){
    }

    /**
     * setShowClose：设置是否展示关闭按钮
     * @param showClose
     */
    public void setShowClose(boolean showClose){

    }

    public void hide(){

    }

    public void destroy(){
        Log.d("AdsLog", "MosBannerBase destroy 5454 ");
    }
}
