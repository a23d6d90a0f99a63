/*
 * Gives every test the Robolectric application and a clean process. After each test, reflection
 * zeroes the non-final static fields of SPUtils, HTMonitor, Ads and AdConfigHolder, and the stub
 * SDKs' recorders are cleared, so no test sees another's state. Subclasses drive the real launch
 * path through launchMain (launcher, consent dialog, splash, main activity) and change the ad-unit
 * config through config. idle advances the main looper's clock, and await polls for results that
 * arrive from other threads.
 */
package com.ht.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.game.GameReportHelper;
import com.ht.adsdk.core.R;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.utils.SPUtils;
import com.ht.adsdk.manager.auto.ATNativeAuto;
import com.ht.adsdk.ya.Ads;
import com.mobbanana.host.MobCompat;
import com.tencent.ysdk.api.YSDKApi;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from the manifest as Android would, and clears the SDK's process-wide state after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected Application app;
    protected ActivityController<? extends Activity> splash;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // clearStatics leaves this at 0, so each test restarts the timing-ad clock from the
        // current time.
        HTMonitor.lastTimingAdTime = System.currentTimeMillis();
    }

    @After
    public void clearStatics() throws Exception {
        for (Class<?> c : new Class<?>[]{SPUtils.class, HTMonitor.class, Ads.class, AdConfigHolder.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Final statics keep their objects, which is why the counters and recorders below
                // are reset by hand.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    // Only boolean, int and long primitives are set to zero; every other field is
                    // set to null.
                    f.set(null, t == boolean.class ? (Object) false : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L : null);
                }
            }
        }
        HTMonitor.activeAdCount.set(0);
        ATNativeAuto.destroy();
        ATNative.nextAdIsVideo = false;
        ATInterstitialAutoAd.ADS.reset();
        ATRewardVideoAutoAd.ADS.reset();
        YSDKApi.reset();
        AppLog.reset();
        MobCompat.rewarded.clear();
        MobCompat.failed.clear();
        MobclickAgent.events.clear();
        GameReportHelper.events.clear();
    }

    /** Overrides keys of the shipped ad-unit config, e.g. config("bannerAlign", "LEFT"). */
    protected void config(Object... keyValues) throws Exception {
        try (InputStream in = app.getAssets().open("ht_ad_config.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Arguments are key-value pairs. The keys must be Strings, and an odd count throws on
            // the last key.
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
            AdConfigHolder.gmUnitIdConfig = AdUnitIdConfig.fromJson(json.toString());
        }
    }

    protected static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // setup() runs the activity through create, start, postCreate, resume and visible, as a
        // normal launch would.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Launcher activity, privacy consent where asked, splash, then the main activity with AdManager's start work done. */
    protected ActivityController<? extends Activity> launchMain() throws Exception {
        splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // This may be null or hidden, as on a start after consent was already given.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.com_ht_adsdk_privacy_btn_agree).performClick();
        }
        // Lets the splash period pass so the splash starts the next activity.
        idle(AppConst.SPLASH_PERIOD);
        // Threads started while the main activity starts are joined below, up to 5 s each, so
        // their work is done before the test goes on. Only default-named threads, those with the
        // "Thread-" prefix, are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<? extends Activity> main = start(shadowOf(splash.get()).getNextStartedActivity());
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(5000);
            }
        }
        // The splash is torn down by hand, because Robolectric does not destroy a finished
        // activity on its own.
        splash.pause().stop().destroy();
        // Runs the tasks that those threads and the teardown posted to the main looper.
        idle(0);
        return main;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work that lands from other threads (the tracking client's answers). */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 250 times with 20 ms sleeps, about 5 s in all. idle(0) before each check
        // runs work that other threads posted to the main looper.
        for (int i = 0; i < 250; i++) {
            idle(0);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
