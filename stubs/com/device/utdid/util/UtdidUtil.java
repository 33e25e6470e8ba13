// Stand-in for the device id library (not served by any registry): an id made once per install and
// kept in the app's SharedPreferences.
package com.device.utdid.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UtdidUtil {
    private static final String PREFS = "utdid";
    private static final String KEY = "utdid";

    public static String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
