/*
 * A parsed JSON object together with a flag telling whether it is valid; both fields are public
 * and can be changed.
 */
package com.elvitro.adslib.config;

import org.json.JSONObject;

// 一段解析结果
public class JsonSection {
    public JSONObject json;
    public boolean valid;

    public JsonSection(JSONObject json, boolean valid) {
        this.json = json;
        this.valid = valid;
    }
}
