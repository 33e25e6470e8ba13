/*
 * Starts MainActivity after the SDK has been initialised with the SHIPPED data and checks what it
 * leaves behind. These are Umeng started by the application, a banner in a window of its own, an
 * interstitial dialog and the video callback sent to Unity. Results are read from Robolectric's
 * shadows of the window manager, dialogs and log, with logged() matching a tag and an exact
 * message.
 */
package com.velromex.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.adslib.AdTestSupport;
import com.elvitro.adslib.config.OutsideTouchDialog;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.serve(AdTestSupport.SHIPPED);
        // Init runs on a separate bare activity before MainActivity is built, so MainActivity
        // starts with the config already loaded.
        assertEquals(null, AdTestSupport.init(Robolectric.buildActivity(Activity.class).setup().get(), "", ""));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdTestSupport.stop();
    }

    @Test
    public void theApplicationStartsUmeng() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void adsAddsTheBannersWindowAndShowsTheBanner() {
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        RelativeLayout window = null;
        // The banner's window is the RelativeLayout among the views the window manager holds; if
        // several were added, the last one found is kept.
        for (View view : windows.getViews()) {
            if (view instanceof RelativeLayout) {
                window = (RelativeLayout) view;
            }
        }
        assertNotNull(window);
        // Ten seconds of simulated time pass before the native banner's title is read.
        AdTestSupport.pass(10000);
        TextView title = window.findViewById(R.id.elvitro_nbanner_title);
        assertEquals("Ad 1 of banner-native", title.getText().toString());
        assertTrue(logged("crazyAds", "banner: onADReceiv"));
    }

    @Test
    public void showNativeAdShowsAnInterstitial() {
        main.showNativeAd(1);
        AdTestSupport.pass(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OutsideTouchDialog);
        assertTrue(dialog.isShowing());
        assertTrue(logged("crazyAds", "inter: onADShow"));
    }

    @Test
    public void showVideoAdSendsTheVideoCallBack() {
        main.showVideoAd();
        AdTestSupport.pass(100);
        // The video callback counts as sent only if the UnityPlayer tag logged exactly this
        // message, with an empty string argument.
        assertTrue(logged(UnityPlayer.TAG, "UnitySendMessage sdkManager.VideoCallBack(\"\")"));
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Messages must match in full; a prefix or extra text does not count.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
