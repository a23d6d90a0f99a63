package com.ht.adsdk.core.manager;

import com.ht.adsdk.core.manager.callback.HTRewardCallback;

public interface IHTRewardManager {
    void loadRewardAd();
    /**
     * The no-arg overload leaves the force choice to the implementation.
     */
    void loadRewardAd(boolean force);
    boolean isRewardAdReady();
    void showRewardAd(boolean needCallback);
    boolean isShowCompleted();
    void setCallback(HTRewardCallback callback);
    void destroy();
}
