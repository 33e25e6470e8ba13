// Stand-in for the ad SDK (not served by any registry): a banner view that shows a plain ad of its
// position, with a close control while showClose is set.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.StubAds;

public class BannerView extends LinearLayout {
    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;
    private boolean showClose = true;
    private boolean destroyed;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        setBackgroundColor(Color.WHITE);
    }

    /** The stand-in loads only when asked: it keeps no refresh timer. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void loadAD() {
        StubAds.later(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (!StubAds.canServe(appId, posId)) {
                    listener.onNoAD(StubAds.noAd(appId, posId));
                    return;
                }
                removeAllViews();
                TextView ad = new TextView(getContext());
                ad.setTextColor(Color.BLACK);
                ad.setText(StubAds.title(posId, 0));
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onADClicked();
                    }
                });
                addView(ad);
                if (showClose) {
                    TextView close = new TextView(getContext());
                    close.setTextColor(Color.DKGRAY);
                    close.setText(" × ");
                    close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onADClosed();
                        }
                    });
                    addView(close);
                }
                listener.onADReceiv();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
