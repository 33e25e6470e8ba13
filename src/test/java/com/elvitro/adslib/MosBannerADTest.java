/*
 * Checks MosBannerAD with both kinds of banner unit and without a usable config. A FrameLayout set
 * as the activity's content holds the banner, and the listener appends each callback to events.
 * The assertions compare that list as a string, so both the order and the count of callbacks
 * matter. Each test serves a data file, runs init, and then advances the clock in steps.
 */
package com.elvitro.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvitro.adslib.banner.NativeBanner;
import com.qq.e.ads.banner.BannerView;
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
public class MosBannerADTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * Filled by the shared listener, so each test reads only the callbacks of its own run.
     */
    private final List<String> events = new ArrayList<>();
    private final MosBannerADListener listener = new MosBannerADListener() {
        @Override
        public void onNoAD(AdError error) {
            events.add("onNoAD " + error.getErrorCode());
        }

        @Override
        public void onADReceiv() {
            events.add("onADReceiv");
        }

        @Override
        public void onADClosed() {
            events.add("onADClosed");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Setting the container as content attaches it to the window, which gives its visibility
        // and children meaning.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        AdTestSupport.stop();
    }

    @Test
    public void aNativeBannerFillsItsViewsAndClosesFromItsControl() throws Exception {
        AdTestSupport.serve(AdTestSupport.SHIPPED);
        assertNull(AdTestSupport.init(activity, "", ""));
        MosBannerAD banner = new MosBannerAD(activity, container, listener);
        banner.show();
        // 100 ms of clock lets the native banner load and fill its views.
        AdTestSupport.pass(100);
        // The title comes from the served data for unit banner-native, numbered from 1.
        assertEquals("Ad 1 of banner-native", ((TextView) container.findViewById(R.id.elvitro_nbanner_title)).getText().toString());
        banner.destroy();
        // After destroy, 30 s of clock bring no further callbacks, which the next assertion
        // checks.
        AdTestSupport.pass(30000);
        assertEquals("[onADReceiv]", events.toString());
        // The close control is still in the container after destroy; a tap on it hides the
        // container, removes its children and reports onADClosed.
        container.findViewById(R.id.elvitro_nbanner_close).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertEquals("[onADReceiv, onADClosed]", events.toString());
    }

    @Test
    public void aGeneralUnitShowsAnSdkBannerUntilHidden() throws Exception {
        AdTestSupport.serve(AdTestSupport.TEST_APPS);
        assertNull(AdTestSupport.init(activity, "t-native", "s"));
        MosBannerAD banner = new MosBannerAD(activity, container, listener);
        banner.show();
        AdTestSupport.pass(100);
        // The general unit from the test data yields the SDK's BannerView as the container's first
        // child.
        assertTrue(container.getChildAt(0) instanceof BannerView);
        assertEquals("[onADReceiv]", events.toString());
        // hide has the same effect on the container as the close control: it is set to GONE and
        // emptied.
        banner.hide();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        banner.setShowClose(false);
        // show after hide makes the container visible again, and setShowClose(false) before it
        // does not throw.
        banner.show();
        AdTestSupport.pass(100);
        assertEquals(View.VISIBLE, container.getVisibility());
        banner.destroy();
    }

    @Test
    public void bannersWithoutAnAppIdReportNoAdAndWithoutAUnitIgnoreSetShowClose() throws Exception {
        AdTestSupport.serve(AdTestSupport.TEST_APPS);
        // With "t-noid", both MosBannerAD.show and a NativeBanner built directly report onNoAD
        // 1015, and destroy adds no callback.
        assertNull(AdTestSupport.init(activity, "t-noid", "s"));
        new MosBannerAD(activity, container, listener).show();
        NativeBanner nativeBanner = new NativeBanner(activity, "banner-native", container, listener);
        nativeBanner.loadAd();
        nativeBanner.destroy();
        assertEquals("[onNoAD 1015, onNoAD 1015]", events.toString());
        // "t-empty" yields a config with no banner unit; the test passes as long as setShowClose
        // does not throw.
        assertNull(AdTestSupport.init(activity, "t-empty", "s"));
        new MosBannerAD(activity, container, listener).setShowClose(false);
    }
}
