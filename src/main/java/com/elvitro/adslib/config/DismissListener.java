/*
 * A single callback that OutsideTouchDialog invokes; NativeInterstitialDialog uses it to close its
 * dialog and report onADClose.
 */
package com.elvitro.adslib.config;

public interface DismissListener {
    void onDismiss();
}
