/*
 * Handles YSDK login and anti-addiction callbacks for one Activity. On a successful login it
 * checks the login record and starts anti-addiction timing, except for login type 2. Code 3000
 * retries a guest login a limited number of times, and the remaining failure codes log the user
 * out. Anti-addiction notices with ret 0 open non-cancelable dialogs. A shared flag keeps a second
 * notice from opening while one is still shown, and each dialog shown is reported back to YSDK.
 */
package com.ht.adsdk.ysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.core.utils.SPUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.lang.ref.WeakReference;

public class HTYsdkListener implements UserListener, AntiAddictListener {

    private static final String TAG = "HT_AD_" + "HTYsdkListener";

    /**
     * Held weakly so the listener does not keep the Activity alive; get returns null once the
     * Activity is collected.
     */
    private WeakReference<Activity> activityRef;
    //是否正在执行防沉迷提醒
    private boolean mAntiAddictExecuteState = false;

    private final static int MAX_RETRY_COUNT_LIMIT = 5;
    /**
     * Never reset, so with a limit of 5 the pre-increment allows guest retries at counts 1 through
     * 4, four retries over the listener's lifetime.
     */
    private int retryCount = 0;

    public HTYsdkListener(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void OnLoginNotify(UserLoginRet userLoginRet) {
        HTLog.d(TAG, "YSDKCallback#OnLoginNotify>>>" + userLoginRet.toString());
        switch (userLoginRet.flag) {
            case 0://登录成功
                userLoginSuc();
                // A login type of 2 skips setAntiAddictGameStart; every other type starts
                // anti-addiction timing.
                if (userLoginRet.getLoginType() != 2) {
                    //直接调用防沉迷接口
                    YSDKApi.setAntiAddictGameStart();
                }
                HTStat.getInstance().login(activityRef.get());
                break;
            case 3000://有限次数内以游客身份重新登录
                if (++retryCount < MAX_RETRY_COUNT_LIMIT) {
                    YSDKApi.login(ePlatform.Guest);
                }
                break;
            case 3101:
                //未设置跳过防沉迷时才弹出实名提示
                if (!SPUtils.getSkipAntiAddict(activityRef.get().getApplicationContext())) {
                    showNeedLoginDialog();
                }
                break;
            // 3102, 3103, 3106 and any code not listed all end in logout; 3105 also shows a toast
            // first.
            case 3102:
                userLogout();
                break;
            case 3103:
                userLogout();
                break;
            case 3105://您已退出登录，请重新登录
                showToastTips("\u60a8\u5df2\u9000\u51fa\u767b\u5f55\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                userLogout();
                break;
            case 3106:
            default:
                userLogout();
                break;
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet userRelationRet) {
        HTLog.d(TAG, "OnRelationNotify, flag:" + userRelationRet.flag + " ,msg:" + userRelationRet.msg);
    }

    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet) {
    }

    //拉取YSDK登录返回数据，失败时退出登录
    private void userLoginSuc() {
        UserLoginRet ret = new UserLoginRet();
        // getLoginRecord fills the passed object; a nonzero ret means the record is bad and
        // triggers logout.
        YSDKApi.getLoginRecord(ret);
        HTLog.d(TAG, "userLoginSuc, flag: " + ret.flag);

        if (ret.ret != 0) {
            HTLog.d(TAG, "UserLogin error!!!");
            userLogout();
        }
    }

    private void showNeedLoginDialog() {
        // Wraps the Activity in the SDK dialog theme so this dialog is styled unlike the
        // anti-addiction dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activityRef.get(), com.ht.adsdk.core.R.style.com_ht_adsdk_dialog_common_theme));
        builder.setTitle("\u5b9e\u4eba\u8ba4\u8bc1");
        builder.setMessage("\u6839\u636e\u56fd\u5bb6\u8981\u6c42\uff0c\u6e38\u620f\u7528\u6237\u5e94\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\uff0c\u6211\u4eec\u627f\u8bfa\u5c06\u4e25\u683c\u4fdd\u62a4\u60a8\u7684\u4fe1\u606f\u5b89\u5168");
        //确定
        builder.setPositiveButton("\u6211\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming starts a new guest login, whose result arrives again through
                // OnLoginNotify.
                YSDKApi.login(ePlatform.Guest);
            }
        });
        // Not cancelable, so the back key cannot close it; the button is the only way out.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        // Notices with nonzero ret are ignored, both here and in onLoginLimitNotify.
        if (antiAddictRet.ret == 0) {
            executeInstruction(antiAddictRet);
        }
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        if (antiAddictRet.ret == 0) {
            executeInstruction(antiAddictRet);
        }
    }

    /**
     * The type picks the dialog: 1 shows a notice, 2 logs out on confirm, and 3 shows a web page;
     * other types do nothing. The flag is set before the dialog shows and cleared only from its
     * button, so notices that arrive meanwhile are dropped, not queued.
     */
    public void executeInstruction(AntiAddictRet antiAddictRet) {
        final int mode = antiAddictRet.modal;
        switch (antiAddictRet.type) {
            case 1: //提醒
                if (!mAntiAddictExecuteState) {
                    changeExecuteState(true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
                    builder.setTitle(antiAddictRet.title);
                    builder.setMessage(antiAddictRet.content);
                    builder.setPositiveButton("\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            changeExecuteState(false);
                        }
                    });
                    builder.setCancelable(false);
                    // The execution report follows right after show, before the user answers the
                    // dialog.
                    builder.show();

                    // 上报防沉迷提醒已经执行
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
            case 2: //强制警告，确认后退出登录
                if (!mAntiAddictExecuteState) {
                    changeExecuteState(true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
                    builder.setTitle(antiAddictRet.title);
                    builder.setMessage(antiAddictRet.content);
                    builder.setPositiveButton("\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Logout runs before the flag clears, so a notice arriving during
                            // logout is still blocked.
                            userLogout();
                            changeExecuteState(false);
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();

                    // 上报防沉迷提醒已经执行
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
            case 3: // 网页警告
                if (!mAntiAddictExecuteState) {
                    changeExecuteState(true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
                    builder.setCancelable(false);
                    //实例化WebView对象
                    WebView webView = new WebView(activityRef.get());
                    //设置WebView属性，能够执行Javascript脚本
                    webView.getSettings().setJavaScriptEnabled(true);
                    //加载需要显示的网页
                    webView.setWebViewClient(new WebViewClient());
                    // Loads the page URL from the notice. The client set just below replaces the
                    // plain client set above.
                    webView.loadUrl(antiAddictRet.url);
                    //设置Web视图
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Keeps followed links inside this WebView; returning true tells the
                            // WebView the load was handled here.
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    builder.setView(webView);
                    builder.setNegativeButton("\u5173\u95ed", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A modal value of 1 makes closing the page also log out; any other
                            // value only closes it.
                            if (mode == 1) {
                                userLogout();
                            }
                            dialog.dismiss();
                            changeExecuteState(false);
                        }
                    });
                    builder.show();
                    //上报防沉迷提醒已经执行
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
        }
    }

    /**
     * The only writer of mAntiAddictExecuteState, called from the dialog buttons and before each
     * dialog opens.
     */
    private void changeExecuteState(boolean state) {
        mAntiAddictExecuteState = state;
    }

    /**
     * 退出登录
     */
    private void userLogout() {
        YSDKApi.logout();
    }

    /**
     * 提示信息
     */
    public void showToastTips(final String text) {
        // Uses the Activity from the weak reference, so it depends on that Activity still being
        // reachable.
        Toast.makeText(activityRef.get(), text, Toast.LENGTH_LONG).show();
    }
}
