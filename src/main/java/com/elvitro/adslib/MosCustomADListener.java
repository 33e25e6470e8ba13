/*
 * Callbacks of a custom ad load, as MosCustomADTest observes them: style n1 delivers views whose
 * close and root controls report onADClose and onADClick, and style t1 reports onADShow once per
 * delivered view.
 */
package com.elvitro.adslib;

import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface MosCustomADListener {
    void onLoadViews(List<View> views);

    void onADClick();

    void onADClose();

    void onADError(AdError adError);

    void onADShow();
}
