/*
 * Callbacks for ElviTroTool.init: the tests and the start app wait until one of these two methods
 * has run.
 */
package com.elvitro.adslib;

public interface ElviTroListener {
    void onSuccess();

    void onFail(MosError error);
}
