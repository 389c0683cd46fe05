package com.dalleria.touchen.onepass.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int OPMenuType = 2130968576;
        public static final int OPWaitingMessage = 2130968577;

        private attr() {
        }
    }

    public static final class color {
        public static final int op_bgcolor = 2131099873;
        public static final int op_black = 2131099874;
        public static final int op_blue_color = 2131099875;
        public static final int op_border_color = 2131099876;
        public static final int op_button_textcolor = 2131099877;
        public static final int op_color_text_msg = 2131099878;
        public static final int op_color_text_title = 2131099879;
        public static final int op_contents_text = 2131099880;
        public static final int op_dim_backcolor = 2131099881;
        public static final int op_gray = 2131099882;
        public static final int op_green_color = 2131099883;
        public static final int op_orange = 2131099884;
        public static final int op_red_color = 2131099885;
        public static final int op_sh_button_color = 2131099886;
        public static final int op_sh_button_color_ov = 2131099887;
        public static final int op_top_title = 2131099888;
        public static final int op_topmenu_bgcolor = 2131099889;
        public static final int op_translucent = 2131099890;
        public static final int op_transparent = 2131099891;
        public static final int op_white = 2131099892;

        private color() {
        }
    }

    public static final class dimen {
        public static final int op_activity_horizontal_margin = 2131165595;
        public static final int op_activity_vertical_margin = 2131165596;
        public static final int op_custom_toast_main_height = 2131165597;
        public static final int op_custom_toast_main_width = 2131165598;
        public static final int op_custom_toast_txt_size = 2131165599;
        public static final int op_intro_bottom_margin = 2131165600;
        public static final int op_intro_copyright_bottom_margin = 2131165601;
        public static final int op_intro_logo_top_margin = 2131165602;
        public static final int op_intro_prog_top_margin = 2131165603;
        public static final int op_intro_right_margin = 2131165604;
        public static final int op_intro_top_margin = 2131165605;
        public static final int op_margine_left = 2131165606;
        public static final int op_margine_right = 2131165607;
        public static final int op_margine_top = 2131165608;
        public static final int op_menu_height = 2131165609;
        public static final int op_msg2_padding_top = 2131165610;
        public static final int op_msg_padding_top = 2131165611;
        public static final int op_textsize_12 = 2131165612;
        public static final int op_textsize_16 = 2131165613;
        public static final int op_textsize_19 = 2131165614;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int op_bt_01 = 2131231024;
        public static final int op_bt_01_ov = 2131231025;
        public static final int op_bt_02 = 2131231026;
        public static final int op_bt_02_ov = 2131231027;
        public static final int op_bt_03 = 2131231028;
        public static final int op_bt_03_ov = 2131231029;
        public static final int op_bt_04 = 2131231030;
        public static final int op_bt_04_ov = 2131231031;
        public static final int op_bt_05 = 2131231032;
        public static final int op_bt_05_ov = 2131231033;
        public static final int op_bt_06 = 2131231034;
        public static final int op_bt_06_ov = 2131231035;
        public static final int op_bt_07 = 2131231036;
        public static final int op_bt_07_ov = 2131231037;
        public static final int op_bt_08 = 2131231038;
        public static final int op_bt_08_ov = 2131231039;
        public static final int op_bt_09 = 2131231040;
        public static final int op_bt_09_ov = 2131231041;
        public static final int op_img_ani = 2131231042;
        public static final int op_ing_00 = 2131231043;
        public static final int op_ing_01 = 2131231044;
        public static final int op_ing_02 = 2131231045;
        public static final int op_ing_03 = 2131231046;
        public static final int op_ing_04 = 2131231047;
        public static final int op_m_bt2_bg = 2131231048;
        public static final int op_m_bt2_bg_ov = 2131231049;
        public static final int op_m_bt_bg = 2131231050;
        public static final int op_m_bt_bg_ov = 2131231051;

        private drawable() {
        }
    }

    public static final class id {
        public static final int TAG_AUTHENTICATOR = 2131361805;
        public static final int aaidtext = 2131361808;

        public static final int alertTitle;
        public static final int asm_cancel = 2131361885;
        public static final int asm_ok = 2131361886;
        public static final int asmitem = 2131361887;
        public static final int asmlistitem = 2131361888;
        public static final int authicon = 2131361890;
        public static final int btnCancel = 2131361915;
        public static final int btnOK = 2131361921;
        public static final int checkBox1 = 2131361942;
        public static final int contentPanel = 2131361974;
        public static final int ctlWaiting = 2131361982;
        public static final int customPanel;
        public static final int desctext = 2131361998;
        public static final int icon;
        public static final int imgOPWaiting = 2131362099;
        public static final int layoutButton = 2131362149;
        public static final int layoutGuideMsg = 2131362152;
        public static final int layoutasmlist = 2131362162;
        public static final int layoutinfo = 2131362163;
        public static final int list_complex_caption = 2131362173;
        public static final int list_complex_title = 2131362174;
        public static final int message;
        public static final int msg_guide = 2131362220;
        public static final int msg_sel = 2131362221;
        public static final int parentPanel = 2131362282;
        public static final int row = 2131362319;
        public static final int selected = 2131362345;
        public static final int titleDivider;
        public static final int title_template = 2131362437;
        public static final int topPanel;
        public static final int txtOPWaitingMsg = 2131362502;
        public static final int txtPlainData = 2131362503;
        public static final int txtTitle = 2131362504;

        static {
            alertTitle = 2131361869;
            customPanel = 2131361985;
            icon = 2131362088;
            message = 2131362208;
            titleDivider = 2131362435;
            topPanel = 2131362441;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int op_activity_asmlist = 2131558541;
        public static final int op_activity_asmlist_landscape = 2131558542;
        public static final int op_activity_discovery = 2131558543;
        public static final int op_activity_main = 2131558544;
        public static final int op_activity_plainview = 2131558545;
        public static final int op_activity_pushalert = 2131558546;
        public static final int op_activity_transparent = 2131558547;
        public static final int op_activity_uafclient = 2131558548;
        public static final int op_amslist_item = 2131558549;
        public static final int op_asmitem = 2131558550;
        public static final int op_asmlist_header = 2131558551;

        public static final int op_custom_dialog_layout;
        public static final int op_discoveryheader = 2131558556;
        public static final int op_discoveryrow = 2131558557;
        public static final int op_row = 2131558558;

        public static final int op_translucent_layot = 2131558559;
        public static final int op_waiting;

        static {
            op_custom_dialog_layout = 2131558554;
            op_waiting = 2131558560;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int op_app_name = 2131820846;
        public static final int op_jobtype_auth = 2131820847;
        public static final int op_jobtype_change = 2131820848;
        public static final int op_jobtype_dreg = 2131820849;
        public static final int op_jobtype_reg = 2131820850;
        public static final int op_jobtype_regconfirm = 2131820851;
        public static final int op_jobtype_req = 2131820852;
        public static final int op_jobtype_rereg = 2131820853;
        public static final int op_jobtype_simpleauth = 2131820854;
        public static final int op_msg_areyou_cancel = 2131820855;
        public static final int op_msg_auth = 2131820856;
        public static final int op_msg_auth_reg = 2131820857;
        public static final int op_msg_auth_reg_guide = 2131820858;
        public static final int op_msg_bad_request = 2131820859;
        public static final int op_msg_cancel = 2131820860;
        public static final int op_msg_cancel_runningapp = 2131820861;
        public static final int op_msg_channelbinding_refused = 2131820862;
        public static final int op_msg_error_protocol_norecvdata = 2131820863;
        public static final int op_msg_error_reqresvalue_auth = 2131820864;
        public static final int op_msg_error_reqresvalue_dereg = 2131820865;
        public static final int op_msg_error_reqresvalue_reg = 2131820866;
        public static final int op_msg_error_resonpse_type = 2131820867;
        public static final int op_msg_error_verifycuont = 2131820868;
        public static final int op_msg_excutejob_fail = 2131820869;
        public static final int op_msg_excutejob_null = 2131820870;
        public static final int op_msg_fail_connection = 2131820871;
        public static final int op_msg_forbidden = 2131820872;
        public static final int op_msg_insecure_transport = 2131820873;
        public static final int op_msg_internal_server_error = 2131820874;
        public static final int op_msg_is_run = 2131820875;
        public static final int op_msg_is_run2 = 2131820876;
        public static final int op_msg_next = 2131820877;
        public static final int op_msg_no = 2131820878;
        public static final int op_msg_no_additional_authenticator = 2131820879;
        public static final int op_msg_no_suitable_authenticator = 2131820880;
        public static final int op_msg_nopermission_camera = 2131820881;
        public static final int op_msg_nopermission_phoneinfo = 2131820882;
        public static final int op_msg_not_found = 2131820883;
        public static final int op_msg_not_support = 2131820884;
        public static final int op_msg_null_inputstream = 2131820885;
        public static final int op_msg_null_recvdata = 2131820886;
        public static final int op_msg_ok = 2131820887;
        public static final int op_msg_popup_title = 2131820888;
        public static final int op_msg_protocol_error = 2131820889;
        public static final int op_msg_request_invalid = 2131820890;
        public static final int op_msg_revoked_authenticator = 2131820891;
        public static final int op_msg_select_auth = 2131820892;
        public static final int op_msg_timeout = 2131820893;
        public static final int op_msg_unacceptable_algorithm = 2131820894;
        public static final int op_msg_unacceptable_attestation = 2131820895;
        public static final int op_msg_unacceptable_authenticator = 2131820896;
        public static final int op_msg_unacceptable_client_capabilites = 2131820897;
        public static final int op_msg_unacceptable_content = 2131820898;
        public static final int op_msg_unacceptable_key = 2131820899;
        public static final int op_msg_unauthorized = 2131820900;
        public static final int op_msg_unknown = 2131820901;
        public static final int op_msg_unknown_aaid = 2131820902;
        public static final int op_msg_unknown_dp = 2131820903;
        public static final int op_msg_unknown_keyid = 2131820904;
        public static final int op_msg_unsupported_version = 2131820905;
        public static final int op_msg_untrusted_facet_id = 2131820906;
        public static final int op_msg_user_cancelled = 2131820907;
        public static final int op_msg_waiting = 2131820908;
        public static final int op_msg_yes = 2131820909;

        private string() {
        }
    }

    public static final class style {
        public static final int OP_Theme_DimEnabled = 2131886342;
        public static final int OP_Theme_Transparent = 2131886343;
        public static final int OP_Theme_Transparent2 = 2131886344;
        public static final int OP_Theme_TransparentEx = 2131886345;
        public static final int OnePassTheme = 2131886346;
        public static final int OnePassThemeAppCompat = 2131886347;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] OPCommonLayoutOption = new int[]{R.attr.OPMenuType, R.attr.OPWaitingMessage};
        public static final int OPCommonLayoutOption_OPMenuType = 0;
        public static final int OPCommonLayoutOption_OPWaitingMessage = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int op_auth_eye_bg = 2132017158;
        public static final int op_auth_face_bg = 2132017159;
        public static final int op_auth_finger_bg = 2132017160;
        public static final int op_auth_hand_bg = 2132017161;
        public static final int op_auth_passcode_bg = 2132017162;
        public static final int op_auth_pattern_bg = 2132017163;
        public static final int op_auth_silent_bg = 2132017164;
        public static final int op_auth_voice_bg = 2132017165;
        public static final int op_button_cancel = 2132017166;
        public static final int op_button_ok = 2132017167;
        public static final int op_defaultbutton = 2132017168;
        public static final int op_knoxenabled_info = 2132017169;
        public static final int op_plainview_back = 2132017170;
        public static final int op_processing_ani = 2132017171;

        private xml() {
        }
    }
}
