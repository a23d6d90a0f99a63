/*
 * Process-wide static configuration read by load in three steps. First the ad-unit JSON asset is
 * parsed into AdUnitIdConfig, then the manifest's application meta-data and debuggable flag are
 * read, then the saved activation flag. The first two steps catch and log their own failures, so a
 * missing asset still lets meta-data load, and the reverse. The auto-load getters drop empty ids
 * from the current config.
 */
package com.ht.adsdk.core.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.core.utils.SPUtils;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置: the ad-unit config from the asset CONFIG_ASSET plus the app's manifest meta-data.
 * Filled by load(); gmUnitIdConfig is never null.
 */
public class AdConfigHolder {
    private static final String CONFIG_ASSET = "ht_ad_config.json";

    /**
     * Starting with an empty config makes the auto-load getters return empty arrays when called
     * before load.
     */
    public static AdUnitIdConfig gmUnitIdConfig = emptyConfig();
    public static String atAppKey;
    public static String umengChannel;
    public static boolean addOverlayByWM;
    public static boolean checkNetwork;
    // 主Activity 类名
    public static String mainClassName;
    public static boolean forceAgreePrivacy;
    public static String htAppId;
    public static String ttAppId;
    // 打点服务器地址
    public static String trackServer;
    public static boolean debug;
    /**
     * Copied from the saved KEY_ACTIVE flag at the end of load. It is false before that or when
     * nothing was saved.
     */
    public static boolean actived;
    public static String oaid;
    public static boolean ttAppLogging;

    private AdConfigHolder() {
    }

    public static void load(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // A parse error also reaches the catch below, which replaces any earlier config with
            // an empty one instead of keeping stale values.
            gmUnitIdConfig = AdUnitIdConfig.fromJson(out.toString("UTF-8"));
        } catch (Exception e) {
            HTLog.e("load " + CONFIG_ASSET + " fail", e);
            gmUnitIdConfig = emptyConfig();
        }

        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Read from the installed app's flags, so it follows the app's debuggable manifest
            // attribute.
            debug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // With no meta-data block, the empty Bundle gives null for every string key and false
            // for every boolean key.
            Bundle meta = info.metaData != null ? info.metaData : new Bundle();
            atAppKey = meta.getString(AppConst.META_AT_APPKEY);
            umengChannel = meta.getString(AppConst.META_UMENG_CHANNEL);
            addOverlayByWM = meta.getBoolean(AppConst.META_ADD_OVERLAY_BY_WM);
            checkNetwork = meta.getBoolean(AppConst.META_CHECK_NETWORK);
            mainClassName = meta.getString(AppConst.META_MAIN_ACTIVITY);
            forceAgreePrivacy = meta.getBoolean(AppConst.META_FORCE_AGREE_PRIVACY);
            htAppId = meta.getString(AppConst.META_HT_APPID);
            ttAppId = meta.getString(AppConst.META_TT_APPID);
            trackServer = meta.getString(AppConst.META_TRACK_SERVER);
        } catch (Exception e) {
            // Fields assigned before the failure keep their new values; the rest keep their
            // previous ones, which are null or false on the first load.
            HTLog.e("load meta-data fail", e);
        }

        actived = SPUtils.getBoolean(context, SPUtils.KEY_ACTIVE, false);
    }

    public static String[] getInterstitialAutoLoadUnitIds() {
        // Order is full-screen first, then insert. For example, interFull "a" with no insert id
        // gives ["a"].
        return nonEmpty(gmUnitIdConfig.getInterFullUnitId(), gmUnitIdConfig.getInsertUnitId());
    }

    public static String[] getRewardAutoLoadUnitIds() {
        return nonEmpty(gmUnitIdConfig.getRewardUnitId());
    }

    public static String[] getNativeAutoLoadUnitIds() {
        // Self-render ids are ignored while showSelfRender is false, even when they are
        // configured.
        if (!gmUnitIdConfig.getShowSelfRender()) {
            return new String[0];
        }
        return nonEmpty(gmUnitIdConfig.getSelfRenderUnitId(), gmUnitIdConfig.getSelfRender2UnitId());
    }

    private static AdUnitIdConfig emptyConfig() {
        try {
            // Parsing "{}" cannot throw; the catch exists only because JSONException is a checked
            // exception.
            return AdUnitIdConfig.fromJson("{}");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] nonEmpty(String... ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            // TextUtils.isEmpty drops both null and zero-length ids.
            if (!TextUtils.isEmpty(id)) {
                list.add(id);
            }
        }
        return list.toArray(new String[0]);
    }
}
