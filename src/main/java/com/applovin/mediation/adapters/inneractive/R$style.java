/*
 * Holds int constants that name style resources, for code to pass wherever a style or theme ID is
 * expected, such as a view's default style or an activity's theme. The class runs nothing and only
 * exposes static final ints, all sharing the 0x7f12 prefix. Fields are listed in character order
 * by name, with uppercase before lowercase and letters before the underscore. That order mostly
 * tracks numeric order but not everywhere, so neither order can be used to reach a neighbouring
 * style.
 */
package com.applovin.mediation.adapters.inneractive;

/**
 * Java copies each constant's value into the classes that read it, so changing an ID here does not
 * reach a caller until that caller is rebuilt as well.
 */
public final class R$style {
    /**
     * ExoMediaButton and its seven variants take eight consecutive IDs, 0x7f1200a9 through
     * 0x7f1200b0.
     */
    public static final int ExoMediaButton = 0x7f1200a9;
    public static final int ExoMediaButton_FastForward = 0x7f1200aa;
    public static final int ExoMediaButton_Next = 0x7f1200ab;
    public static final int ExoMediaButton_Pause = 0x7f1200ac;
    public static final int ExoMediaButton_Play = 0x7f1200ad;
    public static final int ExoMediaButton_Previous = 0x7f1200ae;
    public static final int ExoMediaButton_Rewind = 0x7f1200af;
    public static final int ExoMediaButton_VR = 0x7f1200b0;
    public static final int ExoStyledControls = 0x7f1200b1;
    public static final int ExoStyledControls_Button = 0x7f1200b2;
    /**
     * This entry is listed here because T sorts before the underscore in character order. Its ID,
     * 0x7f1200c4, comes numerically after ExoStyledControls_Button_Center_RewWithAmount at
     * 0x7f1200c3 and not before ExoStyledControls_Button_Bottom at 0x7f1200b3. A style's ID can't
     * be inferred from its place in this list.
     */
    public static final int ExoStyledControls_ButtonText = 0x7f1200c4;
    /**
     * The Button_Bottom and Button_Center styles fill 0x7f1200b3 to 0x7f1200c3 with no gap. That
     * range lies between ExoStyledControls_Button at 0x7f1200b2 and ExoStyledControls_ButtonText
     * at 0x7f1200c4.
     */
    public static final int ExoStyledControls_Button_Bottom = 0x7f1200b3;
    public static final int ExoStyledControls_Button_Bottom_AudioTrack = 0x7f1200b4;
    public static final int ExoStyledControls_Button_Bottom_CC = 0x7f1200b5;
    public static final int ExoStyledControls_Button_Bottom_FullScreen = 0x7f1200b6;
    public static final int ExoStyledControls_Button_Bottom_OverflowHide = 0x7f1200b7;
    public static final int ExoStyledControls_Button_Bottom_OverflowShow = 0x7f1200b8;
    public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x7f1200b9;
    public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 0x7f1200ba;
    public static final int ExoStyledControls_Button_Bottom_Settings = 0x7f1200bb;
    public static final int ExoStyledControls_Button_Bottom_Shuffle = 0x7f1200bc;
    public static final int ExoStyledControls_Button_Bottom_VR = 0x7f1200bd;
    public static final int ExoStyledControls_Button_Center = 0x7f1200be;
    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 0x7f1200bf;
    public static final int ExoStyledControls_Button_Center_Next = 0x7f1200c0;
    public static final int ExoStyledControls_Button_Center_PlayPause = 0x7f1200c1;
    public static final int ExoStyledControls_Button_Center_Previous = 0x7f1200c2;
    public static final int ExoStyledControls_Button_Center_RewWithAmount = 0x7f1200c3;
    /**
     * TimeBar picks up at 0x7f1200c5, one above ButtonText. The TimeText entries then continue
     * with no gap to 0x7f1200c9.
     */
    public static final int ExoStyledControls_TimeBar = 0x7f1200c5;
    public static final int ExoStyledControls_TimeText = 0x7f1200c6;
    public static final int ExoStyledControls_TimeText_Duration = 0x7f1200c7;
    public static final int ExoStyledControls_TimeText_Position = 0x7f1200c8;
    public static final int ExoStyledControls_TimeText_Separator = 0x7f1200c9;
    /**
     * 0x7f1200ca, between ExoStyledControls_TimeText_Separator and this entry, has no field here.
     */
    public static final int InneractiveAppTheme_Home = 0x7f1200cb;
    public static final int LargeIconView = 0x7f1200cc;
    /**
     * Entries next to each other in this list can be far apart in value: LargeIconView is
     * 0x7f1200cc and this one is 0x7f1200ea, with 29 unnamed values between.
     */
    public static final int SmallIconView = 0x7f1200ea;
    /**
     * The ten TextAppearance_Compat_Notification entries run without a gap from 0x7f12011b to
     * 0x7f120124. Each one is one above the entry listed before it.
     */
    public static final int TextAppearance_Compat_Notification = 0x7f12011b;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f12011c;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f12011d;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f12011e;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f12011f;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f120120;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f120121;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f120122;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f120123;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f120124;
    public static final int Theme_IAPTheme = 0x7f12013f;
    /**
     * The three Widget_ entries are consecutive, 0x7f120195 to 0x7f120197.
     */
    public static final int Widget_Compat_NotificationActionContainer = 0x7f120195;
    public static final int Widget_Compat_NotificationActionText = 0x7f120196;
    public static final int Widget_Support_CoordinatorLayout = 0x7f120197;
    /**
     * Lowercase names sort after uppercase ones, so the com_applovin_ entries come after
     * Widget_Support_CoordinatorLayout. Their values continue from 0x7f120198, one above it.
     */
    public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar = 0x7f120198;
    public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar_Live = 0x7f120199;
    public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar_TitleTextStyle = 0x7f12019a;
    public static final int com_applovin_mediation_MaxDebuggerActivity_Theme = 0x7f12019b;
    public static final int com_applovin_mediation_MaxDebuggerActivity_Theme_Live = 0x7f12019c;
    /**
     * The fifteen MaxNativeAdView entries run from 0x7f12019d to 0x7f1201ab with no gap. That is
     * 0x1ab minus 0x19d plus one, which gives 15.
     */
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_AdBadgeTextView = 0x7f12019d;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_AutoScrollingTextView = 0x7f12019e;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_CTAButton = 0x7f12019f;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeAdBadgeTextView = 0x7f1201a0;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeScrollingBodyTextView = 0x7f1201a1;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeScrollingTitleTextView = 0x7f1201a2;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeVerticalBodyTextSize = 0x7f1201a3;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeVerticalTitleTextSize = 0x7f1201a4;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_ScrollingTitleTextView = 0x7f1201a5;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallAdBadgeTextView = 0x7f1201a6;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallScrollingBodyTextView = 0x7f1201a7;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallScrollingTitleTextView = 0x7f1201a8;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallVerticalBodyTextSize = 0x7f1201a9;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallVerticalTitleTextSize = 0x7f1201aa;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_TitleTextStyle = 0x7f1201ab;
    /**
     * After 0x7f1201ab the ia_ styles start at 0x7f1201b4, leaving eight values unnamed here. The
     * twelve ia_ entries then run to 0x7f1201bf with no gap, the highest style ID in this class.
     */
    public static final int ia_bottom_left_overlay = 0x7f1201b4;
    public static final int ia_bottom_right_overlay = 0x7f1201b5;
    public static final int ia_expand_collapse_button_style = 0x7f1201b6;
    public static final int ia_mute_button_style = 0x7f1201b7;
    public static final int ia_play_button_style = 0x7f1201b8;
    public static final int ia_top_left_overlay = 0x7f1201b9;
    public static final int ia_top_right_overlay = 0x7f1201ba;
    public static final int ia_tv_call_to_action_style = 0x7f1201bb;
    public static final int ia_tv_remaining_time_style = 0x7f1201bc;
    public static final int ia_tv_skip_style = 0x7f1201bd;
    public static final int ia_video_overlay_text_view = 0x7f1201be;
    public static final int ia_video_progressbar_style = 0x7f1201bf;

    /**
     * The constructor is private and empty, so no instance can be made from outside; the constants
     * are read statically.
     */
    private R$style() {
    }
}
