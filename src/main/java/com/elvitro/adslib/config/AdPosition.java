/*
 * Holds the ad units configured for one position and chooses among them. addUnit appends every
 * unit to units, and units with a usable rate also get a cumulative entry in rates. pickUnit draws
 * a weighted random id from rates and then scans units for it. The find methods search units by
 * type in insertion order and, like pickUnit, return a new unit with id "0" and rate 100 instead
 * of null when nothing fits.
 */
package com.elvitro.adslib.config;

import android.util.Log;

import java.util.ArrayList;

// 广告位配置
public class AdPosition {
    /**
     * Every added unit in insertion order, including units with rate 0 that never get an entry in
     * rates.
     */
    private ArrayList<AdUnit> units = new ArrayList<>();
    /**
     * Running totals: each entry's cumulativeRate is the sum of the rates added before it plus its
     * own, so the last entry holds the total weight of the draw.
     */
    private ArrayList<RateEntry> rates = new ArrayList<>();
    public String posSign;

    public class RateEntry {
        public String unitId;
        public int cumulativeRate;    // 累计比例 

        public RateEntry(String uid, int rate) {
            unitId = uid;
            cumulativeRate = rate;
        }
    }

    public AdPosition(String pos) {
        posSign = pos;
    }

    public AdUnit pickUnit() {
        String uid = "";
        int size = rates.size();
        // With rates empty, uid stays the empty string for the scan below.
        if (size > 0) {
            if (size == 1) {
                uid = rates.get(0).unitId;
            } else {
                RateEntry last = rates.get(size - 1);
                int total = last.cumulativeRate;
                // roll is in [0, total); with entries A:30 and B:80, rolls 0 to 30 pick A and
                // rolls 31 to 79 pick B, because the test below uses <=.
                int roll = (int) (Math.random() * total);
                Log.d("AdsLog", " AdsPosKey getAdsPos TotalRate：" + total + ", randRate:" + roll);
                for (int i = 0; i < size; i++) {
                    RateEntry entry = rates.get(i);
                    if (roll <= entry.cumulativeRate) {
                        uid = entry.unitId;
                        Log.d("AdsLog", " AdsPosKey getAdsPos select unityid：" + uid);
                        break;
                    }
                }
                // Falls back to the last entry if the loop ended without setting uid.
                if (uid.isEmpty()) {
                    uid = last.unitId;
                }
            }
        }

        for (int i = 0; i < units.size(); i++) {
            AdUnit unit = units.get(i);
            if (unit.unitId == uid) {
                Log.d("AdsLog", " AdsPosKey getAdsPos select unityid：" + uid + ", type:" + unit.type);
                return unit;
            }
        }
        Log.d("AdsLog", " AdsPosKey getAdsPos 未找到" + " mPosSign:" + posSign);
        return new AdUnit(AdConstants.ADSPOS_TYPE_GENERAL, "0", 100);
    }

    public AdUnit findUnitByType(String type_) {
        for (int i = 0; i < units.size(); i++) {
            AdUnit unit = units.get(i);
            if (unit.type.equals(type_)) {
                return unit;
            }
        }
        Log.d("AdsLog", " AdsPosKey getAdsPos  type_：" + type_ + "未找到" + " mPosSign:" + posSign);
        return new AdUnit(type_, "0", 100);
    }

    public void addUnit(String type, String unit_id, int rate) {
        AdUnit unit = new AdUnit(type, unit_id, rate);
        units.add(unit);
        // Only rates 1 to 99 join the weighted draw; zero, negative and over-100 rates keep the
        // unit findable by type but leave it out of pickUnit.
        if (rate > 0 && rate < 100) {
            int total = 0;
            if (rates.size() > 0) {
                total = rates.get(rates.size() - 1).cumulativeRate;
            }
            total += rate;
            RateEntry entry = new RateEntry(unit_id, total);
            rates.add(entry);
            Log.d("AdsLog", " AdsPosKey addAdsPos unit_id_：" + unit_id + ", curRate:" + total);
        } else if (rate == 100) {
            rates.clear();
            RateEntry entry = new RateEntry(unit_id, rate);
            rates.add(entry);
        }
    }

    public AdUnit findUnitExcludingType(String extype) {
        for (int i = 0; i < units.size(); i++) {
            AdUnit unit = units.get(i);
            // Returns the first unit whose type differs; the unit built below when none does
            // carries the excluded type itself.
            if (!unit.type.equals(extype))
                return unit;
        }
        Log.d("AdsLog", " AdsPosKey getAdsPos 排除 extype_：" + extype + "未找到" + " mPosSign:" + posSign);
        return new AdUnit(extype, "0", 100);
    }

    public boolean hasValidUnit() {
        for (int i = 0; i < units.size(); i++) {
            AdUnit unit = units.get(i);
            // Units with rate 0 or less do not count, even when isValid() holds.
            if (unit.rate > 0 && unit.isValid())
                return true;
        }
        return false;
    }

    /**
     * Starts every unit, including those left out of the weighted draw.
     */
    public void startAll() {
        Log.d("AdsLog", "AdsPos：mPosSign:" + posSign);
        for (int i = 0; i < units.size(); i++) {
            AdUnit unit = units.get(i);
            unit.start();
        }
    }
}
