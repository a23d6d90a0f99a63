package com.ht.adsdk.core.manager;

import com.ht.adsdk.core.manager.callback.HTRewardCallback;

public interface IHTRewardManager {
    void loadRewardAd();
    /**
     * The no-arg overload leaves the cancelOnFinish choice to the implementation.
     */
    void loadRewardAd(boolean cancelOnFinish);
    boolean isRewardAdReady();
    void showRewardAd(boolean cancelOnFinish);
    boolean isShowCompleted();
    void setCallback(HTRewardCallback callback);
    void destroy();
}
