/*
 * Interstitial slot contract; BaseAdManager holds three instances of it.
 */
package com.ht.adsdk.core.manager;

public interface IHTInterstitialManager {
    void loadInterAd(boolean isReLoad);
    void showInterAd();
    boolean isInterAdReady();
    void destroy();
}
