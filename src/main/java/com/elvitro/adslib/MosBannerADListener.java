/*
 * Banner listener base that callers subclass; each of its six overrides only calls the
 * AbstractBannerADListener version, so a subclass overrides just the events it needs.
 */
package com.elvitro.adslib;

import com.qq.e.ads.banner.AbstractBannerADListener;

public abstract class MosBannerADListener extends AbstractBannerADListener {

    @Override
    public void onADClicked() {
        super.onADClicked();
    }

    @Override
    public void onADCloseOverlay() {
        super.onADCloseOverlay();
    }

    @Override
    public void onADClosed() {
        super.onADClosed();
    }

    @Override
    public void onADExposure() {
        super.onADExposure();
    }

    @Override
    public void onADLeftApplication() {
        super.onADLeftApplication();
    }

    @Override
    public void onADOpenOverlay() {
        super.onADOpenOverlay();
    }
}
