// Stand-in for the ad mediation SDK's auto-loading interstitial (outside SDK, not served by any registry):
// loads placements on the main looper, plays a shown ad over PLAY_MILLIS, then loads it again.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ATInterstitialAutoAd {
    public static final long PLAY_MILLIS = 15000L;
    public static final double ECPM = 20.0;

    /** Test hook: the next show reports show and video start, then close without video end. */
    public static volatile boolean nextShowClosedEarly;
    /** Test hook: the next show reports only onInterstitialAdVideoError. */
    public static volatile boolean nextShowFails;
    public static volatile int showCount;
    public static volatile String lastShownId;

    private static final Set<String> READY = ConcurrentHashMap.newKeySet();
    private static volatile ATInterstitialAutoLoadListener loadListener;
    private static Handler handler;

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds != null) {
            for (String id : placementIds) {
                load(id);
            }
        }
    }

    public static boolean isAdReady(String placementId) {
        return placementId != null && READY.contains(placementId);
    }

    public static synchronized void show(Activity activity, String placementId, ATInterstitialAutoEventListener l) {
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
                if (l != null) l.onInterstitialAdVideoError(new AdError("-2", "video play failed"));
                load(placementId);
            });
            return;
        }
        boolean early = nextShowClosedEarly;
        nextShowClosedEarly = false;
        h.post(() -> {
            if (l != null) {
                l.onInterstitialAdShow(info);
                l.onInterstitialAdVideoStart(info);
            }
            if (early) {
                if (l != null) l.onInterstitialAdClose(info);
                load(placementId);
            }
        });
        if (!early) {
            h.postDelayed(() -> {
                if (l != null) {
                    l.onInterstitialAdVideoEnd(info);
                    l.onInterstitialAdClose(info);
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
        loadListener = null;
        nextShowClosedEarly = false;
        nextShowFails = false;
        showCount = 0;
        lastShownId = null;
    }

    private static void load(String id) {
        ATInterstitialAutoLoadListener l = loadListener;
        handler().post(() -> {
            if (id == null || id.isEmpty()) {
                if (l != null) l.onInterstitialAutoLoadFail(id, new AdError("-1", "placement id is empty"));
                return;
            }
            READY.add(id);
            if (l != null) l.onInterstitialAutoLoaded(id);
        });
    }

    private static synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
