/*
 * Drives NSplashAD and TSplashAD directly in a plain activity, recording only dismissals and no-ad
 * errors. Each test lets far more simulated time pass than any countdown or timeout, so a second
 * outcome would show up in the list. A skip, a countdown end or a missing ad must each leave
 * exactly one entry, and a destroy before delivery must leave none.
 */
package com.elvitro.adslib.Splash;

import static com.elvitro.adslib.AdTestSupport.TEST_APPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.elvitro.adslib.AdTestSupport;
import com.elvitro.adslib.config.ResourceHelper;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.StubAds;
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

/** NSplashAD and TSplashAD: of countdown, skip, timeout and error, only the first outcome counts. */
@RunWith(RobolectricTestRunner.class)
public class SplashOutcomeTest {
    private Activity activity;
    private final List<String> outcomes = new ArrayList<>();
    /**
     * One listener serves every splash in a test, so outcomes of two splashes land in the same
     * list.
     */
    private final SplashADListener listener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            outcomes.add("dismissed");
        }

        @Override
        public void onNoAD(AdError adError) {
            outcomes.add("noAD " + adError.getErrorCode());
        }

        @Override
        public void onADPresent() {
        }

        @Override
        public void onADClicked() {
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADExposure() {
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The portrait native splash layout is set here so that the skip view the tests click
        // exists in the activity the splashes are given.
        activity.setContentView(ResourceHelper.getLayoutId(activity, "elvitro_nsplash_activity_portrait"));
        AdTestSupport.serve(TEST_APPS);
    }

    @After
    public void tearDown() {
        AdTestSupport.stop();
    }

    @Test
    public void aSkipEndsTheNativeSplashBeforeItsCountdownAndTimeout() {
        assertNull(AdTestSupport.init(activity, "t-native", "s"));
        new NSplashAD(activity, listener, 0);
        AdTestSupport.pass(1000);
        activity.findViewById(R.id.elvitro_skip_view).performClick();
        // Twelve seconds after the skip click leave room for the countdown and the timeout to fire
        // as well; the list must still hold one dismissal.
        AdTestSupport.pass(12000);
        assertEquals("[dismissed]", outcomes.toString());
    }

    @Test
    public void aNativeSplashWithoutAdEndsOnceDespiteItsTimeout() {
        assertNull(AdTestSupport.init(activity, "t-empty", "s"));
        new NSplashAD(activity, listener, 0);
        AdTestSupport.pass(12000);
        // Only one onNoAD carrying StubAds.NO_AD may arrive, even though the 12 seconds also run
        // past the timeout.
        assertEquals("[noAD " + StubAds.NO_AD + "]", outcomes.toString());
    }

    @Test
    public void splashesDestroyedBeforeTheirAdArrivesReportNothing() {
        assertNull(AdTestSupport.init(activity, "t-native", "s"));
        // destroy() follows construction at once, before any ad can arrive; the list must stay
        // empty for both kinds.
        new NSplashAD(activity, listener, 0).destroy();
        assertNull(AdTestSupport.init(activity, "t-template", "s"));
        new TSplashAD(activity, listener, 0).destroy();
        AdTestSupport.pass(12000);
        assertEquals("[]", outcomes.toString());
    }

    @Test
    public void theTemplateSplashCountdownEndsBeforeItsTimeout() {
        assertNull(AdTestSupport.init(activity, "t-template", "s"));
        new TSplashAD(activity, listener, 0);
        // Nine seconds suffice for the template countdown to end in a dismissal; the later skip
        // click and three more seconds must add nothing.
        AdTestSupport.pass(9000);
        assertEquals("[dismissed]", outcomes.toString());
        activity.findViewById(R.id.elvitro_skip_view).performClick();
        AdTestSupport.pass(3000);
        assertEquals("[dismissed]", outcomes.toString());
    }
}
