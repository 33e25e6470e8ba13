/*
 * Checks what MosCustomAD.load(2) delivers for styles n1 and t1, and the error path when the
 * config has no app id. load runs init on a new activity, loads the ad and advances the clock 100
 * ms. The delivered views and the events are collected into lists that each test then asserts. The
 * shipped data is served before every test, and a test may replace it with another file.
 */
package com.elvitro.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.velromex.vivo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MosCustomADTest {
    /**
     * Collects every view delivered to onLoadViews, in order, for the assertions.
     */
    private final List<View> views = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        AdTestSupport.stop();
    }

    @Before
    public void setUp() throws Exception {
        // withoutAnAppIdStyleN1ReportsAnError calls serve again; serve stops this server first, so
        // only one runs.
        AdTestSupport.serve(AdTestSupport.SHIPPED);
    }

    private void load(String appId, String style) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty appId selects the manifest's keys with an empty secret; any other id is sent
        // with secret "s".
        assertNull(AdTestSupport.init(activity, appId, appId.isEmpty() ? "" : "s"));
        // Both styles pass the same unit id argument and the same 300 by 200 size.
        new MosCustomAD(activity, style, "elvitro_custom_n1", new MosTADSize(300, 200), new MosCustomADListener() {
            @Override
            public void onLoadViews(List<View> loaded) {
                views.addAll(loaded);
            }

            @Override
            public void onADClick() {
                events.add("onADClick");
            }

            @Override
            public void onADClose() {
                events.add("onADClose");
            }

            @Override
            public void onADError(AdError adError) {
                events.add("onADError " + adError.getErrorCode());
            }

            @Override
            public void onADShow() {
                events.add("onADShow");
            }
        }).load(2);
        // 100 ms of clock is enough for the views or the error to arrive.
        AdTestSupport.pass(100);
    }

    @Test
    public void styleN1DeliversViewsFromTheShippedLayout() {
        load("", "n1");
        assertEquals(2, views.size());
        // The second view's title reads "Ad 2", so the views are numbered from 1 in delivery
        // order.
        assertEquals("Ad 2 of custom-n1", ((TextView) views.get(1).findViewById(R.id.elvitro_custom_n1_title)).getText().toString());
        // The close tap comes before the root tap, which fixes the order the assertion expects.
        views.get(0).findViewById(R.id.elvitro_custom_n1_close).performClick();
        views.get(0).findViewById(R.id.elvitro_custom_n1_root).performClick();
        assertEquals("[onADClose, onADClick]", events.toString());
    }

    @Test
    public void styleT1DeliversTheExpressViews() {
        load("", "t1");
        assertEquals(2, views.size());
        assertTrue(views.get(0) instanceof NativeExpressADView);
        // One onADShow per express view, two in all, and no other callback.
        assertEquals("[onADShow, onADShow]", events.toString());
    }

    @Test
    public void withoutAnAppIdStyleN1ReportsAnError() throws Exception {
        AdTestSupport.serve(AdTestSupport.TEST_APPS);
        load("t-noid", "n1");
        // Without an app id the n1 load reports error 1015 and delivers no views.
        assertEquals("[onADError 1015]", events.toString());
    }
}
