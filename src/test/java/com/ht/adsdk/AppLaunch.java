/*
 * Starts the app from its launcher intent as Android would and accepts the privacy dialog if it
 * shows. It runs the splash for 11 simulated seconds, starts whatever activity the splash asked
 * for and runs 60 more. It then prints the front activity, the view tree and what a local tracking
 * server received. It asserts nothing; it only reports.
 */
package com.ht.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ht.adsdk.core.R;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.server.TrackingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way Android would (README: mvn -B test -Dtest=AppLaunch) and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from AdConfigHolder.trackServer so the SDK's reports reach this server.
        // The server is stopped in finally even when a step throws.
        TrackingServer server = TrackingServer.start(Uri.parse(AdConfigHolder.trackServer).getPort(), 3);
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = start(launch);
            // getLatestDialog is null when no dialog was shown, so both checks test for null
            // first.
            Dialog privacy = ShadowDialog.getLatestDialog();
            System.out.println("front: " + splash.getLocalClassName() + ", privacy dialog: " + (privacy != null && privacy.isShowing()));
            if (privacy != null && privacy.isShowing()) {
                privacy.findViewById(R.id.com_ht_adsdk_privacy_btn_agree).performClick();
            }
            run(11);
            // The next activity is the intent the splash started; start() builds it and runs its
            // full lifecycle.
            Activity main = start(shadowOf(splash).getNextStartedActivity());
            run(60);
            System.out.println("front: " + main.getLocalClassName() + ", splash finished: " + splash.isFinishing());
            print(main.getWindow().getDecorView(), "  ");
            System.out.println("tracking server took " + server.events().size() + " events, " + server.actives().size() + " activations");
        } finally {
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component; setup() then takes it through create,
        // start, resume and visible.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper on, second by second, letting background work land in between. */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            // Each simulated second costs 30 ms of real sleep, so run(60) takes about 1.8 s of
            // wall time.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }

    private static void print(View view, String indent) {
        String name = view.getClass().getName();
        // Framework-internal views are left out of the printout, but their children are still
        // walked.
        if (!name.startsWith("com.android.internal")) {
            System.out.println(indent + name + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                    + " " + view.getWidth() + "x" + view.getHeight() + " at " + view.getLeft() + "," + view.getTop());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
