/*
 * Integer message codes and string keys. The main codes run without gaps from 1 to 25, listed in
 * descending order. A separate native group sits at 101 to 105, so the two ranges never share a
 * value.
 */
package com.ht.adsdk.core.constants;

public interface MsgConst {
    int MSG_NETWORK_LOST=25;
    int MSG_NETWORK_AVAILABLE=24;
    int MSG_START_APPLOG=23;
    int MSG_SHOW_STORAGE_PERMISSION_DIALOG = 22;
    int MSG_UNZIP_DATA=21;
    int MSG_SHOW_PERMISSION_INTRO=20;
    int MSG_SHOW_ENTER_AD=19;
    int MSG_REFRESH_SELF_RENDER_FORCE=18;
    int MSG_REFRESH_SELF_RENDER=17;
    int MSG_SHOW_SELF_RENDER=16;
    int MSG_SHOW_NATIVE=15;
    int MSG_UNZIP_DATA_JUMP=14;
    int MSG_UNZIP_DATA_FAIL=13;
    int MSG_UNZIP_DATA_START=12;
    int MSG_UNZIP_DATA_FINISH=11;
    int MSG_UPDATE_PROCESS=10;
    int MSG_RELOAD_REWARD_AD=9;
    int MSG_RELOAD_INTERSTITIAL_AD=8;
    int MSG_DOWNLOAD_APK=7;
    int MSG_REFRESH_BANNER=6;
    int MSG_SHOW_SPLASH=5;
    int MSG_SHOW_REWARDED_AD=4;
    int MSG_SHOW_INTERSTITIAL_AD=3;
    int MSG_LOAD_BANNER=2;
    int MSG_INIT=1;

    /**
     * New codes in this group must stay above 25 so they do not clash with the main group.
     */
    int MSG_AD_TIMEOUT=105;
    int MSG_NATIVE_SHOW_REWARD_VIDEO=104;
    int MSG_NATIVE_SHOW_FULL_VIDEO=103;
    int MSG_NATIVE_SHOW_INSERT=102;
    int MSG_NATIVE_SHOW_BANNER=101;


    /**
     * Three string keys whose values are camelCase forms of the constant names; for example,
     * IS_BANNER2 is "isBanner2".
     */
    public static interface Keys {
        public static final String IS_BANNER2 = "isBanner2";
        public static final String IS_SELF_RENDER2 = "isSelfRender2";
        public static final String AD_UNIT_ID = "adUnitId";
    }
}
