/*
 * Holds int constants that name layout resources by ID, for code to pass to calls such as
 * inflating a view or setting an activity's content. No method runs; callers only read the static
 * fields, and each value is fixed when the class loads.
 */
package com.applovin.mediation.adapters.inneractive;

/**
 * Every ID here starts with 0x7f0c, while the other classes in this package use 0x7f0d, 0x7f0f,
 * 0x7f11 and 0x7f12, so a value from one class never equals a value from another. Because each
 * field is a static final int set to a constant, Java copies its value into any class that reads
 * it, so a changed ID here only reaches callers once they are rebuilt.
 */
public final class R$layout {
    /**
     * The IDs are not contiguous: after 0x7f0c001d the next is 0x7f0c0023. Look up each layout by
     * its own field, and never derive one ID by adding an offset to another.
     */
    public static final int browser_actions_context_menu_page = 0x7f0c001c;
    public static final int browser_actions_context_menu_row = 0x7f0c001d;
    public static final int custom_dialog = 0x7f0c0023;
    public static final int exo_list_divider = 0x7f0c0024;
    public static final int exo_player_control_view = 0x7f0c0025;
    public static final int exo_player_view = 0x7f0c0026;
    public static final int exo_styled_player_control_ffwd_button = 0x7f0c0027;
    public static final int exo_styled_player_control_rewind_button = 0x7f0c0028;
    public static final int exo_styled_player_control_view = 0x7f0c0029;
    public static final int exo_styled_player_view = 0x7f0c002a;
    public static final int exo_styled_settings_list = 0x7f0c002b;
    public static final int exo_styled_settings_list_item = 0x7f0c002c;
    public static final int exo_styled_sub_settings_list_item = 0x7f0c002d;
    public static final int exo_track_selection_dialog = 0x7f0c002e;
    public static final int ia_buffering_overlay = 0x7f0c002f;
    public static final int ia_default_video_end_card = 0x7f0c0030;
    public static final int ia_fullscreen_activity = 0x7f0c0031;
    public static final int ia_rich_media_video = 0x7f0c0032;
    public static final int ia_video_view = 0x7f0c0033;
    public static final int list_item_detail = 0x7f0c0034;
    public static final int list_item_right_detail = 0x7f0c0035;
    public static final int list_section = 0x7f0c0036;
    public static final int list_section_centered = 0x7f0c0037;
    public static final int list_view = 0x7f0c0038;
    /**
     * Another gap: list_view is 0x7f0c0038 and this entry is 0x7f0c003a, so 0x7f0c0039 has no
     * field here.
     */
    public static final int max_native_ad_banner_icon_and_text_layout = 0x7f0c003a;
    public static final int max_native_ad_banner_view = 0x7f0c003b;
    public static final int max_native_ad_leader_view = 0x7f0c003c;
    public static final int max_native_ad_media_banner_view = 0x7f0c003d;
    public static final int max_native_ad_medium_template_1 = 0x7f0c003e;
    public static final int max_native_ad_mrec_view = 0x7f0c003f;
    public static final int max_native_ad_small_template_1 = 0x7f0c0040;
    public static final int max_native_ad_vertical_banner_view = 0x7f0c0041;
    public static final int max_native_ad_vertical_leader_view = 0x7f0c0042;
    public static final int max_native_ad_vertical_media_banner_view = 0x7f0c0043;
    /**
     * This is the widest jump in the class, from 0x7f0c0043 to 0x7f0c0065. No field here holds any
     * value in between.
     */
    public static final int mediation_debugger_ad_unit_detail_activity = 0x7f0c0065;
    public static final int mediation_debugger_multi_ad_activity = 0x7f0c0066;
    public static final int notification_action = 0x7f0c0067;
    public static final int notification_action_tombstone = 0x7f0c0068;
    public static final int notification_media_action = 0x7f0c0069;
    public static final int notification_media_cancel_action = 0x7f0c006a;
    public static final int notification_template_big_media = 0x7f0c006b;
    public static final int notification_template_big_media_custom = 0x7f0c006c;
    public static final int notification_template_big_media_narrow = 0x7f0c006d;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c006e;
    public static final int notification_template_custom_big = 0x7f0c006f;
    public static final int notification_template_icon_group = 0x7f0c0070;
    public static final int notification_template_lines_media = 0x7f0c0071;
    public static final int notification_template_media = 0x7f0c0072;
    public static final int notification_template_media_custom = 0x7f0c0073;
    public static final int notification_template_part_chronometer = 0x7f0c0074;
    public static final int notification_template_part_time = 0x7f0c0075;

    /**
     * The constructor is private and empty, so no instance can be made from outside; the fields
     * are reached statically.
     */
    private R$layout() {
    }
}
