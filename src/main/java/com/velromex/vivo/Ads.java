/*
 * Holds static ad state for a single MainActivity. init stores the activity, adds an empty
 * non-focusable layout as its own bottom-centred window and builds a banner ad inside it. Banner
 * shows come from delayed Handler posts: first 10 seconds after init, then 30 seconds after each
 * close and 15 seconds after each failed load, each checking that the banner still exists.
 * showInterstitial builds a new interstitial on the UI thread for every call and shows the banner
 * again. onDestroy releases the banner and window, and the other lifecycle hooks are empty.
 */
package com.velromex.vivo;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.elvitro.adslib.MosBannerAD;
import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.MosInterAdListener;
import com.elvitro.adslib.MosInterstitialAD;
import com.qq.e.comm.util.AdError;

public class Ads {
    static String TAG = "crazyAds";
    /**
     * Set by init; showInterstitial and the window removal in onDestroy dereference it, so init
     * must run before them.
     */
    static MainActivity mContext;

    /**
     * Null before init and after onDestroy; every posted show checks it.
     */
    static MosBannerAD mBannerAd = null;
    /**
     * Set only when the window was actually added, so onDestroy removes only a window that exists.
     */
    static RelativeLayout mBannerWindow = null;

    /**
     * Called from the activity's onCreate on the main thread, so the no-argument Handlers below
     * post to the main looper.
     */
    public static void init(MainActivity context) {
        mContext = context;
        initBannerAd();
        initInterstitial();
    }

    private static void initBannerAd() {
        // step1：创建视图
        final RelativeLayout rly = new RelativeLayout(mContext.getApplicationContext());
        // Wrap-sized, pinned bottom-centre, and not focusable so key input stays with the game
        // activity beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM; // 下方 居中
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 重点
        // If the window service is null, the layout is never attached and mBannerWindow stays
        // null, yet the banner is still built into it.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.addView(rly, params);
            mBannerWindow = rly;
        }
        // step2：创建广告
        mBannerAd = new MosBannerAD(mContext, rly, new MosBannerADListener() {
            // 接受到广告
            public void onADReceiv() {
                Log.d(TAG, "banner: onADReceiv");
            }

            // 广告关闭时调用
            public void onADClosed() {
                Log.d(TAG, "banner: onADClosed");
                // Shows the banner again 30 seconds (30 * 1000 ms) after it is closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBannerAd != null) {
                            mBannerAd.show();
                        }
                    }
                }, 30 * 1000);

            }

            // 得不到广告
            public void onNoAD(AdError error) {
                Log.d(TAG, "onNoAD, " + error.getErrorCode() + ", " + error.getErrorMsg());
                // A failed load retries sooner, after 15 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBannerAd != null) {
                            mBannerAd.show();
                        }
                    }
                }, 15 * 1000);
            }
        });
        // The first banner show waits 10 seconds after init.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null) {
                    mBannerAd.show();
                }
            }
        }, 10 * 1000);
    }

    private static void initInterstitial() {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onDestroy() {
        // Cleared, so that the banner shows still posted find no banner, and the window is removed.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mBannerWindow != null) {
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).removeView(mBannerWindow);
            mBannerWindow = null;
        }
    }

    public static void onResume() {
    }

    public static void onPause() {

    }

    /**
     * orientation is only logged; runOnUiThread moves the ad work onto the UI thread whatever
     * thread calls this.
     */
    public static void showInterstitial(String orientation) {
        Log.d(TAG, "showInterstitial, " + orientation);
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                // A new interstitial is created on each call and not kept in any field.
                MosInterstitialAD interstitialAD = new MosInterstitialAD(mContext, new MosInterAdListener() {
                    @Override
                    public void onADShow() {
                        Log.d(TAG, "inter: onADShow");
                    }

                    @Override
                    public void onADClick() {
                        Log.d(TAG, "inter: onADClick");
                    }

                    @Override
                    public void onADError(AdError adError) {
                        Log.d(TAG, "inter: onADError, " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADClose() {
                        Log.d(TAG, "inter: onADClose");
                    }
                });
                interstitialAD.show();
                // The banner is shown again together with every interstitial request.
                if (mBannerAd != null) {
                    mBannerAd.show();
                }
            }
        });

    }

}
