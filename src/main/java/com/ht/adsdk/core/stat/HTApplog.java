/*
 * A single guard deciding whether the applog may start, based only on AdConfigHolder.ttAppId.
 */
package com.ht.adsdk.core.stat;

import android.text.TextUtils;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.utils.HTLog;

/**
 * 巨量 applog 配置检查
 */
public class HTApplog {

    /**
     * TT_APP_ID 为空时不启动 applog
     */
    public static boolean checkAppId() {
        if (TextUtils.isEmpty(AdConfigHolder.ttAppId)) {
            // Logged with a null throwable because there is no exception to attach.
            HTLog.e("TT_APP_ID is empty, applog will not start", null);
            return false;
        }
        return true;
    }
}
