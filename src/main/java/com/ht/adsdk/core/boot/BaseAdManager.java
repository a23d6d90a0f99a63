/*
 * Base for the ad manager. It holds one field per ad manager interface, none of which are assigned
 * in this class, and drives them from the main Activity's lifecycle. attachBaseContext must run
 * first: it loads AdConfigHolder, pre-initializes HTStat and registers an HTLifecycle built from
 * the subclass's callbacks. After onCreate, a repeating main-looper task calls doScheduleTask
 * every AppConst.SCHEDULE_TIME_PERIOD until destroy cancels it. destroy tears down every manager
 * except applogManager.
 */
package com.ht.adsdk.core.boot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.manager.IHTApplogManager;
import com.ht.adsdk.core.manager.IHTBannerManager;
import com.ht.adsdk.core.manager.IHTInterstitialManager;
import com.ht.adsdk.core.manager.IHTNativeManager;
import com.ht.adsdk.core.manager.IHTNetworkManager;
import com.ht.adsdk.core.manager.IHTRewardManager;
import com.ht.adsdk.core.manager.IHTShilingManager;
import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.SPUtils;

/**
 * 广告管理基类：持有各广告管理器，随主 Activity 的生命周期运行定时任务
 */
public abstract class BaseAdManager {
    protected Application app;
    protected IHTBannerManager bannerManager;
    protected IHTBannerManager banner2Manager;
    protected IHTRewardManager rewardManager;
    protected IHTInterstitialManager fullVideoManager;
    protected IHTInterstitialManager insertManager;
    protected IHTInterstitialManager complexInterManager;
    protected IHTNativeManager selfRenderManager;
    protected IHTNativeManager selfRender2Manager;
    protected IHTApplogManager applogManager;
    protected IHTNetworkManager networkManager;
    protected IHTShilingManager shilingManager;
    // 当前组合广告类型
    protected int currComplexAdType;

    private final Handler mScheduleHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself after each run, making a loop with a fixed period. The delay is counted from
     * the end of doScheduleTask, so a slow task pushes back the next run.
     */
    private final Runnable mScheduleTask = new Runnable() {
        @Override
        public void run() {
            doScheduleTask();
            mScheduleHandler.postDelayed(this, AppConst.SCHEDULE_TIME_PERIOD);
        }
    };

    public void attachBaseContext(Application application) {
        app = application;
        AdConfigHolder.load(application);
        HTStat.getInstance().preinit(application);
        // Both abstract callbacks are fetched once here, and HTLifecycle keeps those instances
        // from then on.
        application.registerActivityLifecycleCallbacks(new HTLifecycle(getMainClassLifecycleCallback(), getHotSplashCallback()));
    }

    public void init(Context context) {
        SPUtils.updateActiveTime(context);
    }

    public void onCreate(Activity activity) {
        // Removing first keeps a single pending run when onCreate is called again, for example
        // after the main Activity is recreated. Without it, two loops would stack up.
        mScheduleHandler.removeCallbacks(mScheduleTask);
        mScheduleHandler.postDelayed(mScheduleTask, AppConst.SCHEDULE_TIME_PERIOD);
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
        selfRenderManager.resume();
        selfRender2Manager.resume();
    }

    public void onPause(Activity activity) {
        selfRenderManager.pause();
        selfRender2Manager.pause();
    }

    public void onStop(Activity activity) {
    }

    public void destroy(Activity activity) {
        // Cancels the loop first so no further doScheduleTask runs after the managers below are
        // destroyed.
        mScheduleHandler.removeCallbacks(mScheduleTask);
        bannerManager.destroy();
        banner2Manager.destroy();
        rewardManager.destroy();
        fullVideoManager.destroy();
        insertManager.destroy();
        complexInterManager.destroy();
        selfRenderManager.destroy();
        selfRender2Manager.destroy();
        networkManager.destroy();
        shilingManager.destroy();
    }

    /**
     * 组合广告：1 全屏视频；2 全屏视频，关闭后接插屏；3 插屏
     */
    public void showComplexAd(int type) {
        currComplexAdType = type;
        // Types 1 and 2 use the same manager here. Any value other than 1, 2 or 3, such as 0,
        // shows nothing but still updates currComplexAdType.
        if (type == 1 || type == 2) {
            complexInterManager.showInterAd();
        } else if (type == 3) {
            insertManager.showInterAd();
        }
    }

    public IHTBannerManager getBannerManager() {
        return bannerManager;
    }

    public IHTBannerManager getBanner2Manager() {
        return banner2Manager;
    }

    public IHTRewardManager getRewardManager() {
        return rewardManager;
    }

    public IHTInterstitialManager getFullVideoManager() {
        return fullVideoManager;
    }

    public IHTInterstitialManager getInsertManager() {
        return insertManager;
    }

    public IHTNativeManager getSelfRenderManager() {
        return selfRenderManager;
    }

    public IHTNativeManager getSelfRender2Manager() {
        return selfRender2Manager;
    }

    public IHTNetworkManager getNetworkManager() {
        return networkManager;
    }

    public IHTShilingManager getShilingManager() {
        return shilingManager;
    }

    public IHTApplogManager getApplogManager() {
        return applogManager;
    }

    /**
     * Runs on the main thread once per AppConst.SCHEDULE_TIME_PERIOD, from the main Activity's
     * onCreate until destroy.
     */
    protected abstract void doScheduleTask();

    /**
     * Fetched once in attachBaseContext. HTLifecycle calls it only for the main Activity.
     */
    protected abstract HTLifecycle.Callback getMainClassLifecycleCallback();

    /**
     * Fetched once in attachBaseContext. HTLifecycle calls it when the app returns from the
     * background.
     */
    protected abstract HTLifecycle.HotSplashCallback getHotSplashCallback();
}
