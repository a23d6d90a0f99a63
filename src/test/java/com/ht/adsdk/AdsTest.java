/*
 * Drives the SDK through its public Ads calls, HTHandler messages and the looper clock, then
 * checks what the stub ad networks and game callbacks recorded and where the ad containers sit.
 * Each test calls launch with config key/value pairs and moves time with until, which counts from
 * the launch, or with idle, which counts from now. Containers are found by walking every window
 * root, so placement inside the activity and through WindowManager are both visible. Cool-downs
 * read the wall clock, so tests subtract from HTMonitor stamps or a private field instead of
 * waiting.
 */
package com.ht.adsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.ht.adsdk.boot.AdManager;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.constants.MsgConst;
import com.ht.adsdk.core.utils.HTUIUtils;
import com.ht.adsdk.manager.handler.HTHandler;
import com.ht.adsdk.ya.Ads;
import com.mobbanana.host.MobCompat;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Jobs 3-7: banners, insert and full video, rewarded video, native self-render ads, timed ads. */
public class AdsTest extends SdkTestBase {
    /**
     * Placement ids that the stub interstitial records in lastShownId.
     */
    private static final String INSERT = "i_insert_1", FULL = "i_full_1";
    /**
     * PLAY is how long a stub ad stays on screen; the reward test shows the reward landing exactly
     * when it ends. MIN20 is the timing-ad interval, which the tests' own arithmetic treats as 20
     * minutes.
     */
    private static final long PLAY = ATInterstitialAutoAd.PLAY_MILLIS, MIN20 = AppConst.DAEMON_AD_INTERVAL;
    private Activity main;
    /**
     * Uptime taken when launch returned; until() measures from it.
     */
    private long t0;

    /**
     * Banner delays below 5 s are raised to 5 s. A clicked banner hides for 90 s, and
     * Ads.showBanner brings it back at once.
     */
    @Test
    public void bannersAttachAfterDelayAndComeBackAfterClick() throws Exception {
        launch("bannerDelay", 3); // below the 5 s minimum
        // Nothing is attached at 4.5 s and both banners are at 5.5 s, so the configured 3 s became
        // 5 s.
        until(4500);
        assertNull(banner(1));
        until(5500);
        View frame = main.findViewById(android.R.id.content);
        assertSame(frame, banner(1).getParent());
        assertSame(frame, banner(2).getParent());
        // getChildAt(0) is the banner inside container 1; the click hides only that banner and
        // leaves banner 2 visible.
        View b1 = banner(1).getChildAt(0);
        b1.performClick();
        assertEquals(View.GONE, b1.getVisibility());
        assertEquals(View.VISIBLE, banner(2).getChildAt(0).getVisibility());
        // The clicked banner is still hidden 89.5 s after the click and is back 1 s later.
        idle(89_500);
        assertEquals(View.GONE, b1.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, b1.getVisibility());
        // After the banner is hidden again by a click, Ads.showBanner shows it at once instead of
        // after 90 s.
        b1.performClick();
        Ads.showBanner();
        assertEquals(View.VISIBLE, b1.getVisibility());
    }

    /**
     * Each game message maps to one interstitial placement. idle(PLAY) lets the insert close
     * first, because an ad already on screen blocks the next one.
     */
    @Test
    public void insertAndFullVideoShowOnGameMessages() throws Exception {
        launch();
        send(MsgConst.MSG_NATIVE_SHOW_INSERT);
        assertEquals(INSERT, ATInterstitialAutoAd.ADS.lastShownId);
        idle(PLAY);
        send(MsgConst.MSG_NATIVE_SHOW_FULL_VIDEO);
        assertEquals(FULL, ATInterstitialAutoAd.ADS.lastShownId);
        assertEquals(2, ATInterstitialAutoAd.ADS.showCount);
    }

    /**
     * With a 30 s cool-down, an insert needs 30 s since the last ad closed, even when that ad was
     * a full video. Complex type 1 shows the full video, type 2 shows the full video and then the
     * insert when it closes, and type 3 shows the insert.
     */
    @Test
    public void insertCoolDownNoOverlapAndComplexAdTypes() throws Exception {
        launch("insertCoolDownSecond", 30);
        Ads.showFullVideo();
        idle(0);
        Ads.showInsert(); // another ad is on screen
        assertEquals(1, ATInterstitialAutoAd.ADS.showCount);
        // The full video has closed here, so the inserts below are held only by the cool-down:
        // still blocked at 29 s, shown after 31 s.
        idle(PLAY);
        Ads.showInsert();
        HTMonitor.adLastShowTime -= 29_000; // the wall clock: 29 s since the close
        Ads.showInsert();
        assertEquals(1, ATInterstitialAutoAd.ADS.showCount);
        HTMonitor.adLastShowTime -= 2_000;
        Ads.showInsert();
        assertEquals(INSERT, ATInterstitialAutoAd.ADS.lastShownId);
        idle(PLAY);

        // These checks expect each complex ad to show right after the previous ad closed, without
        // the 30 s wait; showCount goes 3, 5, 6.
        AdManager.getInstance().showComplexAd(1);
        assertEquals(FULL, ATInterstitialAutoAd.ADS.lastShownId);
        idle(PLAY);
        assertEquals(3, ATInterstitialAutoAd.ADS.showCount);
        AdManager.getInstance().showComplexAd(2);
        assertEquals(FULL, ATInterstitialAutoAd.ADS.lastShownId);
        idle(PLAY);
        assertEquals(INSERT, ATInterstitialAutoAd.ADS.lastShownId);
        assertEquals(5, ATInterstitialAutoAd.ADS.showCount);
        idle(PLAY);
        AdManager.getInstance().showComplexAd(3);
        assertEquals(INSERT, ATInterstitialAutoAd.ADS.lastShownId);
        assertEquals(6, ATInterstitialAutoAd.ADS.showCount);
    }

    /**
     * The reward arrives only when the video finishes: nothing at PLAY - 500 ms, the argument "r1"
     * at PLAY, and no failure.
     */
    @Test
    public void rewardedVideoWatchedToEndRewardsTheGame() throws Exception {
        launch();
        Ads.showRewardVideo(args("r1"));
        idle(PLAY - 500);
        assertTrue(MobCompat.rewarded.isEmpty());
        idle(500);
        assertEquals(List.of("r1"), MobCompat.rewarded);
        assertTrue(MobCompat.failed.isEmpty());
        // A second reward video started through the game message counts as the second show.
        send(MsgConst.MSG_NATIVE_SHOW_REWARD_VIDEO);
        assertEquals(2, ATRewardVideoAutoAd.ADS.showCount);
    }

    /**
     * skipRewardCount 2 shows no ad for the first two requests, and the later list checks prove
     * those were neither rewarded nor failed. An early close or a failed show reports failure.
     * afterRewardAdType 3 shows an insert after a reward ad that was shown, but not after one that
     * failed to show.
     */
    @Test
    public void rewardSkipCountEarlyCloseFailureAndAfterRewardAd() throws Exception {
        launch("skipRewardCount", 2, "afterRewardAdType", 3);
        Ads.showRewardVideo(args("a"));
        Ads.showRewardVideo(args("b"));
        assertEquals(0, ATRewardVideoAutoAd.ADS.showCount);
        // The stub closes its next ad early, so "c" is failed and not rewarded.
        ATRewardVideoAutoAd.ADS.nextShowClosedEarly = true;
        Ads.showRewardVideo(args("c"));
        idle(0);
        assertEquals(List.of("c"), MobCompat.failed);
        assertEquals(INSERT, ATInterstitialAutoAd.ADS.lastShownId); // after the reward ad closed
        idle(PLAY);
        // This show fails outright: "d" is failed and no insert follows, so showCount stays 1.
        ATRewardVideoAutoAd.ADS.nextShowFails = true;
        Ads.showRewardVideo(args("d"));
        idle(0);
        assertEquals(List.of("c", "d"), MobCompat.failed);
        assertEquals(1, ATInterstitialAutoAd.ADS.showCount);
        // idle(PLAY) lets the video finish, giving the reward for "e" and the second insert.
        Ads.showRewardVideo(args("e"));
        idle(PLAY);
        assertEquals(List.of("e"), MobCompat.rewarded);
        assertEquals(2, ATInterstitialAutoAd.ADS.showCount);
    }

    /**
     * The channel is set before launch. On "green" the reward is given at once and no video is
     * requested.
     */
    @Test
    public void greenChannelRewardsAtOnceWithoutAd() throws Exception {
        AdConfigHolder.umengChannel = "green";
        launch();
        Ads.showRewardVideo(args("g"));
        assertEquals(List.of("g"), MobCompat.rewarded);
        assertEquals(0, ATRewardVideoAutoAd.ADS.showCount);
    }

    /**
     * Native ads appear at 5 s. The close button hides its ad for 90 s, and a refresh inside that
     * time does not undo this.
     */
    @Test
    public void nativeAdsShowAfterDelayAndCloseButtonHidesFor90s() throws Exception {
        launch();
        until(4500);
        assertNull(nativeAd(1));
        until(5500);
        ViewGroup n1 = nativeAd(1);
        View frame = main.findViewById(android.R.id.content);
        assertSame(frame, n1.getParent());
        assertSame(frame, nativeAd(2).getParent());
        // Child 1 of the container is the close button; child 0 holds the ad view that shown()
        // reads.
        assertTrue(n1.getChildAt(1) instanceof ImageView);
        n1.getChildAt(1).performClick();
        assertEquals(View.GONE, n1.getVisibility());
        assertEquals(View.VISIBLE, nativeAd(2).getVisibility());
        idle(30_000); // its own refresh comes inside the 90 s
        send(MsgConst.MSG_REFRESH_SELF_RENDER);
        assertEquals(View.GONE, n1.getVisibility());
        // mHideTime is private and measured against the wall clock, so the test reaches it by
        // reflection and sets it to 90 s ago instead of idling.
        Field hide = AdManager.getInstance().getSelfRenderManager().getClass().getDeclaredField("mHideTime");
        hide.setAccessible(true); // the wall clock: 90 s since the close
        hide.setLong(AdManager.getInstance().getSelfRenderManager(), System.currentTimeMillis() - 90_000);
        send(MsgConst.MSG_REFRESH_SELF_RENDER);
        assertEquals(View.VISIBLE, n1.getVisibility());
    }

    /**
     * A null selfRenderMarginY keeps the first native placement off even after 40 s, while the
     * second still appears in its usual place.
     */
    @Test
    public void nativeWithMissingMarginStaysOffAndTheOtherShows() throws Exception {
        launch("selfRenderMarginY", JSONObject.NULL);
        idle(40_000);
        // Only one ATNativeAdView exists here, so the test calls find directly; nativeAd() returns
        // null whenever fewer than two are attached.
        List<ATNativeAdView> views = find(ATNativeAdView.class);
        assertEquals(1, views.size());
        assertFalse(AdManager.getInstance().getSelfRenderManager().isInitial());
        inFrame((ViewGroup) views.get(0).getParent(), Gravity.END | Gravity.CENTER_VERTICAL, 0, 0, HTUIUtils.dip2px(main, 10f), 0);
    }

    /**
     * Placement 2 refreshes every 7 s from its show at 5 s, so at 12 s and 19 s. Placement 1's
     * first ad is a video, so its 10 s count starts when the video ends at 20 s, giving refreshes
     * at 30 s and 40 s.
     */
    @Test
    public void nativeRefreshAfterVideoEndOrConfiguredSeconds() throws Exception {
        ATNative.nextAdIsVideo = true; // the first placement's first ad
        launch("selfRenderRefreshSecond", 10, "selfRender2RefreshSecond", 7);
        until(5500);
        View a = shown(nativeAd(1)), b = shown(nativeAd(2));
        until(11_500);
        assertSame(b, shown(nativeAd(2)));
        until(12_500);
        // The first argument is read before the assignment, so this compares the old view with the
        // new one and keeps the new one in b.
        assertNotSame(b, b = shown(nativeAd(2)));
        until(19_500);
        assertNotSame(b, shown(nativeAd(2)));
        until(29_500); // the video ends at 20 s
        assertSame(a, shown(nativeAd(1)));
        until(30_500);
        assertNotSame(a, a = shown(nativeAd(1)));
        until(39_500);
        assertSame(a, shown(nativeAd(1)));
        until(40_500);
        assertNotSame(a, shown(nativeAd(1)));
    }

    /**
     * Per-placement refresh is pushed to 1000 s, so the only changes come from the 5 s schedule,
     * which refreshes banners and natives on its 18th run (18 × 5 s = 90 s). A timing ad then
     * needs MIN20 to have passed both since the last timing ad and since the last ad closed.
     */
    @Test
    public void scheduleRefreshesAdsAndShowsTimingAd() throws Exception {
        launch("selfRenderRefreshSecond", 1000, "selfRender2RefreshSecond", 1000);
        until(5500);
        View b = shown(banner(1)), n = shown(nativeAd(1));
        until(89_500);
        assertSame(b, shown(banner(1)));
        assertSame(n, shown(nativeAd(1)));
        until(90_500); // 18th run
        assertNotSame(b, shown(banner(1)));
        assertNotSame(n, shown(nativeAd(1)));

        HTMonitor.lastTimingAdTime -= MIN20 - 60_000; // the wall clock: 19 min since the start
        // Each idle(5000) gives the schedule one more run to check the stamps.
        idle(5000);
        assertEquals(0, ATInterstitialAutoAd.ADS.showCount);
        HTMonitor.lastTimingAdTime -= 60_000;
        idle(5000);
        // With this config the timing ad shown is the full video.
        assertEquals(FULL, ATInterstitialAutoAd.ADS.lastShownId);
        idle(PLAY);
        HTMonitor.lastTimingAdTime -= MIN20; // but not 20 min since the ad closed
        idle(5000);
        assertEquals(1, ATInterstitialAutoAd.ADS.showCount);
        HTMonitor.adLastShowTime -= MIN20;
        idle(5000);
        assertEquals(2, ATInterstitialAutoAd.ADS.showCount);
    }

    /**
     * Model 3 holds timing ads while the reward video is on screen. After it closes, the loop
     * backdates both stamps for each round and expects full, full, then insert, so the third round
     * uses the insert type.
     */
    @Test
    public void timingAdWaitsWhileAdOnScreenAndEveryThirdUsesInsertType() throws Exception {
        launch("timingAdModel", 3, "timingAdType", 1, "rewardTimingInsert", 3, "rewardTimingInsertAdType", 3);
        Ads.showRewardVideo(args("r"));
        HTMonitor.lastTimingAdTime -= MIN20;
        idle(PLAY - 500); // model 3: no timing ad while the reward ad is on screen
        assertEquals(0, ATInterstitialAutoAd.ADS.showCount);
        idle(500);
        for (String id : new String[]{FULL, FULL, INSERT}) {
            HTMonitor.lastTimingAdTime -= MIN20;
            HTMonitor.adLastShowTime -= MIN20;
            idle(5000);
            assertEquals(id, ATInterstitialAutoAd.ADS.lastShownId);
            idle(PLAY);
        }
        assertEquals(3, ATInterstitialAutoAd.ADS.showCount);
    }

    /**
     * At xxhdpi each configured 40 is expected as a 60 px margin on the aligned edge. On a centred
     * axis the sign picks the side: positive gives the left or top margin, negative the right or
     * bottom. Banner margins apply horizontally only.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void placementInActivity() throws Exception {
        launch("bannerAlign", "LEFT", "bannerPos", "BOTTOM", "bannerMargin", 40,
                "banner2Align", "CENTER", "banner2Pos", "TOP", "banner2Margin", -40,
                "selfRenderAlign", "CENTER", "selfRenderPos", "TOP", "selfRenderMarginX", 40, "selfRenderMarginY", 40,
                "selfRender2Align", "RIGHT", "selfRender2Pos", "CENTER", "selfRender2MarginX", 40, "selfRender2MarginY", -40);
        idle(5000);
        inFrame(banner(1), Gravity.START | Gravity.BOTTOM, 60, 0, 0, 0);
        inFrame(banner(2), Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0, 60, 0);
        inFrame(nativeAd(1), Gravity.CENTER_HORIZONTAL | Gravity.TOP, 60, 60, 0, 0);
        inFrame(nativeAd(2), Gravity.END | Gravity.CENTER_VERTICAL, 0, 0, 60, 60);
    }

    /**
     * In windows the same values become signed x and y offsets of 60 or -60 px on the window
     * layout params, and the containers have no View parent.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void placementInWindow() throws Exception {
        AdConfigHolder.addOverlayByWM = true;
        launch("bannerAlign", "RIGHT", "bannerPos", "TOP", "bannerMargin", 40,
                "banner2Align", "CENTER", "banner2Pos", "BOTTOM", "banner2Margin", -40,
                "selfRenderAlign", "CENTER", "selfRenderPos", "CENTER", "selfRenderMarginX", -40, "selfRenderMarginY", -40,
                "selfRender2Align", "LEFT", "selfRender2Pos", "BOTTOM", "selfRender2MarginX", 40, "selfRender2MarginY", 40);
        idle(5000);
        inWindow(banner(1), Gravity.END | Gravity.TOP, 60, 0);
        inWindow(banner(2), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, -60, 0);
        inWindow(nativeAd(1), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, -60, -60);
        inWindow(nativeAd(2), Gravity.START | Gravity.BOTTOM, 60, 60);
    }

    /**
     * Puts enterAdType 0 ahead of each test's own pairs before handing them to config, then starts
     * the main activity and takes t0 once it is up.
     */
    private void launch(Object... kv) throws Exception {
        Object[] all = new Object[kv.length + 2];
        all[0] = "enterAdType";
        all[1] = 0;
        System.arraycopy(kv, 0, all, 2, kv.length);
        config(all);
        main = launchMain().get();
        t0 = SystemClock.uptimeMillis();
    }

    /** Idles to ms after the launch returned; the main activity started a little earlier, and frames move the clock a little. */
    private void until(long ms) {
        idle(t0 + ms - SystemClock.uptimeMillis());
    }

    /**
     * idle(0) runs the message right away so the assertions see its effect.
     */
    private static void send(int what) {
        HTHandler.getInstance().send(what, 0);
        idle(0);
    }

    /**
     * The value passed here is what MobCompat.rewarded or failed later records.
     */
    private static ArrayList<Object> args(Object o) {
        return new ArrayList<>(List.of(o));
    }

    /**
     * Searches every window root, not just the activity, so containers added through WindowManager
     * are found too. collect walks depth first, which fixes the order that nativeAd relies on.
     */
    private static <T extends View> List<T> find(Class<T> c) {
        List<T> out = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            collect(root, c, out);
        }
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
        }
    }

    /** The container of banner placement n, or null while not attached. */
    private static ViewGroup banner(int n) {
        for (ATBannerView b : find(ATBannerView.class)) {
            if (b.getPlacementId().equals("b_banner_" + n)) return (ViewGroup) b.getParent();
        }
        return null;
    }

    /** The container of native placement n; the second placement is shown first. */
    private static ViewGroup nativeAd(int n) {
        List<ATNativeAdView> views = find(ATNativeAdView.class);
        // Index 2 - n maps n = 1 to index 1 and n = 2 to index 0; with fewer than two views it
        // returns null.
        return views.size() < 2 ? null : (ViewGroup) views.get(2 - n).getParent();
    }

    /** What the ad view in a container currently renders. */
    private static View shown(ViewGroup container) {
        // A refresh replaces this inner view, so tests compare it by identity.
        return ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    private void inFrame(ViewGroup c, int gravity, int left, int top, int right, int bottom) {
        // Margins are compared in left, top, right, bottom order.
        assertSame(main.findViewById(android.R.id.content), c.getParent());
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) c.getLayoutParams();
        assertEquals(gravity, p.gravity);
        assertArrayEquals(new int[]{left, top, right, bottom}, new int[]{p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin});
    }

    private static void inWindow(ViewGroup c, int gravity, int x, int y) {
        // A window root's parent is not a View, so this proves the container was added through
        // WindowManager. FLAG_NOT_FOCUSABLE keeps the overlay from taking focus.
        assertFalse(c.getParent() instanceof View);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) c.getLayoutParams();
        assertEquals(gravity, p.gravity);
        assertEquals(x, p.x);
        assertEquals(y, p.y);
        assertTrue((p.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    }
}
