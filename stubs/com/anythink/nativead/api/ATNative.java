// Stand-in for the ad mediation SDK's native ad loader (outside SDK, not served by any registry):
// makeAdRequest() makes one ad and reports it loaded on the main looper; getNativeAd() hands it out once.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATNative {
    /** Test hook: the next ad made is a video ad; reset once used. */
    public static volatile boolean nextAdIsVideo;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void makeAdRequest() {
        if (placementId == null || placementId.isEmpty()) {
            handler.post(() -> {
                if (listener != null) listener.onNativeAdLoadFail(new AdError("-1", "placement id is empty"));
            });
            return;
        }
        boolean video = nextAdIsVideo;
        nextAdIsVideo = false;
        NativeAd ad = new NativeAd(context, video);
        handler.post(() -> {
            synchronized (this) {
                loaded = ad;
            }
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    public synchronized NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
