/*
 * Loads native ads and turns each one into a view built from a layout named by the caller, then
 * hands the list of views to the listener. The constructor creates the NativeAD only when the main
 * SDK config has a valid app id. show(count) then requests count ads, and onADLoaded builds one
 * view per returned ad through drawCustomView. Failures and no-ad results reach the listener as
 * onADError.
 */
package com.elvitro.adslib.custom;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.androidquery.AQuery;
import com.elvitro.adslib.MosCustomADListener;
import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.ResourceHelper;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeCustom extends CustomBase implements NativeAD.NativeAdListener {
    private NativeAD nativeAd;
    protected String layoutName;

    public NativeCustom(Activity activity, String style, String positionId, String layoutName, MosCustomADListener listener) {
        super(activity, style, positionId, listener);
        this.layoutName = layoutName;
        Log.d("AdsLog", "MosNativeCustom ");
        createCustomView();
    }

    /**
     * Inflates a fresh view with no parent, fills whichever of the known ids the layout contains,
     * and wires click, close and exposure reporting for this one ad.
     */
    public View drawCustomView(final NativeADDataRef ad){
        Log.d("AdsLog", "MosNativeCustom drawCustomViewN1");
        int layoutId = ResourceHelper.getLayoutId(activity, layoutName);
        View view = View.inflate(activity,layoutId,null);
        Log.d("AdsLog","image:"+ad.getImgUrl());
        Log.d("AdsLog","Title:"+ad.getTitle());
        Log.d("AdsLog","Decs:"+ad.getDesc());

        AQuery query = new AQuery(view);
        // The ids are resolved by name, and a layout may lack any of them. For that reason each
        // fill step below checks both the id and that the view is present.
        int rootId=ResourceHelper.getViewId(activity, "elvitro_custom_n1_root");
        int posterId=ResourceHelper.getViewId(activity, "elvitro_custom_n1_image_poster");
        int iconId=ResourceHelper.getViewId(activity, "elvitro_custom_n1_image_icon");
        int titleId=ResourceHelper.getViewId(activity, "elvitro_custom_n1_title");
        int descId=ResourceHelper.getViewId(activity, "elvitro_custom_n1_desc");
        int closeId=ResourceHelper.getViewId(activity, "elvitro_custom_n1_close");

        // The poster and the icon both load the same image URL from the ad.
        if(posterId>0&&view.findViewById(posterId)!=null)
            query.id(posterId).image(ad.getImgUrl(),false, true);
        if(iconId>0&&view.findViewById(iconId)!=null)
            query.id(iconId).image(ad.getImgUrl(),false, true);
        if(titleId>0&&view.findViewById(titleId)!=null)
            query.id(titleId).text(ad.getTitle());
        if(descId > 0&&view.findViewById(descId)!=null)
            query.id(descId).text(ad.getDesc());
        // A close click calls hide and then reports onADClose to the listener.
        if(closeId>=0&&view.findViewById(closeId)!=null)
        {
            query.id(closeId).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("AdsLog", "MosNativeCustom onClose: onClick");
                    hide();
                    listener.onADClose();
                }
            });
        }
        // Unlike the fields above, the root id is used without a presence check. Clicks go to
        // ad.onClicked first, then to the listener's onADClick.
        query.id(rootId).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("AdsLog", " MosNativeCustom onClick: onClick");
                ad.onClicked(view);
                listener.onADClick();
            }
        });
        // the inflated view is not attached to the activity yet, so look up the root in it
        ad.onExposured(view.findViewById(rootId));
        return  view;
    }

    public void createCustomView(){
        Log.d("AdsLog", "MosNativeCustom createCustomView ");
        SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        if (config.hasValidAppId()) {
            Log.d("AdsLog", "MosNativeCustom createCustomView mAppID:"+config.appId+" NativeAD mUnit_id:"+mPositionId);
            nativeAd = new NativeAD(activity, config.appId, mPositionId, this);
        }
    }

    @Override
    public void show(int count){
        super.show(count);
        Log.d("AdsLog", "MosNativeCustom show ");
        // nativeAd is null when createCustomView found no valid app id.
        if (nativeAd == null) {
            // Without a valid app id, every show call reports error code 1015 instead of loading.
            listener.onADError(new AdError(1015, "MosNativeCustom isAppsKeyValid false 没有广告id,不显示广告"));
            return;
        }
        // count is passed straight to loadAD, and onADLoaded builds one view per ad that comes
        // back; for example, three ads give a list of three views.
        nativeAd.loadAD(count);
        Log.d("AdsLog", "MosNativeCustom show aa");
    }

    public void hide(){

    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef,AdError adError) {
        listener.onADError(adError);
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> adList) {
        Log.d("AdsLog", "MosNativeCustom  onADLoaded: size:"+adList.size());

        if (adList.size() > 0) {
            int size = adList.size();
            List<View> ls = new ArrayList<View>();
            for (int i = 0; i < size; i++) {
                NativeADDataRef ad=adList.get(i);
                View view = drawCustomView( ad);
                ls.add(view);
            }
            listener.onLoadViews(ls);
        }
        else{
            // An empty list is only logged: the listener gets neither views nor an error.
            Log.i("AdsLog", "MosNativeCustom onADLoaded NOADReturn");
        }
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    @Override
    public void onNoAD(AdError adError) {
        listener.onADError(adError);
    }
}
