package com.ht.adsdk.core.config;

import com.ht.adsdk.core.constants.AppConst;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 进程内的广告状态. All static; times are System.currentTimeMillis() values.
 */
public class HTMonitor {
    // 正在展示的广告数
    public static final AtomicInteger activeAdCount = new AtomicInteger(0);
    // 广告请求中
    public static volatile boolean adLoading = false;
    // 最近一次广告关闭时间, 0 if none yet
    public static volatile long adLastShowTime = 0;
    public static int scheduleTimes = 0;
    public static int timingAdShowTimes = 0;
    // started minus stopped activities, kept by HTLifecycle
    public static int startedActivities = 0;
    // 最近一次定时广告时间, starts at the SDK's start
    public static long lastTimingAdTime = System.currentTimeMillis();

    private HTMonitor() {
    }

    public static boolean isRunningForeground() {
        return startedActivities > 0;
    }

    /**
     * True when no ad is loading and DAEMON_AD_INTERVAL ms have passed since the later of the last
     * ad close and the last timing ad; a true result records now as the last timing ad.
     */
    public static synchronized boolean isScheduleReady() {
        if (adLoading) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - Math.max(adLastShowTime, lastTimingAdTime) < AppConst.DAEMON_AD_INTERVAL) {
            return false;
        }
        lastTimingAdTime = now;
        return true;
    }
}
