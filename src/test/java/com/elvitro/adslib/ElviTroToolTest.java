/*
 * Checks ElviTroTool.init end to end against a local config server: which keys are sent, how the
 * fetched config lands in MosData, and which error codes reach onFail. Each test builds a fresh
 * activity and calls AdTestSupport.init, which returns null on success or the MosError. The server
 * is stopped after every test.
 */
package com.elvitro.adslib;

import static com.elvitro.adslib.AdTestSupport.TEST_APPS;
import static com.elvitro.adslib.AdTestSupport.URL_PROPERTY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.elvitro.adserver.AdConfigServer;
import com.elvitro.adslib.config.AdConstants;
import com.elvitro.adslib.config.MosData;
import com.elvitro.adslib.config.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ElviTroToolTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A fresh Robolectric activity for each test, passed to init.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdTestSupport.stop();
    }

    @Test
    public void manifestKeysFetchTheConfigIntoMosData() throws Exception {
        AdTestSupport.serve(AdTestSupport.SHIPPED);
        // Empty keys make init read the manifest's keys, and the shipped data then answers with
        // the expected app id and channel.
        assertNull(AdTestSupport.init(activity, "", ""));

        assertEquals("velromex-vivo", MosData.appId);
        assertEquals("sample", MosData.channel);
        SdkConfig main = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        assertEquals("gdt-vivo", main.appId);
        // The shipped Banner position yields the unit "banner-native" from pickUnit.
        assertEquals("banner-native", main.getPosCache(AdConstants.ADSPOS_BANNER).pickUnit().unitId);
        assertEquals("custom-t1", main.getPosCache(AdConstants.ADSPOS_CUSTOM).findUnitByType("t1").unitId);
        SdkConfig video = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_VIDEO);
        assertEquals("mint-vivo-key", video.appKey);
        assertEquals("mint-reward", video.getPosCache(AdConstants.ADSPOS_REWARD_VIDEO).pickUnit().unitId);
    }

    @Test
    public void setMosKeysAreTheOnesSent() throws Exception {
        AdTestSupport.serve(TEST_APPS);
        // Only the key "t-native" sent here matches the test data whose splash position picks
        // "splash-native", which shows that the keys set with setMosKey are the ones sent.
        assertNull(AdTestSupport.init(activity, "t-native", "s"));
        assertEquals("splash-native",
                MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN).getPosCache(AdConstants.ADSPOS_SPLASH).pickUnit().unitId);
    }

    @Test
    public void refusedKeysReachOnFailWithTheServersCode() throws Exception {
        AdTestSupport.serve(TEST_APPS);
        // A matching app id with a wrong secret: the server's own code and message reach onFail
        // unchanged.
        MosError error = AdTestSupport.init(activity, "t-native", "wrong");
        assertEquals(AdConfigServer.WRONG_SECRET, error.getErrorCode());
        assertEquals("secretkey does not match", error.getErrorMsg());
    }

    @Test
    public void aServerThatDoesNotAnswerReachesOnFail() throws Exception {
        int port;
        // The socket binds to a free port and is closed at once, so nothing listens there and the
        // connection attempt fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // No server is started in this test; the property alone points init at the closed port,
        // and onFail is expected to carry 910.
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + port + "/v3");
        assertEquals(910, AdTestSupport.init(activity, "t-native", "s").getErrorCode());
    }

    @Test
    public void aStatusOtherThan200IsTheErrorCode() throws Exception {
        AdTestSupport.serve(TEST_APPS);
        // Changing the path on a live server makes it answer 404, and the test expects that status
        // as the error code.
        System.setProperty(URL_PROPERTY, System.getProperty(URL_PROPERTY).replace("/v3", "/missing"));
        assertEquals(404, AdTestSupport.init(activity, "t-native", "s").getErrorCode());
    }

    @Test
    public void aConfigWithoutTheMainSdkFails() throws Exception {
        AdTestSupport.serve(TEST_APPS);
        // A config for "t-nogdt" parses but lacks the main SDK sign, and init is expected to fail
        // with 1100.
        assertEquals(1100, AdTestSupport.init(activity, "t-nogdt", "s").getErrorCode());
    }
}
