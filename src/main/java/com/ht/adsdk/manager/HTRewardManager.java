/*
 * Wraps the auto-loading reward video API for a single ad unit. The constructor builds one event
 * listener and registers custom extras for the unit. showRewardAd plays an ad that preinit's
 * background loading has made ready, and that listener's callbacks then drive all state. Play-end
 * or reward events set isShowCompleted, which is read at close to choose between a completion or
 * failure callback and a success or skip stat. The shared HTMonitor fields track whether an ad
 * request is in flight, how many ads are on screen and when the last one closed.
 */
package com.ht.adsdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.core.manager.IHTRewardManager;
import com.ht.adsdk.core.manager.callback.HTRewardCallback;
import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.ChannelUtils;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.manager.utils.HTAdInfoUtils;
import com.ht.adsdk.ya.Ads;
import com.ht.adsdk.ya.AdsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 激励视频
 */
public class HTRewardManager implements IHTRewardManager {

    private static final String TAG = "HT_AD_" + HTRewardManager.class.getSimpleName();

    /**
     * True only after initAdLoader has run with a non-empty unit ID; show, readiness and
     * completion queries all check it first.
     */
    private boolean isInitial;
    /**
     * Captured on each show call and read by the listener callbacks of that show, deciding whether
     * the outcome is reported to AdsListener with Ads.rewardArgs.
     */
    private boolean needCallback;
    private Activity activity;
    private String adUnitId;
    private HTRewardCallback htRewardCallback;
    /**
     * Built once in initAdLoader and stays null when the unit ID is empty, but show is gated on
     * isInitial so a null listener is never passed.
     */
    private ATRewardVideoAutoEventListener atRewardVideoAutoEventListener;

    //广告是否全部观看完毕
    private boolean isShowCompleted;


    /**
     * 预初始化
     */
    public static void preinit(Activity activity){
        // Registers the configured unit IDs with the application context; load results are only
        // logged, and readiness is queried later through isAdReady.
        ATRewardVideoAutoAd.init(activity.getApplicationContext(), AdConfigHolder.getRewardAutoLoadUnitIds(), new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoaded(String placementId) {
                HTLog.d(TAG, "rewardVideoAutoLoaded: " + placementId);
            }

            @Override
            public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
                HTLog.d(TAG, "rewardVideoAutoLoad fail, msg=" + adError.getFullErrorInfo());
            }
        });
    }

    /**
     * initAdLoader runs only here, so a manager created with an empty unit ID stays uninitialised
     * for its whole life.
     */
    public HTRewardManager(Activity activity, String adUnitId, HTRewardCallback htRewardCallback) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.htRewardCallback = htRewardCallback;
        initAdLoader();
    }

    @Override
    public void setCallback(HTRewardCallback htRewardCallback) {
        this.htRewardCallback = htRewardCallback;
    }

    @Override
    public void loadRewardAd() {

    }

    @Override
    public void loadRewardAd(boolean force) {

    }

    @Override
    public void showRewardAd(boolean needCallback) {
        this.needCallback = needCallback;
        // When the channel needs no ads, the reward is granted at once as a completed view and the
        // ad SDK is never touched.
        if(!ChannelUtils.needAd()){
            if(needCallback) {
                AdsListener.showRewardVideoComplete(Ads.rewardArgs);
            }
            return;
        }
        // If the manager is uninitialised or no ad is ready, the call returns silently and no
        // callback of any kind fires.
        if(isInitial && ATRewardVideoAutoAd.isAdReady(adUnitId)) {
            // Marks a show in flight; cleared again by either play start or play failure.
            HTMonitor.adLoading = true;
            ATRewardVideoAutoAd.show(activity, adUnitId, atRewardVideoAutoEventListener);
        }
    }

    @Override
    public boolean isRewardAdReady() {
        return isInitial && ATRewardVideoAutoAd.isAdReady(adUnitId);
    }

    @Override
    public boolean isShowCompleted() {
        // Reflects the most recent show only, since each play start resets it to false.
        if(!isInitial) return false;
        return isShowCompleted;
    }

    @Override
    public void destroy() {
        if(!isInitial)return;
        activity = null;
    }

    private void initAdLoader(){
        // An empty or null unit ID leaves no listener and no extras registered.
        if(TextUtils.isEmpty(adUnitId)){
            isInitial = false;
            return;
        }
        //自定义激励事件监听器
        atRewardVideoAutoEventListener = new ATRewardVideoAutoEventListener() {
            //视频播放
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                HTLog.d(TAG, "onRewardedVideoAdPlayStart, ecpm: " + entity.getEcpm() + ", revenue: " + entity.getPublisherRevenue());

                //广告开始播放，请求中标志置为false
                HTMonitor.activeAdCount.getAndIncrement();
                HTMonitor.adLoading = false;

                // Reset here so a previous show's completion cannot carry over into this one.
                isShowCompleted = false;

                htRewardCallback.onRewardedAdShow();

                //上报广告开始播放
                HTStat.getInstance().adShow(activity, AdEnums.AdType.REWARD_VIDEO, adUnitId, HTAdInfoUtils.toHTAdInfo(entity));
            }

            //视频播放结束
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // Play end and reward both set the same flag; either event alone is enough for the
                // close to count as a success.
                if(!isShowCompleted){
                    isShowCompleted = true;
                }
            }

            //视频播放失败
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                HTLog.d(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());

                // Clears the loading flag just as play start does, so a failed show does not leave
                // it set.
                HTMonitor.adLoading = false;
                isShowCompleted = false;

                if(needCallback) {
                    AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                }

                htRewardCallback.onRewardedAdShowFail();

                //上报广告播放失败
                HTStat.getInstance().adShowEnd(activity, AdEnums.AdType.REWARD_VIDEO, adUnitId, AdEnums.AdShowResult.fail, HTAdInfoUtils.toHTAdInfo(entity));
            }

            //视频播放关闭
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                HTMonitor.activeAdCount.getAndDecrement();
                HTMonitor.adLastShowTime = System.currentTimeMillis();

                //广告播放结束的两种情况：1、播放完毕；2、中途跳过。
                if(isShowCompleted){
                    if(needCallback) {
                        AdsListener.showRewardVideoComplete(Ads.rewardArgs);
                    }

                    //上报广告播放完毕
                    HTStat.getInstance().adShowEnd(activity, AdEnums.AdType.REWARD_VIDEO, adUnitId, AdEnums.AdShowResult.success, HTAdInfoUtils.toHTAdInfo(entity));
                }else{
                    if(needCallback) {
                        AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                    }

                    //上报广告中跳过
                    HTStat.getInstance().adShowEnd(activity, AdEnums.AdType.REWARD_VIDEO, adUnitId, AdEnums.AdShowResult.skip, HTAdInfoUtils.toHTAdInfo(entity));
                }

                // Fires for both outcomes, after the result has already been reported.
                htRewardCallback.onRewardedAdClosed();
            }

            //点击广告
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                htRewardCallback.onRewardClick();

                HTStat.getInstance().adClick(activity, AdEnums.AdType.REWARD_VIDEO, adUnitId, HTAdInfoUtils.toHTAdInfo(entity));
            }

            //视频播放完毕/用户获取奖励
            @Override
            public void onReward(ATAdInfo entity) {
                if(!isShowCompleted){
                    isShowCompleted = true;
                }
            }
        };

        //透传自定义参数
        Map<String, Object> map = new HashMap<>();
        // Fixed extras are attached to this unit ID before any show can use it.
        map.put("user_id", "ht_userid");
        map.put("user_custom_data", "ht_userdata");
        ATRewardVideoAutoAd.setLocalExtra(adUnitId, map);

        isInitial = true;
    }

}
