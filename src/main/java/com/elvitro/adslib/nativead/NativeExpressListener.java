/*
 * Callback sink with an empty body for every ad event, so callers override only the events they
 * need; NativeExpressLoader logs each SDK callback and then forwards it to one instance of this.
 */
package com.elvitro.adslib.nativead;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressListener {
  private static final String TAG="AdsLog";
  
  public void onADClicked(NativeExpressADView adView){}

  public void onADCloseOverlay(NativeExpressADView adView){}

  public void onADClosed(NativeExpressADView adView){}

  public void onADExposure(NativeExpressADView adView){}

  public void onADLeftApplication(NativeExpressADView adView){}

  /**
   * NativeExpressLoader calls this only with a non-empty list, and before it renders the views.
   */
  public void onADLoaded(List<NativeExpressADView> adList){}

  public void onADOpenOverlay(NativeExpressADView adView){}

  public void onNoAD(AdError error){}

  public void onRenderFail(NativeExpressADView adView){}

  public void onRenderSuccess(NativeExpressADView adView){}
  
}
