/*
 * Looks up resource ids at run time by name in the app's own package, so a library layout or view
 * can be found without a compiled R reference.
 */
package com.elvitro.adslib.config;

import android.content.Context;

/**
 * Finds the app's own resources by name at run time. Returns 0 when there is none.
 */
public class ResourceHelper {
    public static int getLayoutId(Context context, String name) {
        // For example, getLayoutId(context, "x") returns 0 when the app has no layout named x, and
        // callers must check for that.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
