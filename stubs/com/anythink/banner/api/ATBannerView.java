// Stand-in for the ad mediation SDK's banner view (outside SDK, not served by any registry):
// loadAd() fills the view with a coloured block and reports loaded then shown on the main looper;
// a click on the view reports onBannerClicked.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    /**
     * Every load in this stub uses this fixed eCPM, so revenue is always 0.005, whereas the SDK
     * reports each impression's own value.
     */
    public static final double ECPM = 5.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private Map<String, Object> localExtra;
    private ATBannerExListener listener;
    private ATAdInfo adInfo;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null && adInfo != null) {
                listener.onBannerClicked(adInfo);
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            // Only a missing placement id fails here, and no request is sent, unlike the SDK,
            // which fetches an ad.
            if (placementId == null || placementId.isEmpty()) {
                listener.onBannerFailed(new AdError("-1", "placement id is empty"));
                return;
            }
            removeAllViews();
            View content = new View(getContext());
            content.setBackgroundColor(Color.rgb(60, 130, 220));
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adInfo = new ATAdInfo(ECPM, ECPM / 1000, "CNY", "exact", 0);
            listener.onBannerLoaded();
            listener.onBannerShow(adInfo);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        listener = null;
        adInfo = null;
    }
}
