package com.ht.adsdk.core.manager.callback;

/**
 * Interstitial hooks; each is empty, override the ones needed.
 */
public class HTInterstitialCallback {
    public void onInterstitialShow() {
    }

    public void onInterstitialShowFail() {
    }

    public void onInterstitialClick() {
    }

    public void onInterstitialClosed() {
    }

    public void onVideoComplete() {
    }
}
