package com.ht.adsdk.core;

/**
 * aapt 程序自动生成的资源文件，记录程序中所有的资源id
 */
public final class R {
    private R() {
    }

    public static final class attr {
        public static final int civ_border_color = 0x7f0301b1;
        public static final int civ_border_overlay = 0x7f0301b2;
        public static final int civ_border_width = 0x7f0301b3;
        public static final int civ_fill_color = 0x7f0301b4;

        private attr() {
        }
    }

    public static final class color {
        public static final int com_ht_adsdk_black = 0x7f050149;
        public static final int com_ht_adsdk_blue = 0x7f05014a;
        public static final int com_ht_adsdk_line = 0x7f05014b;
        public static final int com_ht_adsdk_white = 0x7f05014c;

        private color() {
        }
    }

    public static final class drawable {
        public static final int com_ht_adsdk_btn_aggreement = 0x7f070292;
        public static final int com_ht_adsdk_btn_privacy = 0x7f070293;
        public static final int com_ht_adsdk_icon_check = 0x7f070294;
        public static final int com_ht_adsdk_icon_privacy_choice = 0x7f070295;
        public static final int com_ht_adsdk_icon_shiling = 0x7f070296;
        public static final int com_ht_adsdk_icon_uncheck = 0x7f070297;
        public static final int com_ht_adsdk_shadow = 0x7f070298;

        private drawable() {
        }
    }

    public static final class id {
        public static final int com_ht_adsdk_aggree_choice_text = 0x7f090414;
        public static final int com_ht_adsdk_main_advice = 0x7f090415;
        public static final int com_ht_adsdk_main_permission_intro = 0x7f090416;
        public static final int com_ht_adsdk_main_progressbar = 0x7f090417;
        public static final int com_ht_adsdk_main_progressbar_container = 0x7f090418;
        public static final int com_ht_adsdk_main_splash_container = 0x7f090419;
        public static final int com_ht_adsdk_main_splash_logo = 0x7f09041a;
        public static final int com_ht_adsdk_main_splash_logo_img = 0x7f09041b;
        public static final int com_ht_adsdk_main_splash_logo_wrapper = 0x7f09041c;
        public static final int com_ht_adsdk_network_btn_retry = 0x7f09041d;
        public static final int com_ht_adsdk_network_content = 0x7f09041e;
        public static final int com_ht_adsdk_network_line1 = 0x7f09041f;
        public static final int com_ht_adsdk_network_line2 = 0x7f090420;
        public static final int com_ht_adsdk_privacy_btn_agree = 0x7f090421;
        public static final int com_ht_adsdk_privacy_btn_cancel = 0x7f090422;
        public static final int com_ht_adsdk_privacy_choice = 0x7f090423;
        public static final int com_ht_adsdk_privacy_content = 0x7f090424;
        public static final int com_ht_adsdk_privacy_line1 = 0x7f090425;
        public static final int com_ht_adsdk_privacy_line2 = 0x7f090426;
        public static final int com_ht_adsdk_web_container = 0x7f090427;
        public static final int tv_title = 0x7f090754;

        private id() {
        }
    }

    public static final class layout {
        public static final int com_ht_adsdk_activity_main = 0x7f0c00ea;
        public static final int com_ht_adsdk_activity_web = 0x7f0c00eb;
        public static final int com_ht_adsdk_dialog_network = 0x7f0c00ec;
        public static final int com_ht_adsdk_dialog_privacy = 0x7f0c00ed;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f11001d;

        private string() {
        }
    }

    public static final class style {
        public static final int com_ht_adsdk_base_theme = 0x7f120280;
        public static final int com_ht_adsdk_dialog_common_theme = 0x7f120281;
        public static final int com_ht_adsdk_privacy_theme = 0x7f120282;

        private style() {
        }
    }

    public static final class styleable {
        public static final int com_ht_adsdk_circle_image_view_civ_border_color = 0x00000000;
        public static final int com_ht_adsdk_circle_image_view_civ_border_overlay = 0x00000001;
        public static final int com_ht_adsdk_circle_image_view_civ_border_width = 0x00000002;
        public static final int com_ht_adsdk_circle_image_view_civ_fill_color = 0x00000003;
        public static final int[] com_ht_adsdk_circle_image_view = {0x7f0301b1, 0x7f0301b2, 0x7f0301b3, 0x7f0301b4};

        private styleable() {
        }
    }
}
