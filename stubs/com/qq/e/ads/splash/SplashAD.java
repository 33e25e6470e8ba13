// Stand-in for the ad SDK (not served by any registry): a splash ad that presents a plain ad in its
// container, ticks the milliseconds left once a second and is dismissed after SHOW_MILLIS, or at
// once from its skip view.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.StubAds;

public class SplashAD {
    public static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final View skipView;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private long left = SHOW_MILLIS;
    private boolean dismissed;

    /**
     * fetchDelay is ignored here, while the real SDK treats it as the longest wait for an ad
     * before giving up with onNoAD.
     */
    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StubAds.later(new Runnable() {
            @Override
            public void run() {
                if (!StubAds.canServe(appId, posId)) {
                    listener.onNoAD(StubAds.noAd(appId, posId));
                    return;
                }
                TextView ad = new TextView(activity);
                ad.setGravity(Gravity.CENTER);
                ad.setBackgroundColor(Color.WHITE);
                ad.setTextColor(Color.BLACK);
                ad.setText(StubAds.title(posId, 0));
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onADClicked();
                    }
                });
                container.addView(ad);
                skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                listener.onADPresent();
                listener.onADExposure();
                tick();
            }
        });
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        left -= 1000;
        StubAds.later(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
