package com.ixdelin.Game;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int dialog_cm=0x7f020000;
        public static final int ic_launcher=0x7f020014;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0020;
        public static final int advImage=0x7f0a000f;
        public static final int n_content=0x7f0a000e;
        public static final int notification_content=0x7f0a001f;
        public static final int notification_img=0x7f0a001e;
        public static final int text=0x7f0a0010;
    }
    public static final class color {
        public static final int gc_black=0x7f070000;
        public static final int gc_gray=0x7f070001;
        public static final int gc_green=0x7f070002;
        public static final int gc_light_green=0x7f070003;
        public static final int gc_white=0x7f070004;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int layout_remoteviews=0x7f030003;
        public static final int notification_message_pic=0x7f030008;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int opening_sound=0x7f040000;
    }
    public static final class string {
        public static final int action_settings=0x7f080000;
        public static final int app_name=0x7f080001;
        public static final int g_class_name=0x7f080002;
        public static final int hello_world=0x7f080126;
    }
    public static final class style {

        public static final int AppBaseTheme=0x7f050000;


        public static final int AppTheme=0x7f050001;

    }
}
