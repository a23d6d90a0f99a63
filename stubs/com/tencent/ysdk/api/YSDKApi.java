// Stand-in for the guest-login / anti-addiction SDK's API (outside SDK, not served by any registry):
// login() answers with a successful guest login on the main looper; everything it is given is kept
// in public static fields so a run can see it.
package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records calls in public static fields. Whatever the platform, login answers on the main looper
 * with the successful guest result from getLoginRecord, while the SDK logs in through the chosen
 * platform. antiAddictListener is stored but never called, and reports are only recorded.
 */
public class YSDKApi {
    /** Login type reported for a guest login (not 2). */
    public static final int GUEST_LOGIN_TYPE = 1;

    public static volatile UserListener userListener;
    public static volatile AntiAddictListener antiAddictListener;
    public static volatile boolean antiAddictLogEnable;
    public static volatile int initCount;
    public static volatile int loginCount;
    public static volatile int logoutCount;
    public static volatile ePlatform lastLoginPlatform;
    public static volatile boolean loggedIn;
    public static volatile int gameStartCount;
    public static final List<AntiAddictRet> reports = new CopyOnWriteArrayList<>();
    public static final List<Long> reportTimes = new CopyOnWriteArrayList<>();
    private static Handler handler;

    public static synchronized void init() {
        initCount++;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiAddictLogEnable(boolean enable) {
        antiAddictLogEnable = enable;
    }

    public static synchronized void login(ePlatform platform) {
        loginCount++;
        lastLoginPlatform = platform;
        handler().post(() -> {
            loggedIn = true;
            UserLoginRet ret = new UserLoginRet();
            getLoginRecord(ret);
            UserListener l = userListener;
            if (l != null) l.OnLoginNotify(ret);
        });
    }

    public static void getLoginRecord(UserLoginRet ret) {
        if (loggedIn) {
            ret.ret = 0;
            ret.flag = 0;
            ret.loginType = GUEST_LOGIN_TYPE;
        } else {
            ret.ret = 1;
            ret.flag = 1;
            ret.loginType = 0;
        }
    }

    public static synchronized void logout() {
        logoutCount++;
        loggedIn = false;
    }

    public static synchronized void setAntiAddictGameStart() {
        gameStartCount++;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        reports.add(ret);
        reportTimes.add(time);
    }

    /** Test hook: clears all state. */
    public static synchronized void reset() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;
        userListener = null;
        antiAddictListener = null;
        antiAddictLogEnable = false;
        initCount = 0;
        loginCount = 0;
        logoutCount = 0;
        lastLoginPlatform = null;
        loggedIn = false;
        gameStartCount = 0;
        reports.clear();
        reportTimes.clear();
    }

    private static synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
