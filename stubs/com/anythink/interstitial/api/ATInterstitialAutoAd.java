// Stand-in for the ad mediation SDK's auto-loading interstitial (outside SDK, not served by any registry):
// a show reports show and video start, video end after the play time, then close (see AutoAdStandIn).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AutoAdStandIn;

/**
 * Passes calls to the shared ADS object and maps its callbacks onto the listeners. The context and
 * activity go unused, whereas the SDK shows the ad on that activity.
 */
public class ATInterstitialAutoAd {
    public static final long PLAY_MILLIS = AutoAdStandIn.PLAY_MILLIS;
    public static final AutoAdStandIn ADS = new AutoAdStandIn(20.0);

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        ADS.init(placementIds, new AutoAdStandIn.LoadListener() {
            @Override
            public void loaded(String id) {
                listener.onInterstitialAutoLoaded(id);
            }

            @Override
            public void failed(String id, AdError error) {
                listener.onInterstitialAutoLoadFail(id, error);
            }
        });
    }

    public static boolean isAdReady(String placementId) {
        return ADS.isAdReady(placementId);
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener l) {
        ADS.show(placementId, new AutoAdStandIn.Play() {
            @Override
            public void start(ATAdInfo info) {
                l.onInterstitialAdShow(info);
                l.onInterstitialAdVideoStart(info);
            }

            @Override
            public void end(ATAdInfo info) {
                l.onInterstitialAdVideoEnd(info);
            }

            @Override
            public void close(ATAdInfo info) {
                l.onInterstitialAdClose(info);
            }

            @Override
            public void fail(AdError error) {
                l.onInterstitialAdVideoError(error);
            }
        });
    }
}
