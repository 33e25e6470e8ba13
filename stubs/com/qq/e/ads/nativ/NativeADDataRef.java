// Stand-in for the ad SDK (not served by any registry): one native ad's data. The stand-in's ads
// have a title and a description, and no image to fetch.
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

import com.qq.e.comm.StubAds;

public class NativeADDataRef {
    private final String title;
    private final String desc;

    NativeADDataRef(String posId, int index) {
        title = StubAds.title(posId, index);
        desc = StubAds.desc(posId);
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return null;
    }

    /**
     * Only logs here, while the real SDK reports the exposure to its ad server.
     */
    public void onExposured(View view) {
        Log.d("AdSdk", "exposed: " + title);
    }

    public void onClicked(View view) {
        Log.d("AdSdk", "clicked: " + title);
    }
}
