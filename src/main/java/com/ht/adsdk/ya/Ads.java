/*
 * Static entry points that forward ad requests to the managers held by AdManager. Each show call
 * first bumps its own counter. A reward video shows only once its counter passes the configured
 * skip count. An insert shows only outside the cooldown and while no ad is active, per HTMonitor.
 * Reward completion and failure are declared native, so their bodies live outside Java.
 */
package com.ht.adsdk.ya;

import com.ht.adsdk.boot.AdManager;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.manager.handler.HTHandler;

import java.util.ArrayList;

public class Ads {

    private static final String TAG = "HT_AD_" + "Ads";

    /**
     * Replaced on each reward show that passes the skip check; skipped calls leave the previous
     * value in place.
     */
    public static ArrayList<Object> rewardArgs;
    /**
     * These counters are never reset, and of the three only rewardVideoCount is read.
     */
    private static int insertCount = 0;
    private static int fullVideoCount = 0;
    private static int rewardVideoCount = 0;

    public static void showBanner() {
        AdManager.getInstance().getBannerManager().refreshBanner();
    }


    public static native void showRewardVideoComplete();

    public static native void showRewardVideoFailure();

    public static void showRewardVideo(ArrayList<Object> args) {
        HTLog.d(TAG, "showRewardVideo by ads.");
        rewardVideoCount = rewardVideoCount + 1;
        // With a skip count of 2, the first and second calls do nothing, and the third and later
        // calls show the ad.
        if (rewardVideoCount > AdConfigHolder.gmUnitIdConfig.getSkipRewardCount()) {
            rewardArgs = args;
            AdManager.getInstance().getRewardManager().showRewardAd(true);
        }
    }

    public static void showFullVideo() {
        fullVideoCount = fullVideoCount + 1;
        AdManager.getInstance().getFullVideoManager().showInterAd();
    }

    public static void showInsert() {
        insertCount = insertCount + 1;
        if (canShowInsert()) {
            AdManager.getInstance().getInsertManager().showInterAd();
        }
    }

    //插屏是否可展示：不在冷却时间内且没有正在展示的广告
    private static boolean canShowInsert() {
        int coolDownSecond = AdConfigHolder.gmUnitIdConfig.getInsertCoolDownSecond();
        if (coolDownSecond > 0) {
            // Integer division truncates, so with a 30 second cooldown and 30.9 s elapsed,
            // passedSecond is 30, which is still blocked.
            long passedSecond = (System.currentTimeMillis() - HTMonitor.adLastShowTime) / 1000;
            if (passedSecond <= coolDownSecond) {
                return false;
            }
        }

        // Any positive active ad count blocks the insert even after the cooldown has run out.
        return HTMonitor.activeAdCount.get() <= 0;
    }

    /**
     * Posts with no delay, so the action runs on the main thread through handleMsg rather than on
     * the caller's thread.
     */
    public static void sendAdMessage(int what) {
        HTHandler.getInstance().send(what, 0);
    }

}
