// Stand-in for the ad mediation SDK's loaded native ad (outside SDK, not served by any registry):
// renders a coloured block with a small close child, reports impression (and video play) on the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/**
 * Draws a plain coloured block with an x child where the SDK renders the network's creative. Every
 * ad carries the same fixed eCPM in its ATAdInfo, and a video ends after a fixed PLAY_MILLIS.
 */
public class NativeAd {
    public static final long PLAY_MILLIS = 15000L;
    public static final double ECPM = 8.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final boolean video;
    private final ATAdInfo adInfo = new ATAdInfo(ECPM, ECPM / 1000, "CNY", "exact", 0);
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, boolean video) {
        this.context = context;
        this.video = video;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public String getAdType() {
        return video ? "1" : "2";
    }

    public void renderAdView(ATNativeAdView view) {
        Context ctx = view.getContext() != null ? view.getContext() : context;
        float density = ctx.getResources().getDisplayMetrics().density;
        View content = new View(ctx);
        content.setBackgroundColor(video ? Color.rgb(200, 80, 60) : Color.rgb(70, 160, 90));
        view.addView(content, new FrameLayout.LayoutParams((int) (160 * density), (int) (90 * density)));
        TextView close = new TextView(ctx);
        close.setText("x");
        close.setOnClickListener(v -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, adInfo);
        });
        view.addView(close, new FrameLayout.LayoutParams((int) (16 * density), (int) (16 * density), Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (eventListener != null) eventListener.onAdClicked(view, adInfo);
        });
        handler.post(() -> {
            if (eventListener == null) return;
            eventListener.onAdImpressed(view, adInfo);
            if (video) eventListener.onAdVideoStart(view);
        });
        if (video) {
            handler.postDelayed(() -> {
                if (eventListener != null) eventListener.onAdVideoEnd(view);
            }, PLAY_MILLIS);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        eventListener = null;
        dislikeListener = null;
    }
}
