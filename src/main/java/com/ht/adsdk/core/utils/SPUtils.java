/*
 * Stores the SDK's flags and timestamps in one private SharedPreferences file, reached through
 * static typed getters and setters that share a lazily cached instance. The helper readers fall
 * back to false or zero, so a key that was never written reads as off or unset.
 */
package com.ht.adsdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String TAG = "HT_AD_" + SPUtils.class.getSimpleName();
    private static final String SP_NAME = "ht_ad_sdk_sp_data";
    public static final String KEY_PRIVACY = "KEY_PRIVACY";
    public static final String KEY_REVIEWING = "KEY_REVIEWING";
    public static final String KEY_UNZIP_DATA = "KEY_UNZIP_DATA";
    public static final String KEY_ACTIVE = "KEY_ACTIVE";
    public static final String KEY_ACTIVE_TIME = "KEY_ACTIVE_TIME";
    public static final String KEY_SKIP_ANTI_ADDICT = "KEY_SKIP_ANTI_ADDICT";
    public static final String KEY_TRACK_CHANNEL = "KEY_TRACK_CHANNEL";
    public static final String KEY_ORIENTATION = "KEY_ORIENTATION";
    public static final String KEY_REQ_PERMIT_TIMES = "KEY_REQ_PERMIT_TIMES";

    /**
     * Cached on the first getSp call and shared by every method afterwards, so later calls ignore
     * the Context they pass in.
     */
    private static SharedPreferences sp;

    private SPUtils(){

    }

    private static SharedPreferences getSp(Context context) {
        if(sp!=null){
            return sp;
        }
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following get sees the new value even before the write finishes.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }


    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static boolean isUnzipData(Context context){
        return getBoolean(context,KEY_UNZIP_DATA,false);
    }

    /**
     * Returns true without reading storage when the channel needs no privacy consent; otherwise
     * returns the stored answer, which is false if none was saved.
     */
    public static boolean isAgreePrivacy(Context context) {
        if(!ChannelUtils.needAgreePrivacy()){
            return true;
        }
        return getBoolean(context,KEY_PRIVACY,false);
    }

    /**
     * Records only the first activation time: a stored 0, the default for a missing key, means
     * unset, so later calls keep the original timestamp.
     */
    public static void updateActiveTime(Context context){
        long activeTime = getLong(context,KEY_ACTIVE_TIME,0);
        if(activeTime==0){
            putLong(context,KEY_ACTIVE_TIME, System.currentTimeMillis());
        }
    }

    public static boolean getSkipAntiAddict(Context context) {
        return getBoolean(context,KEY_SKIP_ANTI_ADDICT,false);
    }

    public static boolean getReviewing(Context context) {
        return getBoolean(context,KEY_REVIEWING,false);
    }
}
