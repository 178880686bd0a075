package com.fennelin.graphic;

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
        public static final int white_a10 = 0x7f060000;
        public static final int white_a20 = 0x7f060001;
        public static final int white_a30 = 0x7f060002;
        public static final int white_a40 = 0x7f060003;
        public static final int white_a60 = 0x7f060004;
        public static final int white_a80 = 0x7f060005;
        public static final int white_a90 = 0x7f060006;
        public static final int white_a95 = 0x7f060007;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020014;
        public static final int theme_plugin_lock = 0x7f020016;
    }

    public static final class interpolator {
        public static final int decelerate_cubic = 0x7f050000;
        public static final int decelerate_quint = 0x7f050001;
    }

    public static final class string {
        public static final int app_name = 0x7f070000;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
}
