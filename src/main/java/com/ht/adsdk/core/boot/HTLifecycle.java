/*
 * Forwards lifecycle events of the main Activity to a Callback and tracks whether the app as a
 * whole is in the foreground. The main Activity is found by comparing its local class name with
 * AdConfigHolder.mainClassName. Every start increments HTMonitor.startedActivities and every stop
 * decrements it, across all activities. A start that takes the count from 0 to 1 after the first
 * start of the process fires HotSplashCallback.
 */
package com.ht.adsdk.core.boot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;

/**
 * 生命周期监听：把主 Activity 的生命周期交给 Callback，统计前台 Activity 数，从后台返回时触发热启动闪屏
 */
public class HTLifecycle implements Application.ActivityLifecycleCallbacks {

    public interface Callback {
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    public interface HotSplashCallback {
        void onHotSplash(Activity activity);
    }

    private final Callback mCallback;
    private final HotSplashCallback mHotSplashCallback;
    /**
     * Stays false until the first onActivityStarted, so the cold launch is not treated as a return
     * from the background.
     */
    private boolean mStartedOnce;

    public HTLifecycle(Callback callback, HotSplashCallback hotSplashCallback) {
        this.mCallback = callback;
        this.mHotSplashCallback = hotSplashCallback;
    }

    private static boolean isMainActivity(Activity activity) {
        // getLocalClassName omits the package name when the activity lives in the app's own
        // package. A null mainClassName matches no activity.
        return activity.getLocalClassName().equals(AdConfigHolder.mainClassName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isMainActivity(activity)) mCallback.onCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 从后台返回前台
        if (++HTMonitor.startedActivities == 1 && mStartedOnce) {
            mHotSplashCallback.onHotSplash(activity);
        }
        mStartedOnce = true;
        if (isMainActivity(activity)) mCallback.onStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isMainActivity(activity)) mCallback.onResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isMainActivity(activity)) mCallback.onPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decremented for every activity, main or not, so the count reaches 0 only when no
        // activity of the app remains started.
        HTMonitor.startedActivities--;
        if (isMainActivity(activity)) mCallback.onStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isMainActivity(activity)) mCallback.onDestroyed(activity);
    }
}
