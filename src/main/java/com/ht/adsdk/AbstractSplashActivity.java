/*
 * Shows the splash layout and, on a run without recorded privacy consent, a consent dialog before
 * the timed splash starts. Agreeing saves the consent flag, initializes AdManager and starts the
 * timer; declining finishes the activity. The timer posts onSplashEnd on a main-looper Handler
 * after AppConst.SPLASH_PERIOD. onDestroy clears that Handler so an activity closed early never
 * gets onSplashEnd. Subclasses decide what follows the splash.
 */
package com.ht.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ht.adsdk.boot.AdManager;
import com.ht.adsdk.core.R;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.utils.SPUtils;

/**
 * 闪屏页：首次启动时先征得隐私同意，闪屏时长结束后交给子类
 */
public abstract class AbstractSplashActivity extends Activity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_ht_adsdk_activity_main);
        if (SPUtils.isAgreePrivacy(this)) {
            startSplash();
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 闪屏结束
     */
    protected abstract void onSplashEnd();

    private void startSplash() {
        mHandler.postDelayed(this::onSplashEnd, AppConst.SPLASH_PERIOD);
    }

    private void showPrivacyDialog() {
        Dialog dialog = new Dialog(this, R.style.com_ht_adsdk_privacy_theme);
        dialog.setContentView(R.layout.com_ht_adsdk_dialog_privacy);
        // Not cancelable, so Back or an outside tap cannot close the dialog; the user must press
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.com_ht_adsdk_privacy_btn_agree).setOnClickListener(v -> {
            // AdManager.init has to run here because HTApplication.onCreate initializes it only
            // when consent was already saved at process start.
            SPUtils.putBoolean(this, SPUtils.KEY_PRIVACY, true);
            AdManager.getInstance().init(getApplication());
            dialog.dismiss();
            startSplash();
        });
        // 不同意隐私则退出
        dialog.findViewById(R.id.com_ht_adsdk_privacy_btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }
}
