package com.melvovio.civilization;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f010000;
        public static final int img_skip=0x7f010001;
        public static final int k9_dr_splash=0x7f010002;
        public static final int k9_splash_img=0x7f010003;
    }
    public static final class string {
        public static final int app_name=0x7f020000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f030000;
        /** Application theme. */
        public static final int AppTheme=0x7f030001;
        public static final int k9_splash_theme=0x7f030002;
    }
    public static final class xml {
        public static final int k9_file_paths=0x7f040000;
    }
}
