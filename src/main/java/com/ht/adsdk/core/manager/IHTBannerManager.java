package com.ht.adsdk.core.manager;

/**
 * Banner control: init once, load, reshow a closed banner, then destroy.
 */
public interface IHTBannerManager {
    boolean init();
    boolean isInit();
    void loadBannerAd();
    void refreshBanner();
    void destroy();
}
