/*
 * Keeps at most one loaded native ad per ad unit, in static concurrent maps shared by all callers.
 * init creates a loader per unit and requests an ad. The load callback parks that loader's ad in
 * READY_ADS, and show takes it out, renders it and at once asks for the next. pause and resume
 * hold back and restart those requests. destroy empties every map, after which loads do nothing
 * until init runs again.
 */
package com.ht.adsdk.manager.auto;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.ht.adsdk.core.utils.HTLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 原生广告自动加载：每个广告位保持一条已加载的广告，展示后接着加载下一条
 */
public class ATNativeAuto {
    private static final String TAG = "HT_AD_" + "ATNativeAuto";
    /**
     * One loader per ad unit; calling init again with an id already present replaces its loader.
     */
    private static final Map<String, ATNative> LOADERS = new ConcurrentHashMap<>();
    /**
     * The single ad per unit waiting to be shown; a newer load for the same unit overwrites it.
     */
    private static final Map<String, NativeAd> READY_ADS = new ConcurrentHashMap<>();
    /**
     * Units whose requests are held back; load checks this set before every request.
     */
    private static final Set<String> PAUSED = ConcurrentHashMap.newKeySet();

    public static void init(Activity activity, String[] adUnitIds) {
        for (String adUnitId : adUnitIds) {
            LOADERS.put(adUnitId, new ATNative(activity.getApplicationContext(), adUnitId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // Looks the loader up by id instead of capturing it, because this listener is
                    // built before the ATNative exists. After destroy the lookup is null and the
                    // ad is dropped.
                    ATNative loader = LOADERS.get(adUnitId);
                    NativeAd nativeAd = loader == null ? null : loader.getNativeAd();
                    if (nativeAd != null) {
                        READY_ADS.put(adUnitId, nativeAd);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    HTLog.d(TAG, "nativeAutoLoad fail, msg=" + adError.getFullErrorInfo());
                }
            }));
            load(adUnitId);
        }
    }

    public static boolean isReady(String adUnitId) {
        return READY_ADS.containsKey(adUnitId);
    }

    /**
     * 展示已加载的广告，返回广告类型（"1" 为视频），没有广告时返回 null
     */
    public static String show(String adUnitId, ATNativeAdView adView, ATNativeEventListener eventListener, ATNativeDislikeListener dislikeListener) {
        // remove rather than get, so two show calls can never render the same ad.
        NativeAd nativeAd = READY_ADS.remove(adUnitId);
        if (nativeAd == null) {
            return null;
        }
        nativeAd.setNativeEventListener(eventListener);
        nativeAd.setDislikeCallbackListener(dislikeListener);
        nativeAd.renderAdView(adView);
        // The next request goes out while this ad is on screen, so the unit is refilled for the
        // following show unless it is paused.
        load(adUnitId);
        return nativeAd.getAdType();
    }

    public static void pause(String adUnitId) {
        PAUSED.add(adUnitId);
    }

    public static void resume(String adUnitId) {
        // Reloads only if the unit really was paused and has no ad waiting, so resuming a unit
        // that was never paused sends no extra request.
        if (PAUSED.remove(adUnitId) && !isReady(adUnitId)) {
            load(adUnitId);
        }
    }

    public static void destroy() {
        LOADERS.clear();
        READY_ADS.clear();
        PAUSED.clear();
    }

    private static void load(String adUnitId) {
        ATNative loader = LOADERS.get(adUnitId);
        if (loader != null && !PAUSED.contains(adUnitId)) {
            loader.makeAdRequest();
        }
    }
}
