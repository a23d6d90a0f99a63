/*
 * Tests the start path and the main activity's lifecycle. On first launch the app asks for
 * consent, initialises the mediation SDK stub with the config's app id and opens GameActivity,
 * while stored consent skips the dialog. The schedule ticks once per SCHEDULE_TIME_PERIOD while
 * the app is in the foreground and stops after destroy. A return from the background starts a
 * single hot splash.
 */
package com.ht.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.anythink.core.api.ATSDK;
import com.ht.adsdk.boot.AdManager;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.utils.SPUtils;
import com.mobbanana.host.GameActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1, 2 and 12: start, the main activity's lifecycle, hot splash. */
public class StartTest extends SdkTestBase {

    @Test
    public void firstStartAsksPrivacyThenInitsAndOpensMain() throws Exception {
        ActivityController<? extends Activity> main = launchMain();

        assertTrue(SPUtils.getBoolean(app, SPUtils.KEY_PRIVACY, false));
        // The ATSDK stub keeps what init received, so the app id can be compared with the config.
        assertEquals(AdConfigHolder.gmUnitIdConfig.getAppId(), ATSDK.appId);
        assertEquals("toutiao", ATSDK.channel);
        assertTrue(main.get() instanceof GameActivity);
        assertTrue(splash.get().isFinishing());
        assertNotNull(AdManager.getInstance().getBannerManager());
        assertNotNull(AdManager.getInstance().getSelfRender2Manager());
    }

    @Test
    public void agreedPrivacySkipsTheDialog() throws Exception {
        SPUtils.putBoolean(app, SPUtils.KEY_PRIVACY, true);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void scheduleRunsEveryFiveSecondsInForegroundUntilDestroy() throws Exception {
        config("enterAdType", 0);
        ActivityController<? extends Activity> main = launchMain();
        int runs = HTMonitor.scheduleTimes;
        // Three periods give exactly three more runs.
        idle(AppConst.SCHEDULE_TIME_PERIOD * 3);
        assertEquals(runs + 3, HTMonitor.scheduleTimes);

        main.pause().stop().destroy();
        // Waiting one self-render refresh period after destroy must not add a run.
        idle(AdConfigHolder.gmUnitIdConfig.getSelfRender2RefreshSecond() * 1000L); // pending native refreshes do nothing
        assertEquals(runs + 3, HTMonitor.scheduleTimes);
    }

    @Test
    public void comingBackFromBackgroundShowsHotSplashOnce() throws Exception {
        ActivityController<? extends Activity> main = launchMain();
        main.pause().stop();
        assertFalse(HTMonitor.isRunningForeground());
        // Starting again from the background makes the app launch HTSplashActivity.
        main.start();

        Intent hot = shadowOf(app).getNextStartedActivity();
        assertEquals(HTSplashActivity.class.getName(), hot.getComponent().getClassName());
        ActivityController<? extends Activity> hotSplash = start(hot);
        assertNull(shadowOf(app).getNextStartedActivity()); // no splash over a splash
        idle(AppConst.SPLASH_PERIOD);
        assertTrue(hotSplash.get().isFinishing());
        // The hot splash finishes without starting another activity.
        assertNull(shadowOf(hotSplash.get()).getNextStartedActivity());
    }
}
