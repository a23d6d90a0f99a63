/*
 * Returns fixed asset addresses for the privacy policy and user agreement pages, with no I/O.
 */
package com.ht.adsdk.core.utils;

/**
 * 隐私政策与用户协议: pages shipped as HTML assets.
 */
public class PrivacyUtils {
    /**
     * Private, so the class is used only through its static methods.
     */
    private PrivacyUtils() {
    }

    public static String getPrivacyPolicy() {
        return "file:///android_asset/ht_privacy_policy.html";
    }

    public static String getUserProtocol() {
        return "file:///android_asset/ht_user_protocol.html";
    }
}
