/*
 * Serves both cold and hot starts. The EXTRA_HOT_SPLASH extra, set only by show, tells onSplashEnd
 * which case applies.
 */
package com.ht.adsdk;

import android.content.Context;
import android.content.Intent;

import com.ht.adsdk.core.config.AdConfigHolder;

/**
 * 启动页：冷启动结束后打开游戏主界面；热启动闪屏结束后只关闭自己
 */
public class HTSplashActivity extends AbstractSplashActivity {

    private static final String EXTRA_HOT_SPLASH = "hot_splash";

    /**
     * 从后台返回时展示热启动闪屏
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, HTSplashActivity.class);
        intent.putExtra(EXTRA_HOT_SPLASH, true);
        // NEW_TASK is required because show may be called with a non-Activity context, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onSplashEnd() {
        // With the extra absent (default false) this is a cold start, so the activity named by
        // AdConfigHolder.mainClassName is opened.
        if (!getIntent().getBooleanExtra(EXTRA_HOT_SPLASH, false)) {
            Intent intent = new Intent();
            intent.setClassName(this, AdConfigHolder.mainClassName);
            startActivity(intent);
        }
        finish();
    }
}
