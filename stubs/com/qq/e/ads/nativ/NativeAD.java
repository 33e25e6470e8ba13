// Stand-in for the ad SDK (not served by any registry): loads native ads of one position.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub ignores the categories, unlike the SDK's NativeAD, which uses them to target its
     * ad requests.
     */
    public void setCategories(List<String> categories) {
    }

    public void loadAD(final int count) {
        StubAds.later(new Runnable() {
            @Override
            public void run() {
                if (!StubAds.canServe(appId, posId)) {
                    listener.onNoAD(StubAds.noAd(appId, posId));
                    return;
                }
                List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeADDataRef(posId, i));
                }
                listener.onADLoaded(ads);
            }
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError adError);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError adError);
    }
}
