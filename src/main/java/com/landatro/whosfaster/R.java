package com.landatro.whosfaster;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
    }
    public static final class color {
        public static final int black_dark = 0x7f040000;
        public static final int black_light = 0x7f040001;
        public static final int blue_dark = 0x7f040002;
        public static final int blue_light = 0x7f040003;
        public static final int brown_dark = 0x7f040004;
        public static final int brown_light = 0x7f040005;
        public static final int coffee_dark = 0x7f040006;
        public static final int coffee_light = 0x7f040007;
        public static final int colorAccent = 0x7f040008;
        public static final int colorPrimary = 0x7f040009;
        public static final int colorPrimaryDark = 0x7f04000a;
        public static final int forest_green_dark = 0x7f04000b;
        public static final int forest_green_light = 0x7f04000c;
        public static final int gray_dark = 0x7f04000d;
        public static final int gray_light = 0x7f04000e;
        public static final int green_dark = 0x7f04000f;
        public static final int green_light = 0x7f040010;
        public static final int lime_dark = 0x7f040011;
        public static final int lime_light = 0x7f040012;
        public static final int magenta_dark = 0x7f040013;
        public static final int magenta_light = 0x7f040014;
        public static final int maroon_dark = 0x7f040015;
        public static final int maroon_light = 0x7f040016;
        public static final int mint_dark = 0x7f040017;
        public static final int mint_light = 0x7f040018;
        public static final int navy_blue_dark = 0x7f040019;
        public static final int navy_blue_light = 0x7f04001a;
        public static final int orange_dark = 0x7f04001b;
        public static final int orange_light = 0x7f04001c;
        public static final int pink_dark = 0x7f04001d;
        public static final int pink_light = 0x7f04001e;
        public static final int plum_dark = 0x7f04001f;
        public static final int plum_light = 0x7f040020;
        public static final int powder_blue_dark = 0x7f040021;
        public static final int powder_blue_light = 0x7f040022;
        public static final int purple_dark = 0x7f040023;
        public static final int purple_light = 0x7f040024;
        public static final int red_dark = 0x7f040025;
        public static final int red_light = 0x7f040026;
        public static final int sand_dark = 0x7f040027;
        public static final int sand_light = 0x7f040028;
        public static final int sky_blue_dark = 0x7f040029;
        public static final int sky_blue_light = 0x7f04002a;
        public static final int teal_dark = 0x7f04002b;
        public static final int teal_light = 0x7f04002c;
        public static final int watermelon_dark = 0x7f04002d;
        public static final int watermelon_light = 0x7f04002e;
        public static final int white_dark = 0x7f04002f;
        public static final int white_light = 0x7f040030;
        public static final int yellow_dark = 0x7f040031;
        public static final int yellow_light = 0x7f040032;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020000;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f050000;
    }
    public static final class string {
        public static final int app_name = 0x7f030007;
        public static final int common_google_play_services_unknown_issue = 0x7f030000;
        public static final int s1 = 0x7f030001;
        public static final int s2 = 0x7f030002;
        public static final int s3 = 0x7f030003;
        public static final int s4 = 0x7f030004;
        public static final int s5 = 0x7f030005;
        public static final int s6 = 0x7f030006;
    }
    public static final class style {
        public static final int GdxTheme = 0x7f060000;
        public static final int Theme_IAPTheme = 0x7f060001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    }
}
