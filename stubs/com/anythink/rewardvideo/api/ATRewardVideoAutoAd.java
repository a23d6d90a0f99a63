// Stand-in for the ad mediation SDK's auto-loading reward video (outside SDK, not served by any registry):
// loads placements on the main looper, plays a shown ad over PLAY_MILLIS, rewards, then loads it again.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ATRewardVideoAutoAd {
    public static final long PLAY_MILLIS = 15000L;
    public static final double ECPM = 40.0;

    /** Test hook: the next show reports play start, then closed without reward or play end. */
    public static volatile boolean nextShowClosedEarly;
    /** Test hook: the next show reports only onRewardedVideoAdPlayFailed(error, null). */
    public static volatile boolean nextShowFails;
    public static volatile int showCount;
    public static volatile String lastShownId;

    private static final Set<String> READY = ConcurrentHashMap.newKeySet();
    private static final Map<String, Map<String, Object>> LOCAL_EXTRA = new ConcurrentHashMap<>();
    private static volatile ATRewardVideoAutoLoadListener loadListener;
    private static Handler handler;

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds != null) {
            for (String id : placementIds) {
                load(id);
            }
        }
    }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) {
        if (placementId == null) return;
        if (extra == null) LOCAL_EXTRA.remove(placementId);
        else LOCAL_EXTRA.put(placementId, extra);
    }

    public static Map<String, Object> getLocalExtra(String placementId) {
        return placementId == null ? null : LOCAL_EXTRA.get(placementId);
    }

    public static boolean isAdReady(String placementId) {
        return placementId != null && READY.contains(placementId);
    }

    public static synchronized void show(Activity activity, String placementId, ATRewardVideoAutoEventListener l) {
        if (!isAdReady(placementId)) {
            return;
        }
        READY.remove(placementId);
        showCount++;
        lastShownId = placementId;
        ATAdInfo info = new ATAdInfo(ECPM, ECPM / 1000, "CNY", "exact", 0);
        Handler h = handler();
        if (nextShowFails) {
            nextShowFails = false;
            h.post(() -> {
                if (l != null) l.onRewardedVideoAdPlayFailed(new AdError("-2", "video play failed"), null);
                load(placementId);
            });
            return;
        }
        boolean early = nextShowClosedEarly;
        nextShowClosedEarly = false;
        h.post(() -> {
            if (l != null) l.onRewardedVideoAdPlayStart(info);
            if (early) {
                if (l != null) l.onRewardedVideoAdClosed(info);
                load(placementId);
            }
        });
        if (!early) {
            h.postDelayed(() -> {
                if (l != null) {
                    l.onReward(info);
                    l.onRewardedVideoAdPlayEnd(info);
                    l.onRewardedVideoAdClosed(info);
                }
                load(placementId);
            }, PLAY_MILLIS);
        }
    }

    /** Test hook: clears all state and drops pending callbacks. */
    public static synchronized void reset() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;
        READY.clear();
        LOCAL_EXTRA.clear();
        loadListener = null;
        nextShowClosedEarly = false;
        nextShowFails = false;
        showCount = 0;
        lastShownId = null;
    }

    private static void load(String id) {
        ATRewardVideoAutoLoadListener l = loadListener;
        handler().post(() -> {
            if (id == null || id.isEmpty()) {
                if (l != null) l.onRewardVideoAutoLoadFail(id, new AdError("-1", "placement id is empty"));
                return;
            }
            READY.add(id);
            if (l != null) l.onRewardVideoAutoLoaded(id);
        });
    }

    private static synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
