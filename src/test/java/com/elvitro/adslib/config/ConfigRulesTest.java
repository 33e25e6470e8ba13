/*
 * Feeds JSON answers to ConfigParser and builds AdPosition objects by hand to pin down parsing and
 * unit choice. parseInitResponse both returns an error and stores what it parsed, which the tests
 * then read through MosData's SDK configs. Positions are filled with addUnit(type, id, rate) and
 * queried with pickUnit and the find methods.
 */
package com.elvitro.adslib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvitro.adslib.MosError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the config rests on: how an answer is parsed and how a position picks its unit. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {

    @Test
    public void parserPassesOnRefusalsAndRejectsWhatItCannotRead() {
        // A non-zero resCode is passed on as it came, with resMsg as the message.
        MosError refused = ConfigParser.parseInitResponse("{\"resCode\": 7, \"resMsg\": \"closed\"}");
        assertEquals(7, refused.getErrorCode());
        assertEquals("closed", refused.getErrorMsg());
        // Code 1100 covers both an accepted answer whose data holds nothing usable and text that
        // is not JSON at all.
        assertEquals(1100, ConfigParser.parseInitResponse("{\"resCode\": 0, \"result\": {\"data\": {}}}").getErrorCode());
        assertEquals(1100, ConfigParser.parseInitResponse("<html>").getErrorCode());
    }

    @Test
    public void parserSkipsAbsentPositionArrays() throws Exception {
        // The answer carries only a Banner array; the absent position arrays must not fail the
        // parse, which still returns 0.
        assertEquals(0, ConfigParser.parseInitResponse("{\"resCode\": 0, \"result\": {\"data\": {\"gdt\": "
                + "{\"app_id\": \"a\", \"Banner\": [{\"type\": \"native\", \"unit_id\": \"b\", \"priority\": \"100\"}]}}}}").getErrorCode());
        // The main SDK's config is read after parsing, so parseInitResponse has already stored it;
        // a position without an array still has a cache, only with no valid unit.
        SdkConfig main = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN);
        assertEquals("b", main.getPosCache(AdConstants.ADSPOS_BANNER).pickUnit().unitId);
        assertFalse(main.getPosCache(AdConstants.ADSPOS_SPLASH).hasValidUnit());
        assertNull(ConfigParser.parseAdPosition(AdConstants.ADSPOS_SPLASH, new JSONObject("{}")));
    }

    @Test
    public void aMissingOrNonNumericPriorityKeepsTheUnitButNeverPicksIt() {
        // Priorities arrive as strings such as "100"; here one unit has none and the other has
        // "high".
        assertEquals(0, ConfigParser.parseInitResponse("{\"resCode\": 0, \"result\": {\"data\": {\"gdt\": {\"app_id\": \"a\", \"Custom\": "
                + "[{\"type\": \"n1\", \"unit_id\": \"c\"}, {\"type\": \"t1\", \"unit_id\": \"t\", \"priority\": \"high\"}]}}}}").getErrorCode());
        AdPosition custom = MosData.getSdkConfig(AdConstants.ADSSDK_TYPE_MAIN).getPosCache(AdConstants.ADSPOS_CUSTOM);
        assertEquals("c", custom.findUnitByType("n1").unitId);
        assertEquals("t", custom.findUnitByType("t1").unitId);
        // Both units are stored and found by type, yet neither may be picked, so pickUnit falls
        // back to an invalid unit.
        assertFalse(custom.pickUnit().isValid());
    }

    @Test
    public void aRateOf100ReplacesEarlierEntries() {
        AdPosition position = new AdPosition("p");
        // A rate of 100 clears the units added before it, so every one of the 50 picks must be b.
        position.addUnit("native", "a", 50);
        position.addUnit("general", "b", 100);
        for (int i = 0; i < 50; i++) {
            assertEquals("b", position.pickUnit().unitId);
        }
    }

    @Test
    public void theWeightedPickFollowsTheCumulativeRates() {
        AdPosition position = new AdPosition("p");
        position.addUnit("native", "a", 20);
        // A rate of 0 adds no share, so never must never be picked.
        position.addUnit("native", "never", 0);
        position.addUnit("native", "b", 60);
        int a = 0;
        for (int i = 0; i < 4000; i++) {
            String picked = position.pickUnit().unitId;
            assertTrue(picked.equals("a") || picked.equals("b"));
            a += picked.equals("a") ? 1 : 0;
        }
        // a holds 20 of the cumulative 80, about 1000 of 4000 picks; the wide 700 to 1400 window
        // makes a chance failure very unlikely.
        assertTrue("a picked " + a + " times of 4000", a > 700 && a < 1400);
    }

    @Test
    public void anEmptyPositionFallsBackToAnInvalidUnit() {
        AdUnit unit = new AdPosition("p").pickUnit();
        // With no units at all, pickUnit returns an invalid unit of the general type rather than
        // null.
        assertEquals(AdConstants.ADSPOS_TYPE_GENERAL, unit.type);
        assertFalse(unit.isValid());
    }

    @Test
    public void findUnitExcludingTypeTakesTheFirstOfAnotherType() {
        AdPosition position = new AdPosition("p");
        position.addUnit("general", "g", 100);
        position.addUnit("native", "n", 0);
        position.addUnit("template", "t", 0);
        // The first unit of another type wins in order of addition: excluding general gives n
        // ahead of t, and excluding native gives g.
        assertEquals("n", position.findUnitExcludingType("general").unitId);
        assertEquals("g", position.findUnitExcludingType("native").unitId);
        AdPosition general = new AdPosition("q");
        general.addUnit("general", "g", 100);
        // With only the excluded type present, the result is an invalid unit, not null.
        assertFalse(general.findUnitExcludingType("general").isValid());
    }
}
