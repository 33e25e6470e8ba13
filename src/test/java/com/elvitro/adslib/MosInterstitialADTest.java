/*
 * Checks that a shown interstitial ends in the right dialog and callbacks. Each test serves a data
 * set, initialises with an app id and secret, calls show(), lets simulated time pass, and then
 * inspects the latest dialog and the callback order kept in events. Native and template units must
 * both give a showing OutsideTouchDialog that has reported only onADShow, while an app with no
 * unit must report error 1015 instead.
 */
package com.elvitro.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;

import com.elvitro.adslib.config.OutsideTouchDialog;
import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MosInterstitialADTest {
    private Activity activity;
    /**
     * Each callback appends its name, so comparing the list's toString() checks both which
     * callbacks fired and their order; JUnit makes a fresh instance per test, so the list starts
     * empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdTestSupport.stop();
    }

    /**
     * The interstitial is shown at once and not kept, so a test reaches the ad only through
     * ShadowDialog and the recorded events.
     */
    private void show() {
        new MosInterstitialAD(activity, new MosInterAdListener() {
            @Override
            public void onADShow() {
                events.add("onADShow");
            }

            @Override
            public void onADClick() {
                events.add("onADClick");
            }

            @Override
            public void onADError(AdError adError) {
                events.add("onADError " + adError.getErrorCode());
            }

            @Override
            public void onADClose() {
                events.add("onADClose");
            }
        }).show();
    }

    @Test
    public void aNativeUnitShowsADialogThatATouchOutsideCloses() throws Exception {
        AdTestSupport.serve(AdTestSupport.SHIPPED);
        assertNull(AdTestSupport.init(activity, "", ""));
        show();
        AdTestSupport.pass(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OutsideTouchDialog && dialog.isShowing());
        assertEquals("[onADShow]", events.toString());

        // A press outside the dialog, at (-500, -500), must not close it on ACTION_DOWN alone;
        // only the matching ACTION_UP dismisses it, and that dismissal is what must produce
        // onADClose.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -500, -500, 0));
        assertTrue(dialog.isShowing());
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -500, -500, 0));
        assertFalse(dialog.isShowing());
        assertEquals("[onADShow, onADClose]", events.toString());
    }

    @Test
    public void aTemplateUnitShowsOnceRendered() throws Exception {
        AdTestSupport.serve(AdTestSupport.TEST_APPS);
        assertNull(AdTestSupport.init(activity, "t-native", "s"));
        show();
        AdTestSupport.pass(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OutsideTouchDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[onADShow]", events.toString());
    }

    @Test
    public void noUnitReportsError1015() throws Exception {
        AdTestSupport.serve(AdTestSupport.TEST_APPS);
        assertNull(AdTestSupport.init(activity, "t-empty", "s"));
        show();
        // No time is passed after show(), so the error has to be recorded by the time show()
        // returns.
        assertEquals("[onADError 1015]", events.toString());
    }
}
