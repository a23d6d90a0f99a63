package com.ht.adsdk.core.manager;

/**
 * Network watch: availability check and the network-lost dialog.
 */
public interface IHTNetworkManager {
    boolean isNetworkAvailable();
    void showLostDialog();
    void hideLostDialog();
    void destroy();
}
