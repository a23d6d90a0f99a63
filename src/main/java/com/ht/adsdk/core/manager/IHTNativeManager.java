/*
 * Contract for a native ad component: refresh, show, delayed refresh, readiness and initial-state
 * checks, pause and resume, and destroy.
 */
package com.ht.adsdk.core.manager;

public interface IHTNativeManager {
    void refreshNativeAd();
    void showNativeAd();
    void sendRefreshMsg(long delay);
    boolean isNativeAdReady();
    void pause();
    void resume();
    boolean isInitial();
    void destroy();
}
