/*
 * Covers network-loss handling, the privacy buttons, and event tracking with activation, each
 * through the real launch path. Network changes are simulated by calling the callback the app
 * registered with Robolectric's ConnectivityManager. Tracking tests start a local TrackingServer
 * on port 18080 and stop it after the test. drain() waits until the tracking client has finished
 * its posts, and event() looks up what the server received by event name, so assertions see
 * settled results.
 */
package com.ht.adsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.bytedance.applog.AppLog;
import com.ht.adsdk.core.HTWebActivity;
import com.ht.adsdk.core.R;
import com.ht.adsdk.core.api.HTApiCallback;
import com.ht.adsdk.core.api.HTApiClient;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.JsonUtils;
import com.ht.adsdk.core.utils.PrivacyUtils;
import com.ht.adsdk.core.utils.SPUtils;
import com.ht.adsdk.manager.handler.HTHandler;
import com.ht.adsdk.server.TrackingServer;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 8-10: lost network dialog, privacy buttons, event tracking and activation. */
public class ServicesTest extends SdkTestBase {
    private TrackingServer server;

    @After
    public void stopServer() {
        // Only the tracking tests start a server; the others leave this field null.
        if (server != null) server.stop();
    }

    @Test
    public void lostNetworkShowsFixedDialogUntilBackAndReportsOnce() throws Exception {
        launchMain();
        // This is the first callback registered with the ConnectivityManager. Calling onLost and
        // onAvailable directly stands in for a real network change.
        NetworkCallback cb = shadowOf(cm()).getNetworkCallbacks().iterator().next();
        cb.onLost(null);
        idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.com_ht_adsdk_network_btn_retry));
        // Back does not dismiss the dialog; only a returning network does.
        d.onBackPressed();
        assertTrue(d.isShowing());
        cb.onAvailable(null);
        idle(0);
        assertFalse(d.isShowing());
        cb.onLost(null);
        idle(0);
        assertTrue(d.isShowing());
        // There were two losses but only one um_network_lost event, so the loss is reported once,
        // not once per loss.
        assertEquals(1, MobclickAgent.events.stream().filter("um_network_lost"::equals).count());
    }

    @Test
    public void offlineAtStartRetryRechecksAfter300ms() throws Exception {
        // With no active network at all, the app sees itself offline when it starts.
        shadowOf(cm()).setActiveNetworkInfo(null);
        launchMain();
        Dialog d = ShadowDialog.getLatestDialog();
        View retry = d.findViewById(R.id.com_ht_adsdk_network_btn_retry);
        assertTrue(d.isShowing());
        // Retry hides the dialog and checks again 300 ms later. The dialog is still hidden at 299
        // ms and shown again at 300 ms, because the network is still missing.
        retry.performClick();
        assertFalse(d.isShowing());
        idle(299);
        assertFalse(d.isShowing());
        idle(1);
        assertTrue(d.isShowing());
        shadowOf(cm()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With a connected Wi-Fi network, the same retry leaves the dialog closed.
        retry.performClick();
        idle(1000);
        assertFalse(d.isShowing());
        // Only one analytics event occurs in the whole run, though the dialog was shown twice.
        assertEquals(1, MobclickAgent.events.size());
    }

    @Test
    public void reviewModeShowsPrivacyButtonsOpeningTheirPages() throws Exception {
        // This is set before launch so the main activity starts in review mode.
        SPUtils.putBoolean(app, SPUtils.KEY_REVIEWING, true);
        Activity main = launchMain().get();
        List<ImageView> btns = buttons(main.getWindow().getDecorView());
        assertEquals(2, btns.size());
        // In view order, the privacy policy button comes before the agreement button.
        assertEquals(R.drawable.com_ht_adsdk_btn_privacy, shadowOf(btns.get(0).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.com_ht_adsdk_btn_aggreement, shadowOf(btns.get(1).getDrawable()).getCreatedFromResId());
        assertEquals(PrivacyUtils.getPrivacyPolicy(), openedPage(main, btns.get(0)));
        assertEquals(PrivacyUtils.getUserProtocol(), openedPage(main, btns.get(1)));
        // Sending message 26 again must not add a second pair of buttons.
        HTHandler.getInstance().send(26, 0L);
        idle(0);
        assertEquals(2, buttons(main.getWindow().getDecorView()).size());
        // After 30 s, the buttons' container is set to GONE.
        idle(30000);
        assertEquals(View.GONE, ((View) btns.get(0).getParent()).getVisibility());
    }

    @Test
    public void skipAntiAddictOnFirstDayShowsButtonsInWindowOverlay() throws Exception {
        SPUtils.putBoolean(app, SPUtils.KEY_SKIP_ANTI_ADDICT, true);
        // With this flag, the buttons are added through the WindowManager rather than into the
        // activity's layout, so they are searched for among its views.
        AdConfigHolder.addOverlayByWM = true;
        Activity main = launchMain().get();
        ShadowWindowManagerImpl wm = Shadow.extract(main.getWindowManager());
        // Gives the overlay time to be added.
        idle(2000);
        List<ImageView> btns = new ArrayList<>();
        for (View v : wm.getViews()) btns.addAll(buttons(v));
        assertEquals(2, btns.size());
        // The container's parent is not a ViewGroup, so the container is a window root of its own.
        assertFalse(btns.get(0).getParent().getParent() instanceof ViewGroup);
        assertEquals(PrivacyUtils.getPrivacyPolicy(), openedPage(main, btns.get(0)));
    }

    @Test
    public void noPrivacyButtonsOutsideReviewWithoutSkip() throws Exception {
        Activity main = launchMain().get();
        // Five seconds later there are still no buttons, since neither review nor skip is set.
        idle(5000);
        assertTrue(buttons(main.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void adEventsReachServerAndActivateWithApplog() throws Exception {
        server = TrackingServer.start(18080, 1);
        Activity main = launchMain().get();
        idle(5000);
        // Clicking the banner stub reports onBannerClicked, which ends up as the BANNER_click
        // event read below.
        banner(main.getWindow().getDecorView()).performClick();
        // Lets a shown interstitial play to its end so that INSERT_show_end is posted.
        idle(ATInterstitialAutoAd.PLAY_MILLIS);
        // Both the last event and the start of AppLog arrive from other threads, hence the await.
        assertTrue(await(() -> event("INSERT_show_end") != null && AppLog.startCount == 1));
        JSONObject show = event("BANNER_show"), click = event("BANNER_click"), end = event("INSERT_show_end");
        assertEquals("show", show.getString("action"));
        assertEquals("b_banner_1", show.getString("placementId"));
        // A second banner placement is also reported somewhere among the events.
        assertTrue(server.events().stream().map(JsonUtils::toJSONObject).anyMatch(j -> "b_banner_2".equals(j.optString("placementId"))));
        // The stub banner's eCPM of 5.0 gives a revenue of 5.0 / 1000 = 0.005.
        assertEquals(ATBannerView.ECPM / 1000, show.getDouble("revenue"), 1e-9);
        assertEquals("click", click.getString("action"));
        assertEquals("show_end", end.getString("action"));
        assertEquals("i_insert_1", end.getString("placementId"));
        // Activation shows in three places: on the server, in the saved KEY_ACTIVE flag and in
        // ttAppLogging.
        assertFalse(server.actives().isEmpty());
        assertTrue(SPUtils.getBoolean(app, SPUtils.KEY_ACTIVE, false));
        assertTrue(AdConfigHolder.ttAppLogging);
    }

    @Test
    public void activationNeedsThresholdAndAnEventFromTheMainActivity() throws Exception {
        server = TrackingServer.start(18080, 10);
        launchMain();
        idle(5000);
        drain();
        assertTrue(server.events().size() > 0);
        // Events have arrived, but none has activated the app yet.
        assertTrue(server.actives().isEmpty());
        // A second activity that is not the main one, so ad events can be sent from elsewhere.
        Activity web = start(new Intent(app, HTWebActivity.class).putExtra(Intent.ACTION_VIEW, "about:blank")).get();
        while (server.events().size() < 10) {
            // Clicks from the web activity until the server holds 10 events, draining each round
            // so the count is current.
            HTStat.getInstance().adClick(web, AdEnums.AdType.BANNER, "b_banner_1", null);
            drain();
        }
        // Ten events from that activity still do not activate the app.
        assertTrue(server.actives().isEmpty());
        idle(ATInterstitialAutoAd.PLAY_MILLIS); // the main activity's next ad event
        // Activation follows once the main activity reports an ad event of its own.
        assertTrue(await(() -> AppLog.startCount == 1));
        assertTrue(SPUtils.getBoolean(app, SPUtils.KEY_ACTIVE, false));
    }

    @Test
    public void trackedChannelWithoutEventActivationActivatesAtStartWithoutApplog() throws Exception {
        // In RulesTest this channel reads 10100: it is tracked but not activated by events.
        AdConfigHolder.umengChannel = "233tf";
        server = TrackingServer.start(18080, 1);
        launchMain();
        // Activation arrives without any ad event, from the start work alone.
        assertTrue(await(() -> SPUtils.getBoolean(app, SPUtils.KEY_ACTIVE, false)));
        idle(5000);
        drain();
        // The first posted event names the channel it came from.
        assertTrue(server.events().get(0).contains("\"channel\":\"233tf\""));
        assertEquals(1, server.actives().size());
        // Activation here never starts AppLog.
        assertEquals(0, AppLog.startCount);
        assertFalse(AdConfigHolder.ttAppLogging);
    }

    @Test
    public void untrackedChannelPostsNothing() throws Exception {
        // This channel reads 10001 in RulesTest: needTrack is off, so nothing is posted.
        AdConfigHolder.umengChannel = "huawei";
        server = TrackingServer.start(18080, 1);
        launchMain();
        idle(5000);
        drain();
        assertTrue(server.events().isEmpty());
        assertTrue(server.actives().isEmpty());
    }

    @Test
    public void downServerLeavesAppRunningAndNothingActivated() throws Exception {
        // No TrackingServer is started. The app must still show its banner, keep running and stay
        // unactivated.
        Activity main = launchMain().get();
        idle(5000);
        drain();
        assertTrue(banner(main.getWindow().getDecorView()).isShown());
        assertFalse(main.isFinishing());
        assertFalse(SPUtils.getBoolean(app, SPUtils.KEY_ACTIVE, false));
        assertEquals(0, AppLog.startCount);
    }

    private ConnectivityManager cm() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Walks the views depth-first, collecting in view order the ImageViews whose drawable came
     * from either privacy button resource.
     */
    private static List<ImageView> buttons(View v) {
        List<ImageView> out = new ArrayList<>();
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            int id = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            if (id == R.drawable.com_ht_adsdk_btn_privacy || id == R.drawable.com_ht_adsdk_btn_aggreement) out.add((ImageView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(buttons(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Returns the first ATBannerView found depth-first, or null if there is none.
     */
    private static View banner(View v) {
        if (v instanceof ATBannerView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = banner(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    /** Clicks a privacy button, starts the page it asks for and returns the url its WebView loaded. */
    private static String openedPage(Activity main, View btn) throws Exception {
        btn.performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(HTWebActivity.class.getName(), i.getComponent().getClassName());
        Activity web = start(i).get();
        // The WebView is the first child of the page's container.
        WebView wv = (WebView) ((ViewGroup) web.findViewById(R.id.com_ht_adsdk_web_container)).getChildAt(0);
        // The url comes from the intent's ACTION_VIEW extra, which serves here as the key for the
        // page address.
        assertEquals(i.getStringExtra(Intent.ACTION_VIEW), shadowOf(wv).getLastLoadedUrl());
        return shadowOf(wv).getLastLoadedUrl();
    }

    /**
     * Returns the first received event whose event field matches, or null if none does.
     */
    private JSONObject event(String name) {
        for (String e : server.events()) {
            JSONObject j = JsonUtils.toJSONObject(e);
            if (name.equals(j.optString("event"))) return j;
        }
        return null;
    }

    /** Waits until the tracking client's queue, and the posts its answers queued, have run. */
    private static void drain() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // The first post runs after any post queued before it. The second is queued from the first
        // one's callback, so it also runs after any posts that earlier answers queued.
        HTApiClient.getInstance().asyncPost("/drain", new HashMap<>(), cb(() ->
                HTApiClient.getInstance().asyncPost("/drain", new HashMap<>(), cb(() -> done.set(true)))));
        assertTrue(await(done::get));
    }

    /**
     * Runs the same action on success or failure, so drain ends even when no server answers.
     */
    private static HTApiCallback cb(Runnable r) {
        return new HTApiCallback() {
            public void onSuccess(String body) { r.run(); }
            public void onFail(String err) { r.run(); }
        };
    }
}
