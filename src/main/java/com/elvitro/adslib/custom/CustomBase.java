/*
 * Holds the activity, unit id and listener that custom ad implementations share; subclasses read
 * these protected fields.
 */
package com.elvitro.adslib.custom;

import android.app.Activity;

import com.elvitro.adslib.MosCustomADListener;

/**
 * Shared state for custom ads. mPositionId is the unit id the ad is loaded for.
 */
public class CustomBase {
    protected Activity activity;
    protected String mPositionId;
    protected MosCustomADListener listener;

    public CustomBase(Activity activity, String style, String positionId, MosCustomADListener listener) {
        this.activity = activity;
        // positionId is stored as the unit id; the style argument is not kept.
        this.mPositionId = positionId;
        this.listener = listener;
    }

    public void show(int count) {
    }
}
