package com.fentavik.handsome.core;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0b0015;
        public static final int activity_vertical_margin=0x7f0b0016;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02008c;
    }
    public static final class layout {
        public static final int activity_main=0x7f03001c;
    }
    public static final class string {
        public static final int app_name=0x7f070030;
        public static final int hello_world=0x7f070031;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060090;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f060091;
    }
}
