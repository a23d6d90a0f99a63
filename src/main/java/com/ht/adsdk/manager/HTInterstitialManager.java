/*
 * Shows full-screen interstitial ads for one unit id through the ad SDK's auto-loading
 * interstitial API; preinit registers the configured unit ids with that API. The constructor
 * builds a single event listener that every show reuses. The listener forwards show, click, close
 * and video events to the caller's callback, sends statistics, and updates the shared HTMonitor
 * counters and flags.
 */
package com.ht.adsdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.core.manager.IHTInterstitialManager;
import com.ht.adsdk.core.manager.callback.HTInterstitialCallback;
import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.manager.utils.HTAdInfoUtils;

public class HTInterstitialManager implements IHTInterstitialManager {
    private static final String TAG = "HT_AD_" + HTInterstitialManager.class.getSimpleName();
    private Activity activity;
    private String adUnitId;
    private AdEnums.AdType adType;
    private HTInterstitialCallback htInterstitialCallback;
    /**
     * True only once a listener exists for a non-empty unit id; showInterAd and isInterAdReady
     * both depend on it.
     */
    private boolean isInitial;

    private ATInterstitialAutoEventListener atInterstitialAutoEventListener;

    /**
     * Registers the configured auto-load unit ids with the SDK using the application context
     * rather than the activity; these callbacks only log.
     */
    public static void preinit(Activity activity) {
        ATInterstitialAutoAd.init(activity.getApplicationContext(), AdConfigHolder.getInterstitialAutoLoadUnitIds(), new ATInterstitialAutoLoadListener() {
            @Override
            public void onInterstitialAutoLoaded(String s) {
                HTLog.d(TAG, "interstitialAutoLoaded: " + s);
            }

            @Override
            public void onInterstitialAutoLoadFail(String s, AdError adError) {
                HTLog.d(TAG, "interstitialAutoLoad fail, msg=" + adError.getFullErrorInfo());
            }
        });
    }

    public HTInterstitialManager(AdEnums.AdType adType, Activity activity, String adUnitId, HTInterstitialCallback htInterstitialCallback) {
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.htInterstitialCallback = htInterstitialCallback;
        this.activity = activity;
        initAdLoader();
    }

    @Override
    public void loadInterAd(boolean isReLoad) {
    }

    /**
     * adLoading is raised before the show call and lowered again by the show callback or the
     * video-error callback.
     */
    @Override
    public void showInterAd() {
        if (isInterAdReady()) {
            HTMonitor.adLoading = true;
            ATInterstitialAutoAd.show(activity, adUnitId, atInterstitialAutoEventListener);
        }
    }

    @Override
    public boolean isInterAdReady() {
        return isInitial  && ATInterstitialAutoAd.isAdReady(adUnitId);
    }

    @Override
    public void destroy() {
        if (!isInitial) {
            return;
        }
        activity = null;
    }

    /**
     * An empty unit id leaves isInitial false and no listener built, so the ad never reports
     * ready.
     */
    private void initAdLoader() {
        if (TextUtils.isEmpty(adUnitId)) {
            isInitial = false;
            return;
        }
        atInterstitialAutoEventListener = new ATInterstitialAutoEventListener() {
            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                htInterstitialCallback.onInterstitialClick();
                HTStat.getInstance().adClick(activity, adType, adUnitId, HTAdInfoUtils.toHTAdInfo(atAdInfo));
            }

            // activeAdCount rises on each show and falls on each close, so it tracks interstitials
            // currently on screen.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                HTMonitor.activeAdCount.getAndIncrement();
                HTMonitor.adLoading = false;
                htInterstitialCallback.onInterstitialShow();
                HTStat.getInstance().adShow(activity, adType, adUnitId, HTAdInfoUtils.toHTAdInfo(atAdInfo));
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // The close time is stored as the last show time, marking when the most recent
                // interstitial ended.
                HTMonitor.activeAdCount.getAndDecrement();
                HTMonitor.adLastShowTime = System.currentTimeMillis();
                htInterstitialCallback.onInterstitialClosed();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                htInterstitialCallback.onVideoComplete();
                HTStat.getInstance().adShowEnd(activity, adType, adUnitId, AdEnums.AdShowResult.success, HTAdInfoUtils.toHTAdInfo(atAdInfo));
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A playback error ends the show attempt, so the loading flag is cleared here too;
                // the stats call gets no ad info.
                HTMonitor.adLoading = false;
                htInterstitialCallback.onInterstitialShowFail();
                HTStat.getInstance().adShowEnd(activity, adType, adUnitId, AdEnums.AdShowResult.fail, null);

            }
        };
        isInitial = true;
    }

}
