// Stand-in for the ad SDK (not served by any registry): a reward video that caches on load and, on
// show, plays through at once: shown, exposed, rewarded, completed and closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.StubAds;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** How long a cached video may be shown, on the elapsedRealtime clock. */
    public static final long VALID_MILLIS = 30 * 60 * 1000;

    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean cached;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.later(new Runnable() {
            @Override
            public void run() {
                if (!StubAds.canServe(appId, posId)) {
                    listener.onError(StubAds.noAd(appId, posId));
                    return;
                }
                cached = true;
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        StubAds.later(new Runnable() {
            @Override
            public void run() {
                if (!cached || shown) {
                    listener.onError(new AdError(4014, "no cached video to show"));
                    return;
                }
                shown = true;
                listener.onADShow();
                listener.onADExpose();
                // The reward comes at once with no viewing time, while the real SDK rewards only
                // after enough of the video has played.
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
