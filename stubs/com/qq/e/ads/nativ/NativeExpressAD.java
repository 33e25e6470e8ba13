// Stand-in for the ad SDK (not served by any registry): loads express ads of one position.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * The size argument is ignored here, while the real SDK lays the express ad out at that width
     * and height.
     */
    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        StubAds.later(new Runnable() {
            @Override
            public void run() {
                if (!StubAds.canServe(appId, posId)) {
                    listener.onNoAD(StubAds.noAd(appId, posId));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<NativeExpressADView>();
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(context, new PlainAd(posId, i), listener));
                }
                listener.onADLoaded(views);
            }
        });
    }

    private static class PlainAd implements AdData {
        private final String title;
        private final String desc;

        PlainAd(String posId, int index) {
            title = StubAds.title(posId, index);
            desc = StubAds.desc(posId);
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDesc() {
            return desc;
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public <T> T getProperty(Class<T> type) {
            return null;
        }
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView adView);

        void onRenderFail(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);
    }
}
