/*
 * Tests the yingyongbao login flow against stub YSDKApi and host classes. launchYyb sets the
 * channel, starts the main activity and returns the listener the SDK registered with YSDKApi. Each
 * test then feeds login results or anti-addiction instructions into that listener and checks the
 * stub's counters, reports, dialogs and toasts.
 */
package com.ht.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import com.bytedance.applog.game.GameReportHelper;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.utils.SPUtils;
import com.ht.adsdk.ysdk.HTYsdkListener;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: guest login and anti-addiction on yingyongbao. */
public class LoginTest extends SdkTestBase {
    private ActivityController<? extends Activity> main; // keeps the listener's weakly held activity alive

    /**
     * The channel must be set before the activity starts. The cast expects the SDK to have
     * registered an HTYsdkListener as YSDKApi's user listener.
     */
    private HTYsdkListener launchYyb() throws Exception {
        AdConfigHolder.umengChannel = "yingyongbao";
        main = launchMain();
        return (HTYsdkListener) YSDKApi.userListener;
    }

    /**
     * Builds a login result with only flag and loginType set.
     */
    private static UserLoginRet login(int flag, int type) {
        UserLoginRet r = new UserLoginRet();
        r.flag = flag;
        r.loginType = type;
        return r;
    }

    /**
     * Builds an instruction with a fixed title, content and url; the web warning test checks that
     * this url is loaded.
     */
    private static AntiAddictRet instr(int ret, int type, int modal) {
        AntiAddictRet r = new AntiAddictRet();
        r.ret = ret;
        r.type = type;
        r.modal = modal;
        r.title = "t";
        r.content = "c";
        r.url = "https://example.com/warn";
        return r;
    }

    /**
     * Clicks a button on the newest alert dialog and runs posted work, returning the dialog so
     * callers can check that it closed.
     */
    private static AlertDialog click(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        idle(0);
        return d;
    }

    /**
     * Launching on yingyongbao registers the same listener for anti-addiction and logs in as
     * Guest. It starts the game once and does not log out.
     */
    @Test
    public void launchOnYingyongbaoLogsInAsGuestAndStartsGame() throws Exception {
        HTYsdkListener l = launchYyb();
        assertSame(l, YSDKApi.antiAddictListener);
        assertEquals(ePlatform.Guest, YSDKApi.lastLoginPlatform);
        assertTrue(YSDKApi.loggedIn);
        assertEquals(1, YSDKApi.gameStartCount);
        assertEquals(0, YSDKApi.logoutCount);
    }

    /**
     * With the skip flag stored before launch, neither login nor game start happens.
     */
    @Test
    public void skipAntiAddictSkipsLoginInFirstDay() throws Exception {
        SPUtils.putBoolean(app, SPUtils.KEY_SKIP_ANTI_ADDICT, true);
        launchYyb();
        assertEquals(0, YSDKApi.loginCount);
        assertEquals(0, YSDKApi.gameStartCount);
    }

    /**
     * Flag 0 starts the game depending on the login type and logs out when the record check fails.
     * Repeated 3000 results stop retrying after four. 3101 shows a notice whose button retries
     * login, unless the skip flag is set. 3105 shows a toast, and it and flags 3102, 3103, 3106
     * and 1 each log out.
     */
    @Test
    public void loginFlags() throws Exception {
        AdConfigHolder.actived = true; // applog runs, so the login stat is seen
        HTYsdkListener l = launchYyb();
        int starts = YSDKApi.gameStartCount;
        l.OnLoginNotify(login(0, 2)); // login type 2: no game start, record ok: no logout
        assertEquals(starts, YSDKApi.gameStartCount);
        assertEquals(0, YSDKApi.logoutCount);
        YSDKApi.loggedIn = false;
        l.OnLoginNotify(login(0, 1)); // record check fails: logout
        assertEquals(1, YSDKApi.logoutCount);
        assertEquals(starts + 1, YSDKApi.gameStartCount);
        assertEquals(2, GameReportHelper.events.stream().filter("login:wechat:true"::equals).count()); // stat both times

        int logins = YSDKApi.loginCount;
        for (int i = 0; i < 6; i++) {
            l.OnLoginNotify(login(3000, 0));
        }
        // Six failures bring only four more login calls.
        assertEquals(logins + 4, YSDKApi.loginCount);
        idle(0);

        l.OnLoginNotify(login(3101, 0));
        // The notice closes on its button and asks for login once more.
        AlertDialog notice = click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(notice.isShowing());
        assertEquals(logins + 5, YSDKApi.loginCount);
        idle(0);
        SPUtils.putBoolean(app, SPUtils.KEY_SKIP_ANTI_ADDICT, true);
        l.OnLoginNotify(login(3101, 0));
        // With the skip flag set, a second 3101 opens no new dialog.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());

        int out = YSDKApi.logoutCount;
        l.OnLoginNotify(login(3105, 0));
        assertEquals(1, ShadowToast.shownToastCount());
        for (int flag : new int[]{3102, 3103, 3106, 1}) {
            l.OnLoginNotify(login(flag, 0));
        }
        // Five flags give five logouts, and none of them starts a login.
        assertEquals(out + 5, YSDKApi.logoutCount);
        assertEquals(logins + 5, YSDKApi.loginCount);
    }

    /**
     * Only one instruction dialog is shown at a time, and each one shown is reported once. ret not
     * 0 and unknown types are ignored. A forced warning's button logs out, while a plain notice's
     * button does not.
     */
    @Test
    public void instructionsOneAtATimeAndReported() throws Exception {
        HTYsdkListener l = launchYyb();
        YSDKApi.antiAddictListener.onTimeLimitNotify(instr(0, 1, 0));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // Called through YSDKApi.antiAddictListener, which is the same object as l.
        YSDKApi.antiAddictListener.onLoginLimitNotify(instr(0, 2, 0)); // dropped while one is open
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, YSDKApi.reports.size());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(notice.isShowing());
        assertEquals(0, YSDKApi.logoutCount);

        l.onTimeLimitNotify(instr(1, 1, 0)); // ret != 0 ignored
        l.executeInstruction(instr(0, 4, 0)); // unknown type
        // Neither call opened a dialog or sent a report.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, YSDKApi.reports.size());

        l.onLoginLimitNotify(instr(0, 2, 0)); // forced warning: button logs out
        AlertDialog warn = click(AlertDialog.BUTTON_POSITIVE);
        assertNotSame(notice, warn);
        assertFalse(warn.isShowing());
        assertEquals(1, YSDKApi.logoutCount);
        assertEquals(2, YSDKApi.reports.size());
    }

    /**
     * Type 3 shows a WebView that loads the instruction url. Closing it with the negative button
     * logs out only when modal is 1, and each dialog is reported.
     */
    @Test
    public void webWarningLoadsUrlAndClosingLogsOutOnlyWhenModal() throws Exception {
        HTYsdkListener l = launchYyb();
        for (int modal : new int[]{0, 1}) {
            l.executeInstruction(instr(0, 3, modal));
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            WebView web = (WebView) shadowOf(d).getView();
            assertEquals("https://example.com/warn", shadowOf(web).getLastLoadedUrl());
            click(AlertDialog.BUTTON_NEGATIVE);
            assertFalse(d.isShowing());
            // logoutCount is cumulative, so it reads 0 after modal 0 and 1 after modal 1.
            assertEquals(modal, YSDKApi.logoutCount);
        }
        assertEquals(2, YSDKApi.reports.size());
    }
}
