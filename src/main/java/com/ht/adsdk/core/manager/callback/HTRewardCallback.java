package com.ht.adsdk.core.manager.callback;

/**
 * Rewarded-video hooks; each is empty, override the ones needed.
 */
public class HTRewardCallback {
    public void onRewardedAdShow() {
    }

    public void onRewardedAdShowFail() {
    }

    public void onRewardClick() {
    }

    public void onRewardedAdClosed() {
    }
}
