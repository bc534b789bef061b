package com.huawei.hms.baselegacyapi;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int emui_color_gray_1 = 2131034220;
        public static int emui_color_gray_7 = 2131034222;
        public static int emui_color_gray_10 = 2131034221;
    }

    public static final class id {
        private id() {
        }

        public static int enable_service_text = 2131230984;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_endisable_service = 2131427357;
    }

    public static final class string {
        private string() {
        }

        public static int hms_is_spoof = 2131820955;
        public static int hms_apk_not_installed_hints = 2131820951;
        public static int hms_bindfaildlg_title = 2131820953;
        public static int hms_confirm = 2131820954;
        public static int hms_spoof_hints = 2131820957;
        public static int hms_bindfaildlg_message = 2131820952;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Translucent = 2131886379;
    }

}
