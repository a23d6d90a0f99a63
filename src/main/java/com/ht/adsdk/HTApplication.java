/*
 * Hooks AdManager into the process in attachBaseContext, before any activity exists. onCreate
 * initializes AdManager only when consent is already saved; otherwise AbstractSplashActivity does
 * it once the user agrees.
 */
package com.ht.adsdk;

import android.app.Application;
import android.content.Context;

import com.ht.adsdk.boot.AdManager;
import com.ht.adsdk.core.utils.SPUtils;

/**
 * 应用入口：挂载 AdManager，已同意隐私时初始化 SDK
 */
public class HTApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdManager.getInstance().attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (SPUtils.isAgreePrivacy(this)) {
            AdManager.getInstance().init(this);
        }
    }
}
