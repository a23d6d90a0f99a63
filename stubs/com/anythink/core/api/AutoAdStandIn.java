// Stand-in core shared by the ad mediation SDK's auto-loading interstitial and reward video (outside SDK,
// not served by any registry): loads placements on the main looper, plays a shown ad over PLAY_MILLIS,
// then loads it again. Test hooks make the next show close early or fail.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AutoAdStandIn {
    public static final long PLAY_MILLIS = 15000L;

    public interface LoadListener {
        void loaded(String id);

        void failed(String id, AdError error);
    }

    /** What one show reports, in order: start, end (played to the end), close; or fail alone. */
    public interface Play {
        void start(ATAdInfo info);

        void end(ATAdInfo info);

        void close(ATAdInfo info);

        void fail(AdError error);
    }

    /** Test hook: the next show starts, then closes without reaching the end. */
    public volatile boolean nextShowClosedEarly;
    /** Test hook: the next show only fails. */
    public volatile boolean nextShowFails;
    public volatile int showCount;
    public volatile String lastShownId;

    private final double ecpm;
    private final Set<String> ready = ConcurrentHashMap.newKeySet();
    private volatile LoadListener loadListener;
    private Handler handler;

    public AutoAdStandIn(double ecpm) {
        this.ecpm = ecpm;
    }

    public void init(String[] placementIds, LoadListener listener) {
        loadListener = listener;
        if (placementIds != null) {
            for (String id : placementIds) {
                load(id);
            }
        }
    }

    public boolean isAdReady(String placementId) {
        return placementId != null && ready.contains(placementId);
    }

    public synchronized void show(String placementId, Play play) {
        if (!isAdReady(placementId)) {
            return;
        }
        ready.remove(placementId);
        showCount++;
        lastShownId = placementId;
        ATAdInfo info = new ATAdInfo(ecpm, ecpm / 1000, "CNY", "exact", 0);
        Handler h = handler();
        if (nextShowFails) {
            nextShowFails = false;
            h.post(() -> {
                play.fail(new AdError("-2", "video play failed"));
                load(placementId);
            });
            return;
        }
        boolean early = nextShowClosedEarly;
        nextShowClosedEarly = false;
        h.post(() -> play.start(info));
        h.postDelayed(() -> {
            if (!early) play.end(info);
            play.close(info);
            load(placementId);
        }, early ? 0 : PLAY_MILLIS);
    }

    /** Test hook: clears all state and drops pending callbacks. */
    public synchronized void reset() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;
        ready.clear();
        loadListener = null;
        nextShowClosedEarly = false;
        nextShowFails = false;
        showCount = 0;
        lastShownId = null;
    }

    private void load(String id) {
        LoadListener l = loadListener;
        handler().post(() -> {
            if (id == null || id.isEmpty()) {
                if (l != null) l.failed(id, new AdError("-1", "placement id is empty"));
                return;
            }
            ready.add(id);
            if (l != null) l.loaded(id);
        });
    }

    private synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
