/*
 * Runs the splash activity end to end. launch() serves a data set, sets the app key, starts
 * MosSplashActivity and answers its permission request; finish() lets simulated time run until the
 * splash finishes; assertTarget() checks the intent it starts. Runs with general, native, template
 * and landscape setups must reach MainActivity with errCode "0". A config without a usable splash
 * unit must give "810", and a wrong secret "1002" with no permission request. A denied permission
 * must open the app's settings instead.
 */
package com.elvitro.adslib.Splash;

import static com.elvitro.adslib.AdTestSupport.SHIPPED;
import static com.elvitro.adslib.AdTestSupport.TEST_APPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.elvitro.adslib.AdTestSupport;
import com.elvitro.adslib.ElviTroTool;
import com.velromex.vivo.MainActivity;
import com.velromex.vivo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** From the launcher to the activity that the splash hands on to. */
@RunWith(RobolectricTestRunner.class)
public class MosSplashActivityTest {
    private MosSplashActivity splash;

    @After
    public void tearDown() {
        AdTestSupport.stop();
    }

    /** Launches the splash for that app and answers its permission request. */
    private void launch(String data, String appId, int grant) throws Exception {
        AdTestSupport.serve(data);
        // An empty app id goes with an empty secret; any other id gets the secret "s", which every
        // TEST_APPS launch here uses.
        ElviTroTool.setMosKey(appId, appId.isEmpty() ? "" : "s", "");
        splash = Robolectric.buildActivity(MosSplashActivity.class).setup().get();
        // The splash either finishes on its own or stops at a permission request, so idling until
        // either is seen avoids answering a request that was never made.
        AdTestSupport.idleUntil(() -> splash.isFinishing() || shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            // Java fills a new int array with 0, which is PERMISSION_GRANTED, so only the last
            // permission takes the given result; with three permissions and a denial the results
            // are {0, 0, -1}.
            int[] results = new int[request.requestedPermissions.length];
            results[results.length - 1] = grant;
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** Lets the splash run out and returns the intent that it starts. */
    private Intent finish() {
        // At most 150 steps of 100 ms, 15 seconds of simulated time, before the assertion below
        // fails rather than waiting without end.
        for (int i = 0; i < 150 && !splash.isFinishing(); i++) {
            AdTestSupport.pass(100);
        }
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertTarget(Intent target, boolean initSuccess, boolean splashSuccess, String errCode) {
        // The intent is resolved through the package manager, so it passes whether it names
        // MainActivity explicitly or matches its filter.
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(target, 0).activityInfo.name);
        // Each extra is read with the opposite of the expected value as its default, so a missing
        // extra fails the check instead of passing by default.
        assertEquals(initSuccess, target.getBooleanExtra("isSDKInitSuccess", !initSuccess));
        assertEquals(splashSuccess, target.getBooleanExtra("isSplashSuccess", !splashSuccess));
        assertEquals(errCode, target.getStringExtra("errCode"));
    }

    @Test
    public void aGeneralUnitShowsTheSdkSplashInPortrait() throws Exception {
        launch(SHIPPED, "", PackageManager.PERMISSION_GRANTED);
        AdTestSupport.pass(1500);
        TextView skip = splash.findViewById(R.id.elvitro_splash_skip_view);
        // Only the prefix of the skip label is fixed; the seconds left after 1500 ms are not
        // checked.
        assertTrue(skip.getText().toString().startsWith("跳过 "));
        assertTarget(finish(), true, true, "0");
    }

    @Test
    public void aNativeUnitCountsDownInNSplashAD() throws Exception {
        launch(TEST_APPS, "t-native", PackageManager.PERMISSION_GRANTED);
        AdTestSupport.pass(600);
        // After 600 ms the native splash's countdown still reads 5 seconds, and its description
        // shows the first ad of its position.
        assertEquals("跳过 5s", ((TextView) splash.findViewById(R.id.elvitro_skip_view)).getText().toString());
        assertEquals("Ad 1 of splash-native", ((TextView) splash.findViewById(R.id.elviTro_NSplashDesc)).getText().toString());
        assertTarget(finish(), true, true, "0");
    }

    @Test
    public void aTemplateUnitShowsTheExpressAdInTSplashAD() throws Exception {
        launch(TEST_APPS, "t-template", PackageManager.PERMISSION_GRANTED);
        AdTestSupport.pass(100);
        assertEquals(1, ((android.view.ViewGroup) splash.findViewById(R.id.elvitro_tsplash_container)).getChildCount());
        assertTarget(finish(), true, true, "0");
    }

    @Test
    @Config(qualifiers = "land")
    public void aLandscapeGeneralSplashTakesAnotherTypesUnit() throws Exception {
        // The land qualifier runs this test in landscape, where the general unit must yield the
        // native splash layout, whose background view and ad text are checked below.
        launch(SHIPPED, "", PackageManager.PERMISSION_GRANTED);
        AdTestSupport.pass(600);
        assertNotNull(splash.findViewById(R.id.elvitro_nsplash_background));
        assertEquals("Ad 1 of splash-native", ((TextView) splash.findViewById(R.id.elviTro_NSplashDesc)).getText().toString());
        assertTarget(finish(), true, true, "0");
    }

    @Test
    public void noValidSplashUnitOrOneOfAnotherTypeEndsWith810() throws Exception {
        // Init succeeds here, so isSDKInitSuccess stays true while the splash fails with 810; the
        // second launch replaces splash, so finish() then reads the new activity.
        launch(TEST_APPS, "t-empty", PackageManager.PERMISSION_GRANTED);
        assertTarget(finish(), true, false, "810");
        launch(TEST_APPS, "t-other", PackageManager.PERMISSION_GRANTED);
        assertTarget(finish(), true, false, "810");
    }

    @Test
    public void aFailedInitGoesOnWithoutTheSdk() throws Exception {
        AdTestSupport.serve(TEST_APPS);
        // The secret "wrong" does not match the one t-native is launched with elsewhere, and 1002
        // is the code AdConfigServer answers a mismatched secret with.
        ElviTroTool.setMosKey("t-native", "wrong", "");
        splash = Robolectric.buildActivity(MosSplashActivity.class).setup().get();
        AdTestSupport.idleUntil(() -> splash.isFinishing());
        assertTarget(shadowOf(splash).getNextStartedActivity(), false, false, "1002");
        // A failed init finishes the splash before any permission is asked for.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void aDeniedPermissionOpensTheAppsSettings() throws Exception {
        launch(TEST_APPS, "t-native", PackageManager.PERMISSION_DENIED);
        // finish() is not called: launch() has already answered the request, and the denial must
        // have finished the splash and opened the details screen for the app's own package.
        assertTrue(splash.isFinishing());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.velromex.vivo", settings.getDataString());
    }
}
