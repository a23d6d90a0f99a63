/*
 * Holds int constants that name string resources, for code to pass to lookups such as
 * Resources.getString to fetch text for the current locale; the class has no behavior beyond its
 * static final fields. All values share the 0x7f11 prefix. Entries whose names share a prefix take
 * consecutive IDs, and gaps that no field here fills fall between those groups. Fields are listed
 * in name order, which in this class matches numeric order.
 */
package com.applovin.mediation.adapters.inneractive;

/**
 * Each field is a key, not the text itself. A caller that shows it directly, rather than resolving
 * it through a resource lookup, gets the number and not the string.
 */
public final class R$string {
    /**
     * This entry is 0x7f11001e and the next is 0x7f110037, so none of the 24 values between them
     * has a field here. The ID of a string must never be worked out from its neighbour.
     */
    public static final int applovin_list_item_image_description = 0x7f11001e;
    /**
     * The common_ entries run without a gap from 0x7f110037 through 0x7f110048, which makes
     * eighteen consecutive IDs, one for each field from here to common_signin_button_text_long.
     */
    public static final int common_google_play_services_enable_button = 0x7f110037;
    public static final int common_google_play_services_enable_text = 0x7f110038;
    public static final int common_google_play_services_enable_title = 0x7f110039;
    public static final int common_google_play_services_install_button = 0x7f11003a;
    public static final int common_google_play_services_install_text = 0x7f11003b;
    public static final int common_google_play_services_install_title = 0x7f11003c;
    public static final int common_google_play_services_notification_channel_name = 0x7f11003d;
    public static final int common_google_play_services_notification_ticker = 0x7f11003e;
    public static final int common_google_play_services_unknown_issue = 0x7f11003f;
    public static final int common_google_play_services_unsupported_text = 0x7f110040;
    public static final int common_google_play_services_update_button = 0x7f110041;
    public static final int common_google_play_services_update_text = 0x7f110042;
    public static final int common_google_play_services_update_title = 0x7f110043;
    public static final int common_google_play_services_updating_text = 0x7f110044;
    public static final int common_google_play_services_wear_update_text = 0x7f110045;
    public static final int common_open_on_phone = 0x7f110046;
    public static final int common_signin_button_text = 0x7f110047;
    public static final int common_signin_button_text_long = 0x7f110048;
    /**
     * The exo_ entries form the longest unbroken run in the class, from 0x7f11004e to 0x7f110080.
     * That is 0x80 minus 0x4e plus one, or 51 values, which matches the 51 fields that follow. Six
     * unnamed values separate the run from common_signin_button_text_long at 0x7f110048.
     */
    public static final int exo_controls_cc_disabled_description = 0x7f11004e;
    public static final int exo_controls_cc_enabled_description = 0x7f11004f;
    public static final int exo_controls_custom_playback_speed = 0x7f110050;
    public static final int exo_controls_fastforward_description = 0x7f110051;
    public static final int exo_controls_fullscreen_enter_description = 0x7f110052;
    public static final int exo_controls_fullscreen_exit_description = 0x7f110053;
    public static final int exo_controls_hide = 0x7f110054;
    public static final int exo_controls_next_description = 0x7f110055;
    public static final int exo_controls_overflow_hide_description = 0x7f110056;
    public static final int exo_controls_overflow_show_description = 0x7f110057;
    public static final int exo_controls_pause_description = 0x7f110058;
    public static final int exo_controls_play_description = 0x7f110059;
    public static final int exo_controls_playback_speed = 0x7f11005a;
    public static final int exo_controls_playback_speed_normal = 0x7f11005b;
    public static final int exo_controls_previous_description = 0x7f11005c;
    public static final int exo_controls_repeat_all_description = 0x7f11005d;
    public static final int exo_controls_repeat_off_description = 0x7f11005e;
    public static final int exo_controls_repeat_one_description = 0x7f11005f;
    public static final int exo_controls_rewind_description = 0x7f110060;
    public static final int exo_controls_seek_bar_description = 0x7f110061;
    public static final int exo_controls_settings_description = 0x7f110062;
    public static final int exo_controls_show = 0x7f110063;
    public static final int exo_controls_shuffle_off_description = 0x7f110064;
    public static final int exo_controls_shuffle_on_description = 0x7f110065;
    public static final int exo_controls_stop_description = 0x7f110066;
    public static final int exo_controls_time_placeholder = 0x7f110067;
    public static final int exo_controls_vr_description = 0x7f110068;
    public static final int exo_download_completed = 0x7f110069;
    public static final int exo_download_description = 0x7f11006a;
    public static final int exo_download_downloading = 0x7f11006b;
    public static final int exo_download_failed = 0x7f11006c;
    public static final int exo_download_notification_channel_name = 0x7f11006d;
    public static final int exo_download_removing = 0x7f11006e;
    /**
     * exo_item_list sits at 0x7f11006f, inside the exo_ run, so it is one above
     * exo_download_removing and one below exo_track_bitrate.
     */
    public static final int exo_item_list = 0x7f11006f;
    public static final int exo_track_bitrate = 0x7f110070;
    public static final int exo_track_mono = 0x7f110071;
    public static final int exo_track_resolution = 0x7f110072;
    public static final int exo_track_role_alternate = 0x7f110073;
    public static final int exo_track_role_closed_captions = 0x7f110074;
    public static final int exo_track_role_commentary = 0x7f110075;
    public static final int exo_track_role_supplementary = 0x7f110076;
    public static final int exo_track_selection_auto = 0x7f110077;
    public static final int exo_track_selection_none = 0x7f110078;
    public static final int exo_track_selection_title_audio = 0x7f110079;
    public static final int exo_track_selection_title_text = 0x7f11007a;
    public static final int exo_track_selection_title_video = 0x7f11007b;
    public static final int exo_track_stereo = 0x7f11007c;
    public static final int exo_track_surround = 0x7f11007d;
    public static final int exo_track_surround_5_point_1 = 0x7f11007e;
    public static final int exo_track_surround_7_point_1 = 0x7f11007f;
    public static final int exo_track_unknown = 0x7f110080;
    /**
     * A gap comes before the ia_ entries: 0x7f110080 is followed by 0x7f110090, so the fifteen
     * values 0x7f110081 to 0x7f11008f have no field here. The four ia_ IDs then run from
     * 0x7f110090 to 0x7f110093 with no gap.
     */
    public static final int ia_str_video_error = 0x7f110090;
    public static final int ia_video_before_skip_format = 0x7f110091;
    public static final int ia_video_install_now_text = 0x7f110092;
    public static final int ia_video_skip_text = 0x7f110093;
    /**
     * The seven offline_ entries, 0x7f1100a8 to 0x7f1100ae, form another unbroken run. It follows
     * a gap of twenty unnamed values after ia_video_skip_text at 0x7f110093.
     */
    public static final int offline_notification_text = 0x7f1100a8;
    public static final int offline_notification_title = 0x7f1100a9;
    public static final int offline_opt_in_confirm = 0x7f1100aa;
    public static final int offline_opt_in_confirmation = 0x7f1100ab;
    public static final int offline_opt_in_decline = 0x7f1100ac;
    public static final int offline_opt_in_message = 0x7f1100ad;
    public static final int offline_opt_in_title = 0x7f1100ae;
    /**
     * Seven consecutive IDs, from 0x7f1100b9 to 0x7f1100bf, one per field from s1 to s7 in order.
     */
    public static final int s1 = 0x7f1100b9;
    public static final int s2 = 0x7f1100ba;
    public static final int s3 = 0x7f1100bb;
    public static final int s4 = 0x7f1100bc;
    public static final int s5 = 0x7f1100bd;
    public static final int s6 = 0x7f1100be;
    public static final int s7 = 0x7f1100bf;
    /**
     * The last and highest string ID in this class. Nineteen unnamed values lie between it and s7
     * at 0x7f1100bf.
     */
    public static final int status_bar_notification_info_overflow = 0x7f1100d3;

    /**
     * The constructor is private and empty, so no instance can be made from outside; all access
     * goes through the static fields.
     */
    private R$string() {
    }
}
