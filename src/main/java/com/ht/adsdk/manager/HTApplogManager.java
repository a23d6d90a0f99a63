/*
 * Starts the applog SDK with the app id and channel held in AdConfigHolder, guarded by the shared
 * ttAppLogging flag so repeat calls do nothing. It can also post MSG_START_APPLOG to HTHandler
 * with no delay.
 */
package com.ht.adsdk.manager;

import android.app.Activity;
import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.MsgConst;
import com.ht.adsdk.core.manager.IHTApplogManager;
import com.ht.adsdk.core.stat.HTApplog;
import com.ht.adsdk.manager.handler.HTHandler;

/**
 * applog 上报：激活后或调试时启动一次
 */
public class HTApplogManager implements IHTApplogManager {
    private final Application mApp;

    public HTApplogManager(Application app, Activity activity) {
        this.mApp = app;
    }

    @Override
    public void startApplog() {
        // The flag is set only after init, so a call that HTApplog.checkAppId rejects leaves a
        // later call free to try again.
        if (AdConfigHolder.ttAppLogging || !HTApplog.checkAppId()) {
            return;
        }
        AppLog.init(mApp, new InitConfig(AdConfigHolder.ttAppId, AdConfigHolder.umengChannel));
        AdConfigHolder.ttAppLogging = true;
    }

    @Override
    public void sendStartApplogMsg() {
        HTHandler.getInstance().send(MsgConst.MSG_START_APPLOG, 0L);
    }
}
