/*
 * Shared constants for the ad SDK: a log tag prefix, a permission request code, archive asset
 * names, string keys for configuration entries, and timing, retry and size values for ads and
 * on-screen buttons. The timing values use mixed units. The banner refresh period is in seconds,
 * while the other durations are built as products of 1000. DAEMON_AD_INTERVAL is an int, while its
 * neighbours are long.
 */
package com.ht.adsdk.core.constants;

public class AppConst {
    /**
     * Request code 100; any other permission request using the same code could not be told apart
     * from this one.
     */
    public static final int REQUEST_PERMISSIONS_CODE=100;
    /**
     * Prepended to class names to build log tags; for example, HTStat uses TAG_PRE+"HTStat", which
     * gives HT_AD_HTStat.
     */
    public static final String TAG_PRE="HT_AD_";

    /**
     * Two asset names for the data archive, one in 7z form and one in zip form.
     */
    public static final String UNZIP_OBB_ASSET_NAME="data.7z";
    public static final String UNZIP_ZIP_ASSET_NAME="data.zip";

    /**
     * Each key's string value equals its constant name without the META_ prefix, so renaming a
     * constant does not change the key it stands for.
     */
    public static final String META_HT_APPID="HT_APP_ID";
    public static final String META_TT_APPID="TT_APP_ID";
    public static final String META_MAIN_ACTIVITY="MAIN_ACTIVITY";
    public static final String META_COMPANY_CODE="COMPANY_CODE";
    public static final String META_FORCE_AGREE_PRIVACY="FORCE_AGREE_PRIVACY";
    public static final String META_ADD_OVERLAY_BY_WM="ADD_OVERLAY_BY_WM";
    public static final String META_AT_APPKEY="AT_APPKEY";
    public static final String META_UMENG_APPKEY="UMENG_APPKEY";
    public static final String META_UMENG_CHANNEL="UMENG_CHANNEL";
    public static final String META_CHECK_NETWORK="CHECK_NETWORK";
    public static final String META_UNZIP_DATA_TYPE="UNZIP_DATA_TYPE";
    // 打点服务器地址
    public static final String META_TRACK_SERVER="TRACK_SERVER";

    // 请求广告超时后的重新请求等待时间
    public static final long AD_RELOAD_DELAY=10*1000L;
    // 请求广告失败重试次数
    public static final int AD_LOAD_RETRY_COUNT=2;
    // 广告轮播刷新时间,单位秒
    public static final long BANNER_REFRESH_PERIOD=18L;
    // 广告轮播重播冷却时间, 单位毫秒
    public static final long BANNER_COOL_DOWN_TIME=90L*1000L;
    // 请求许可的次数
    public static final long MAX_REQ_PERMIT_TIMES=1;
    // 定时请求调度间隔
    public static final long SCHEDULE_TIME_PERIOD=5*1000L;
    // 开屏广告时长
    public static final long SPLASH_PERIOD=10*1000L;
    // 隐私授权按钮宽度,dp
    public static final float PRIVACY_BTN_WIDTH=28;
    // 隐私授权按钮出现时长
    public static final long PRIVACY_BTN_DURATION=30*1000L;
    // 伪装按钮宽度,dp
    public static final float SHILING_ICON_WIDTH=40;
    // 伪装按钮高度,dp
    public static final float SHILING_ICON_HEIGHT=59;
    // 伪装按钮延长显示时长
    public static final long SHILING_ICON_DURATION=5*1000L;
    // 伪装按钮显示延时
    public static final long SHILING_ICON_SHOW_DELAY=2*1000L;

    // 守护时广告请求间隔
    public static final int DAEMON_AD_INTERVAL=20*60*1000;
    // 守护广告有效播放时长
    public static final long DAEMON_AD_EFFECTED_PERIOD=30*60*1000L;
}
