// Stand-in for the ad mediation SDK's auto-loading reward video (outside SDK, not served by any registry):
// a show reports play start, reward and play end after the play time, then close (see AutoAdStandIn).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AutoAdStandIn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passes calls to the shared ADS object and maps its callbacks onto the listeners, calling
 * onReward just before play end. The context and activity go unused, and extras given to
 * setLocalExtra are never read.
 */
public class ATRewardVideoAutoAd {
    public static final AutoAdStandIn ADS = new AutoAdStandIn(40.0);
    private static final Map<String, Map<String, Object>> LOCAL_EXTRA = new ConcurrentHashMap<>();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        ADS.init(placementIds, new AutoAdStandIn.LoadListener() {
            @Override
            public void loaded(String id) {
                listener.onRewardVideoAutoLoaded(id);
            }

            @Override
            public void failed(String id, AdError error) {
                listener.onRewardVideoAutoLoadFail(id, error);
            }
        });
    }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) {
        LOCAL_EXTRA.put(placementId, extra);
    }

    public static boolean isAdReady(String placementId) {
        return ADS.isAdReady(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener l) {
        ADS.show(placementId, new AutoAdStandIn.Play() {
            @Override
            public void start(ATAdInfo info) {
                l.onRewardedVideoAdPlayStart(info);
            }

            @Override
            public void end(ATAdInfo info) {
                l.onReward(info);
                l.onRewardedVideoAdPlayEnd(info);
            }

            @Override
            public void close(ATAdInfo info) {
                l.onRewardedVideoAdClosed(info);
            }

            @Override
            public void fail(AdError error) {
                l.onRewardedVideoAdPlayFailed(error, null);
            }
        });
    }
}
