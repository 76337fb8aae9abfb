package com.lorvedor.bangbangboss;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int use_test_uid = 2130968581;

        private bool() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int button_gray = 2131034156;
        public static int colorAccent = 2131034165;
        public static int colorPrimary = 2131034166;
        public static int colorPrimaryDark = 2131034167;

        private color() {
        }
    }

    public static final class drawable {
        public static int button_background = 2131165313;
        public static int dialog_background = 2131165366;
        public static int facebook_btn_login = 2131165367;
        public static int goolge_btn_login = 2131165370;
        public static int icon = 2131165392;
        public static int landbj = 2131165393;
        public static int login_bg = 2131165394;
        public static int return1 = 2131165536;

        private drawable() {
        }
    }

    public static final class id {
        public static int FrameLayout1 = 2131296261;
        public static int backButton = 2131296354;
        public static int buttonFacebookLogin = 2131296374;
        public static int buttonGoogleLogin = 2131296375;
        public static int imageView = 2131296526;
        public static int layout = 2131296541;
        public static int myFbButton = 2131296617;
        public static int webView = 2131296834;
        public static int webview = 2131296835;
        public static int whiteRectangle = 2131296837;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int ezwan_login = 2131492917;
        public static int webview = 2131493002;

        private layout() {
        }
    }

    public static final class string {
        public static int agreement_url = 2131755035;
        public static int app_name = 2131755037;
        public static int default_web_client_id = 2131755107;
        public static int dialog_btn1 = 2131755108;
        public static int dialog_btn2 = 2131755109;
        public static int dialog_click_1 = 2131755110;
        public static int dialog_click_2 = 2131755111;
        public static int dialog_message = 2131755112;
        public static int dialog_title = 2131755113;
        public static int facebook_app_id = 2131755119;
        public static int facebook_client_token = 2131755120;
        public static int fb_login_protocol_scheme = 2131755121;
        public static int fb_secret = 2131755122;
        public static int gcm_defaultSenderId = 2131755123;
        public static int google_api_key = 2131755124;
        public static int google_app_id = 2131755125;
        public static int google_client_id = 2131755126;
        public static int google_crash_reporting_api_key = 2131755127;
        public static int google_storage_bucket = 2131755128;
        public static int privacy_url = 2131755258;
        public static int project_id = 2131755259;
        public static int test_uid = 2131755267;

        private string() {
        }
    }

    public static final class style {
        public static int CustomAlertDialog = 2131820846;
        public static int CustomAlertDialogButton = 2131820847;
        public static int EzwanLoginDialogTheme = 2131820848;
        public static int activity_translucent = 2131822079;
        public static int vLine = 2131822090;

        private style() {
        }
    }

    public static final class xml {
        public static int actions = 2131951616;

        private xml() {
        }
    }
}
