package com.fennelin.ls.theme.theme_beauty_day;

public final class R {

    public static final class anim {
        public static final int activity_close_enter = 0x7f040000;
        public static final int activity_close_exit = 0x7f040001;
        public static final int activity_open_enter = 0x7f040002;
        public static final int activity_open_exit = 0x7f040003;
        public static final int homekey_guide_fade_in = 0x7f040004;
        public static final int large_img_zoom_in = 0x7f040005;
        public static final int large_img_zoom_out = 0x7f040006;
        public static final int left_menu_scale_in = 0x7f040007;
        public static final int plugin_anim_bottom_in = 0x7f040008;
        public static final int plugin_anim_bottom_out = 0x7f040009;
        public static final int plugin_anim_down = 0x7f04000a;
        public static final int plugin_anim_item = 0x7f04000b;
        public static final int plugin_anim_left_in = 0x7f04000c;
        public static final int plugin_anim_left_out = 0x7f04000d;
        public static final int plugin_anim_none = 0x7f04000e;
        public static final int plugin_anim_parent_left_in = 0x7f04000f;
        public static final int plugin_anim_parent_left_out = 0x7f040010;
        public static final int plugin_anim_parent_right_in = 0x7f040011;
        public static final int plugin_anim_parent_right_out = 0x7f040012;
        public static final int plugin_anim_pass_left = 0x7f040013;
        public static final int plugin_anim_pass_right = 0x7f040014;
        public static final int plugin_anim_quick_left_in = 0x7f040015;
        public static final int plugin_anim_right_in = 0x7f040016;
        public static final int plugin_anim_right_out = 0x7f040017;
        public static final int plugin_anim_top_in = 0x7f040018;
        public static final int plugin_anim_top_out = 0x7f040019;
        public static final int plugin_anim_up = 0x7f04001a;
        public static final int plugin_fade_in = 0x7f04001b;
        public static final int plugin_fade_out = 0x7f04001c;
        public static final int plugin_guide_horizontal = 0x7f04001d;
        public static final int plugin_guide_vertical = 0x7f04001e;
        public static final int plugin_shake = 0x7f04001f;
        public static final int plugin_shake_cycle = 0x7f040020;
        public static final int plugin_zoom_in = 0x7f040021;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black_a04 = 0x7f060008;
        public static final int black_a20 = 0x7f060009;
        public static final int black_a30 = 0x7f06000a;
        public static final int black_a40 = 0x7f06000b;
        public static final int black_a50 = 0x7f06000c;
        public static final int black_a60 = 0x7f06000d;
        public static final int black_a70 = 0x7f06000e;
        public static final int black_a80 = 0x7f06000f;
        public static final int black_a90 = 0x7f060010;
        public static final int btn_deafault = 0x7f060011;
        public static final int btn_press = 0x7f060012;
        public static final int white_a10 = 0x7f060000;
        public static final int white_a20 = 0x7f060001;
        public static final int white_a30 = 0x7f060002;
        public static final int white_a40 = 0x7f060003;
        public static final int white_a60 = 0x7f060004;
        public static final int white_a80 = 0x7f060005;
        public static final int white_a90 = 0x7f060006;
        public static final int white_a95 = 0x7f060007;
    }

    public static final class dimen {
        public static final int guide_img_bottom = 0x7f090001;
        public static final int guide_img_up_bottom = 0x7f090002;
        public static final int guide_text_bottom = 0x7f090000;
        public static final int guide_text_content_bottom = 0x7f090003;
    }

    public static final class drawable {
        public static final int beatury_battery = 0x7f020000;
        public static final int beatury_battery_bound = 0x7f020001;
        public static final int beatury_bg = 0x7f020002;
        public static final int beatury_call = 0x7f020003;
        public static final int beatury_call0 = 0x7f020004;
        public static final int beatury_clock = 0x7f020005;
        public static final int beatury_hour = 0x7f020006;
        public static final int beatury_mask1 = 0x7f020007;
        public static final int beatury_mask2 = 0x7f020008;
        public static final int beatury_mask_top = 0x7f020009;
        public static final int beatury_mes = 0x7f02000a;
        public static final int beatury_mes0 = 0x7f02000b;
        public static final int beatury_minute = 0x7f02000c;
        public static final int beatury_second = 0x7f02000d;
        public static final int beatury_text_bg0 = 0x7f02000e;
        public static final int beatury_time_bg0 = 0x7f02000f;
        public static final int beauty_arrow = 0x7f020010;
        public static final int beauty_guide_img = 0x7f020011;
        public static final int beauty_guide_text = 0x7f020012;
        public static final int beauty_lock = 0x7f020013;
        public static final int ic_launcher = 0x7f020014;
        public static final int text_dash_line = 0x7f020015;
        public static final int theme_plugin_lock = 0x7f020016;
    }

    public static final class id {
        public static final int battery_text = 0x7f0a0000;
        public static final int battrey = 0x7f0a0003;
        public static final int call = 0x7f0a0016;
        public static final int call0 = 0x7f0a001a;
        public static final int call1 = 0x7f0a001b;
        public static final int call2 = 0x7f0a0029;
        public static final int call_tv2 = 0x7f0a002a;
        public static final int clock = 0x7f0a0017;
        public static final int content = 0x7f0a0014;
        public static final int content1 = 0x7f0a001d;
        public static final int content2 = 0x7f0a0026;
        public static final int contentbar = 0x7f0a0010;
        public static final int date = 0x7f0a0013;
        public static final int date0 = 0x7f0a0018;
        public static final int date1 = 0x7f0a0020;
        public static final int date2 = 0x7f0a0025;
        public static final int guide_img = 0x7f0a000c;
        public static final int guide_img_up = 0x7f0a000e;
        public static final int guide_text = 0x7f0a000b;
        public static final int guide_text1 = 0x7f0a000d;
        public static final int guide_text_content = 0x7f0a000f;
        public static final int img = 0x7f0a0002;
        public static final int layout = 0x7f0a0004;
        public static final int layout0 = 0x7f0a0005;
        public static final int layout1 = 0x7f0a0006;
        public static final int layout2 = 0x7f0a0007;
        public static final int layout_guide = 0x7f0a0008;
        public static final int line = 0x7f0a001e;
        public static final int line2 = 0x7f0a0023;
        public static final int lock = 0x7f0a0009;
        public static final int mes = 0x7f0a0015;
        public static final int mes0 = 0x7f0a0019;
        public static final int mes1 = 0x7f0a001c;
        public static final int mes2 = 0x7f0a0027;
        public static final int mes_tv2 = 0x7f0a0028;
        public static final int month = 0x7f0a0021;
        public static final int scroller = 0x7f0a0001;
        public static final int shadow = 0x7f0a000a;
        public static final int time = 0x7f0a0012;
        public static final int time1 = 0x7f0a001f;
        public static final int time2 = 0x7f0a0022;
        public static final int time_layout = 0x7f0a0011;
        public static final int week2 = 0x7f0a0024;
    }

    public static final class interpolator {
        public static final int decelerate_cubic = 0x7f050000;
        public static final int decelerate_quint = 0x7f050001;
    }

    public static final class layout {
        public static final int beatury_battery = 0x7f030000;
        public static final int beautry_main = 0x7f030001;
        public static final int beauty_guide = 0x7f030002;
        public static final int beauty_layout = 0x7f030003;
        public static final int beauty_layout0 = 0x7f030004;
        public static final int beauty_layout1 = 0x7f030005;
        public static final int beauty_layout2 = 0x7f030006;
    }

    public static final class string {
        public static final int app_name = 0x7f070000;
        public static final int default_text = 0x7f070001;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
}
