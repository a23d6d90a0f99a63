/*
 * Thin static wrappers over android.util.Log. Each message goes through String.valueOf, so a null
 * message logs as "null", and the forms without a tag argument log under this class's own tag.
 */
package com.ht.adsdk.core.utils;

import android.util.Log;

import com.ht.adsdk.core.constants.AppConst;

/**
 * Logging over android.util.Log; callers pass tags that carry AppConst.TAG_PRE.
 */
public class HTLog {
    private static final String TAG = AppConst.TAG_PRE + "HTLog";

    private HTLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
