/*
 * Requests native express ads from the SDK under the main SDK app id and passes each SDK event to
 * the caller's NativeExpressListener after logging it. When no valid app id is configured,
 * expressAd stays null and loadAd reports failure through onNoAD instead of requesting. On each
 * load the views are stored, handed to the listener, then rendered. The render outcome arrives
 * later through onRenderSuccess or onRenderFail.
 */
package com.elvitro.adslib.nativead;

import android.app.Activity;
import android.util.Log;

import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps NativeExpressAD and forwards every SDK callback to one NativeExpressListener. It keeps the
 * latest loaded batch so that batch can be destroyed when the next one arrives, or by destroy().
 */
public class NativeExpressLoader implements NativeExpressAD.NativeExpressADListener {

	private NativeExpressListener listener;

	private Activity activity;

	/**
	 * Holds only the views of the latest batch; each one is destroyed on the next load or by
	 * destroy().
	 */
	private List<NativeExpressADView> adViews;

	private NativeExpressAD expressAd;
	
	public NativeExpressLoader(Activity activity, String unitId, ADSize size, final NativeExpressListener listener) {
		this.listener = listener;
		this.activity = activity;
		adViews = new ArrayList<NativeExpressADView>();

		// Without a valid app id no SDK object is built, and loadAd checks for that null.
		SdkConfig config = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
		if (!config.hasValidAppId()) {
			expressAd = null;
		} else {
			Log.d("AdsLog","MosNativeExpress appid:" + config.appId + ", unit_id:" + unitId);
			expressAd = new NativeExpressAD(this.activity , size, config.appId, unitId,
					this);
		}
	}

	/**
	 * Returns null for a missing player, so describeAd appends the text "null" for the video part.
	 */
	private String describeVideo(AdData.VideoPlayer videoPlayer) {
		if (videoPlayer == null) {
			return null;
		}
		StringBuilder videoInfo = new StringBuilder();
		videoInfo.append("{state:").append(videoPlayer.getVideoState()).append(",").append("duration:").append(videoPlayer.getDuration()).append(",").append("position:").append(videoPlayer.getCurrentPosition()).append("}");
		return videoInfo.toString();
	}
	
	/**
	 * Builds a summary that is used only for logging; returns null when the view has no data bound
	 * to it.
	 */
	private String describeAd(NativeExpressADView adView) {
		AdData adData = adView.getBoundData();
		if (adData == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		result.append("title:").append(adData.getTitle()).append(",").append("desc:").append(adData.getDesc()).append(",").append("patternType:").append(adData.getAdPatternType());
		// 视频类广告 附加播放器状态
		if (adData.getAdPatternType() == 2) {
			result.append(", video info: ").append(describeVideo(adData.getProperty(AdData.VideoPlayer.class)));
		}
		return result.toString();
	}

	/**
	 * Returns an empty string rather than null when no data is bound, so callers can use the
	 * result directly.
	 */
	public String getTitle(NativeExpressADView adView) {
		AdData adData = adView.getBoundData();
		if (adData == null) {
			return "";
		}
		return adData.getTitle();
	}


	/**
	 * 获取广告
	 * 
	 * @param count
	 */
	public void loadAd(int count) {

		// count goes straight to the SDK; when there is no SDK object, error 1015 reaches onNoAD
		// synchronously, inside this call.
		if (expressAd == null) {

			AdError error = new AdError(1015,"MosNativeExpress isAppsKeyValid false 没有广告id,不显示广告");
			listener.onNoAD(error);
		} else {
			// 设置要请求的广告数目
			expressAd.loadAD(count);
		}
	}

	@Override
	public void onADClicked(NativeExpressADView adView) {
		Log.i("AdsLog", "onADClicked");
		listener.onADClicked(adView);
	}

	@Override
	public void onADCloseOverlay(NativeExpressADView adView) {
		Log.i("AdsLog", "onADCloseOverlay");
		listener.onADCloseOverlay(adView);
	}

	@Override
	public void onADClosed(NativeExpressADView adView) {
		Log.i("AdsLog", "onADClosed");
		listener.onADClosed(adView);
	}

	@Override
	public void onADExposure(NativeExpressADView adView) {
		Log.i("AdsLog", "onADExposure");
		listener.onADExposure(adView);
	}

	@Override
	public void onADLeftApplication(NativeExpressADView adView) {
		Log.i("AdsLog", "onADLeftApplication");
		listener.onADLeftApplication(adView);
	}

	@Override
	public void onADLoaded(List<NativeExpressADView> adList) {
		Log.i("AdsLog", "onADLoaded: " + adList.size());
		// The previous batch is destroyed before the list is replaced. A view the caller still
		// holds from that batch is destroyed too.
		// 释放前一批 Native 广告
		destroy();
		// An empty batch still destroys the previous one above, and is reported as onNoAD with
		// code 1015 rather than as an empty onADLoaded.
		if(adList.size()>=1){
			
			for (int i = 0, len = adList.size(); i < len; i++) {
				adViews.add(adList.get(i));
				Log.i("AdsLog", "onADLoaded, video info: " + describeAd(adList.get(i)));
			}
			// The listener gets the list before render() runs, so it can place the views first;
			// render results come back through onRenderSuccess or onRenderFail.
			listener.onADLoaded(adList);
			for (int i = 0, len = adList.size(); i < len; i++) {
				adList.get(i).render();
			}
		}else {

			AdError error = new AdError(1015,"MosNativeExpress onADLoaded adList.size() == 0 没有广告id,不显示广告");
			listener.onNoAD(error);
		}
	}

	/**
	 * Destroys the latest batch, for when the screen that shows it closes.
	 */
	public void destroy() {
		for (int i = 0; i < adViews.size(); i++) {
			adViews.get(i).destroy();
		}
		// A fresh list replaces the old one, so the views of a batch are destroyed only once.
		adViews = new ArrayList<NativeExpressADView>();
	}

	@Override
	public void onADOpenOverlay(NativeExpressADView adView) {
		Log.i("AdsLog", "onADOpenOverlay");
		listener.onADOpenOverlay(adView);
	}

	@Override
	public void onNoAD(AdError error) {
		// Logs the SDK code and message, then forwards the same error object unchanged.
		Log.i("AdsLog",
				String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
		listener.onNoAD(error);
	}

	@Override
	public void onRenderFail(NativeExpressADView adView) {
		Log.i("AdsLog", "onRenderFail");
		listener.onRenderFail(adView);
	}

	@Override
	public void onRenderSuccess(NativeExpressADView adView) {
		Log.i("AdsLog", "onRenderSuccess");
		listener.onRenderSuccess(adView);
	}

}
