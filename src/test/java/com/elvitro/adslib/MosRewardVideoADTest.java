/*
 * Loads and shows a reward video against the SHIPPED data, recording its callbacks in events, and
 * reads the video parameters that init leaves behind. One test follows the valid flag through load
 * and show. Two tests check that the parameter string carries the configured ids when a video unit
 * exists and is absent when it does not.
 */
package com.elvitro.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The reward video and the video SDK's parameters. */
@RunWith(RobolectricTestRunner.class)
public class MosRewardVideoADTest {
    private Activity activity;
    /**
     * Only load, reward, close and error are recorded; show, expose and click have empty bodies,
     * so the expected lists leave them out.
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

    @Test
    public void aLoadedVideoRewardsOnceShown() throws Exception {
        AdTestSupport.serve(AdTestSupport.SHIPPED);
        assertNull(AdTestSupport.init(activity, "", ""));
        MosRewardVideoAD video = new MosRewardVideoAD(activity, new MosRewardVideoListener() {
            @Override
            public void onADLoad() {
                events.add("onADLoad");
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
                events.add("onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onADClose() {
                events.add("onADClose");
            }

            @Override
            public void onError(AdError error) {
                events.add("onError " + error.getErrorCode());
            }
        });
        // The valid flag is traced through its whole cycle: false before load(), true after
        // onADLoad, and false again once the shown video has rewarded and closed.
        assertFalse(video.isValid());
        video.load();
        AdTestSupport.pass(100);
        assertEquals("[onADLoad]", events.toString());
        assertTrue(video.isValid());
        video.show();
        AdTestSupport.pass(100);
        assertEquals("[onADLoad, onReward, onADClose]", events.toString());
        assertFalse(video.isValid());
    }

    @Test
    public void videoParamCarriesTheVideoConfig() throws Exception {
        AdTestSupport.serve(AdTestSupport.SHIPPED);
        assertNull(AdTestSupport.init(activity, "", ""));
        // getVideoParam() is read straight after init, with no video loaded, so the three ids must
        // already come from the fetched SHIPPED config.
        JSONObject param = new JSONObject(MosVideoParam.getVideoParam());
        assertEquals("mint-vivo", param.getString("vId"));
        assertEquals("mint-vivo-key", param.getString("vKey"));
        assertEquals("mint-reward", param.getString("vrUId"));
        assertTrue(MosVideoParam.hasVideoParam());
    }

    @Test
    public void noVideoUnitMeansNoVideoParam() throws Exception {
        AdTestSupport.serve(AdTestSupport.TEST_APPS);
        assertNull(AdTestSupport.init(activity, "t-native", "s"));
        // The TEST_APPS t-native app gives no video parameter, so hasVideoParam() must report
        // false.
        assertFalse(MosVideoParam.hasVideoParam());
    }
}
