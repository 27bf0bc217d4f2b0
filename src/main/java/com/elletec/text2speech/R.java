package com.elletec.text2speech;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int alert_color = 0x7f05001b;

        public static int alert_color_mask = 0x7f05001c;

        public static int btn_orange_color = 0x7f050029;

        public static int btn_orange_color_mask = 0x7f05002a;

        public static int conversation_rec_bubble_color = 0x7f050031;

        public static int conversation_send_bubble_color = 0x7f050032;

        public static int conversation_text_color = 0x7f050033;

        public static int conversation_time_bubble_color = 0x7f050034;

        public static int conversation_time_text_color = 0x7f050035;

        public static int floating_bg_color = 0x7f050062;

        public static int gray_bg_color = 0x7f050065;

        public static int gray_bg_color_mask = 0x7f050066;

        public static int light_color = 0x7f050069;

        public static int light_color_mask = 0x7f05006a;

        public static int line_color = 0x7f05006b;

        public static int main_bg_color = 0x7f0501bb;

        public static int main_bg_color_context_menu = 0x7f0501bc;

        public static int main_bg_color_mask = 0x7f0501bd;

        public static int main_bg_color_mask_light = 0x7f0501be;

        public static int main_bg_color_reverse = 0x7f0501bf;

        public static int main_bg_color_reverse_mask = 0x7f0501c0;

        public static int main_bg_color_reverse_mask_light = 0x7f0501c1;

        public static int main_color = 0x7f0501c2;

        public static int main_color_mask = 0x7f0501c3;

        public static int main_item_view_text_color = 0x7f0501c4;

        public static int selection_color = 0x7f05028e;

        public static int suc_color = 0x7f05028f;

        public static int tab_selected_color = 0x7f050296;

        public static int tab_unselected_color = 0x7f050297;

        public static int text_gray_color = 0x7f050298;

        public static int text_main_color = 0x7f050299;

        public static int text_main_color_reverse = 0x7f05029a;

        public static int text_sub_color = 0x7f05029b;
    }
    public static final class dimen {
        private dimen() {}

        public static int actionbar_height = 0x7f060051;

        public static int button_padding_h = 0x7f060053;

        public static int button_padding_v = 0x7f060054;

        public static int conversation_bar_icon_size = 0x7f060060;

        public static int home_main_item_icon_width = 0x7f06009e;

        public static int home_main_item_width = 0x7f06009f;

        public static int page_padding = 0x7f0602c0;

        public static int sep1 = 0x7f0602c1;

        public static int sep2 = 0x7f0602c2;

        public static int text_main = 0x7f0602c3;

        public static int text_sub = 0x7f0602c4;

        public static int text_sub2 = 0x7f0602c5;

        public static int text_sub3 = 0x7f0602c6;

        public static int text_title = 0x7f0602c7;
    }
    public static final class drawable {
        private drawable() {}

        public static int btn_delete = 0x7f07007d;

        public static int btn_delete2 = 0x7f07007e;

        public static int btn_export = 0x7f07007f;

        public static int btn_next2 = 0x7f070080;

        public static int btn_pause = 0x7f070081;

        public static int btn_pause2 = 0x7f070082;

        public static int btn_play = 0x7f070083;

        public static int btn_play2 = 0x7f070084;

        public static int btn_settings = 0x7f070089;

        public static int btn_settings2 = 0x7f07008a;

        public static int btn_stop = 0x7f07008b;

        public static int btn_stop2 = 0x7f07008c;

        public static int btn_voice = 0x7f07008d;

        public static int button0 = 0x7f07008e;

        public static int button1 = 0x7f07008f;

        public static int button1_light = 0x7f070090;

        public static int button1_orange = 0x7f070091;

        public static int button2 = 0x7f070092;

        public static int button2_orange = 0x7f070093;

        public static int conversation_control_bar_bg = 0x7f070094;

        public static int conversation_rec_bubble = 0x7f070095;

        public static int conversation_rec_bubble_cur = 0x7f070096;

        public static int conversation_send_bubble = 0x7f070097;

        public static int conversation_send_bubble_cur = 0x7f070098;

        public static int conversation_time_bubble = 0x7f070099;

        public static int download = 0x7f07009f;

        public static int edittext_border = 0x7f0700a0;

        public static int export = 0x7f0700a1;

        public static int export2 = 0x7f0700a2;

        public static int grid_context_menu_bg = 0x7f0700a3;

        public static int h_line_devider = 0x7f0700a4;

        public static int home_convert = 0x7f0700a5;

        public static int home_main_item_background = 0x7f0700a6;

        public static int home_main_item_convert = 0x7f0700a7;

        public static int home_main_item_text2speech = 0x7f0700a8;

        public static int home_main_item_voiceclone = 0x7f0700a9;

        public static int ic_ab_back_material = 0x7f0700aa;

        public static int ic_ab_back_material_white = 0x7f0700ab;

        public static int ic_arrow_drop_down = 0x7f0700ad;

        public static int ic_arrow_drop_down_reverse = 0x7f0700ae;

        public static int ic_close = 0x7f0700b1;

        public static int ic_close_white = 0x7f0700b2;

        public static int ic_delete = 0x7f0700b3;

        public static int ic_delete_white = 0x7f0700b4;

        public static int ic_menu = 0x7f0700b9;

        public static int ic_more = 0x7f0700ba;

        public static int ic_more_v = 0x7f0700bb;

        public static int ic_suc = 0x7f0700c1;

        public static int ic_suc_white = 0x7f0700c2;

        public static int icon = 0x7f0700c3;

        public static int icon_round = 0x7f0700c4;

        public static int loading = 0x7f0700c5;

        public static int menuitem_about = 0x7f0700db;

        public static int menuitem_help = 0x7f0700dc;

        public static int my_hor_progress_bar_bg = 0x7f070102;

        public static int play_sample = 0x7f070110;

        public static int popup_round_background = 0x7f070111;

        public static int popup_round_background_half = 0x7f070112;

        public static int project = 0x7f070113;

        public static int project_2 = 0x7f070114;

        public static int qhigh = 0x7f070115;

        public static int qlow = 0x7f070116;

        public static int qmedium = 0x7f070117;

        public static int qpoor = 0x7f070118;

        public static int qxlow = 0x7f070119;

        public static int recordings = 0x7f07011a;

        public static int recordings_1 = 0x7f07011b;

        public static int reg_business = 0x7f07011c;

        public static int reg_business2 = 0x7f07011d;

        public static int reg_facebook = 0x7f07011e;

        public static int reg_family = 0x7f07011f;

        public static int reg_family2 = 0x7f070120;

        public static int reg_personal = 0x7f070121;

        public static int reg_personal2 = 0x7f070122;

        public static int reg_twitter = 0x7f070123;

        public static int reg_unregister = 0x7f070124;

        public static int reg_unregister2 = 0x7f070125;

        public static int reg_youtube = 0x7f070126;

        public static int text_to_speech = 0x7f070128;

        public static int v_line_devider = 0x7f07012b;

        public static int voice_clone = 0x7f07012c;

        public static int voice_selector_tab_background = 0x7f07012d;
    }
    public static final class id {
        private id() {}

        public static int btnAbout = 0x7f080062;

        public static int btnBack = 0x7f080063;

        public static int btnBuynow = 0x7f080064;

        public static int btnClose = 0x7f080065;

        public static int btnDelSel = 0x7f080066;

        public static int btnExport = 0x7f080067;

        public static int btnFacebook = 0x7f080068;

        public static int btnHelp = 0x7f080069;

        public static int btnHomePage = 0x7f08006a;

        public static int btnLater = 0x7f08006b;

        public static int btnMenu = 0x7f08006c;

        public static int btnMore = 0x7f08006d;

        public static int btnNegative = 0x7f08006e;

        public static int btnOK = 0x7f08006f;

        public static int btnPositive = 0x7f080070;

        public static int btnRegister = 0x7f080071;

        public static int btnRenew = 0x7f080072;

        public static int btnSignout = 0x7f080073;

        public static int btnTwitter = 0x7f080074;

        public static int btnYoutube = 0x7f080075;

        public static int cbAudioFileType = 0x7f08007b;

        public static int cbAudioMode = 0x7f08007c;

        public static int cbTextType = 0x7f08007d;

        public static int ckSelAll = 0x7f08008a;

        public static int cksel = 0x7f08008b;

        public static int gridMenu = 0x7f0800e4;

        public static int imgItem = 0x7f0800f4;

        public static int itemLayout = 0x7f0800fd;

        public static int layoutRootContent = 0x7f080103;

        public static int lbCopyRight = 0x7f080104;

        public static int lbLangName = 0x7f080105;

        public static int lbMessage = 0x7f080106;

        public static int lbNativeName = 0x7f080107;

        public static int lbProd = 0x7f080108;

        public static int lbVoice = 0x7f080109;

        public static int listConversation = 0x7f080110;

        public static int listLangs = 0x7f080111;

        public static int listLocalVoices = 0x7f080112;

        public static int listProjects = 0x7f080114;

        public static int listServerVoices = 0x7f080115;

        public static int miSegDelete = 0x7f080132;

        public static int miSegExport = 0x7f080133;

        public static int miSegMerge = 0x7f080134;

        public static int miSegVoice = 0x7f080135;

        public static int sliderPlayingAll = 0x7f0801bc;

        public static int spkIcon = 0x7f0801c4;

        public static int srate = 0x7f0801cb;

        public static int tabAvaiable = 0x7f0801db;

        public static int tabDownload = 0x7f0801dc;

        public static int tabLayout = 0x7f0801dd;

        public static int txtInitSegHtml = 0x7f08020d;

        public static int txtItem = 0x7f08020e;

        public static int txtKeyword = 0x7f08020f;

        public static int txtSegHtml = 0x7f080210;
    }
    public static final class layout {
        private layout() {}

        public static int about_view = 0x7f0b001c;

        public static int activity_account = 0x7f0b001d;

        public static int activity_main = 0x7f0b001e;

        public static int activity_project = 0x7f0b001f;

        public static int activity_register = 0x7f0b0020;

        public static int context_grid_menu = 0x7f0b0021;

        public static int context_grid_menu_item = 0x7f0b0022;

        public static int item_view_local_voice = 0x7f0b0033;

        public static int item_view_project = 0x7f0b0034;

        public static int item_view_seg = 0x7f0b0035;

        public static int item_view_server_voice = 0x7f0b0036;

        public static int loading_view = 0x7f0b0037;

        public static int messagebox = 0x7f0b004b;

        public static int register_limit_view = 0x7f0b0072;

        public static int speaker_icon_view = 0x7f0b0076;

        public static int spinner1 = 0x7f0b0077;

        public static int spinner1_item = 0x7f0b0078;

        public static int view_export_setting = 0x7f0b007a;

        public static int view_voice_selector = 0x7f0b007b;

        public static int view_voice_setting = 0x7f0b007c;

        public static int voice_selector_lang_item_view = 0x7f0b007d;
    }
    public static final class menu {
        private menu() {}

        public static int seg_popup_menu = 0x7f0d0000;
    }
    public static final class string {
        private string() {}

        public static int account_about = 0x7f0f001b;

        public static int account_btn_buynow = 0x7f0f001c;

        public static int account_btn_register = 0x7f0f001d;

        public static int account_btn_renew = 0x7f0f001e;

        public static int account_confirm_signout = 0x7f0f001f;

        public static int account_facebook = 0x7f0f0020;

        public static int account_help = 0x7f0f0021;

        public static int account_sign_out = 0x7f0f0022;

        public static int account_twitter = 0x7f0f0023;

        public static int account_ver_business = 0x7f0f0024;

        public static int account_ver_family = 0x7f0f0025;

        public static int account_ver_personal = 0x7f0f0026;

        public static int account_ver_unregistered = 0x7f0f0027;

        public static int account_youtube = 0x7f0f0028;

        public static int app_name = 0x7f0f002a;

        public static int btn_No = 0x7f0f0032;

        public static int btn_cancel = 0x7f0f0033;

        public static int btn_close = 0x7f0f0034;

        public static int btn_ok = 0x7f0f0035;

        public static int btn_yes = 0x7f0f0036;

        public static int export_audio_mode_combine = 0x7f0f003d;

        public static int export_audio_mode_sep = 0x7f0f003e;

        public static int export_doc_files = 0x7f0f003f;

        public static int export_field_files = 0x7f0f0040;

        public static int export_field_text = 0x7f0f0041;

        public static int export_filed_speaker = 0x7f0f0042;

        public static int export_html_files = 0x7f0f0043;

        public static int export_pdf_files = 0x7f0f0044;

        public static int export_txt_files = 0x7f0f0045;

        public static int main_checkupdate_obsolete = 0x7f0f0057;

        public static int main_confirm_del_selections = 0x7f0f0058;

        public static int main_item_convert = 0x7f0f0059;

        public static int main_item_text2speech = 0x7f0f005a;

        public static int main_item_voiceclone = 0x7f0f005b;

        public static int main_projects_btn_delete_sel = 0x7f0f005c;

        public static int main_projects_btn_export_sel = 0x7f0f005d;

        public static int main_projects_title = 0x7f0f005e;

        public static int main_voice_clone_comming = 0x7f0f005f;

        public static int project_btn_export = 0x7f0f00b9;

        public static int project_confirm_to_remove_seg = 0x7f0f00ba;

        public static int project_err = 0x7f0f00bb;

        public static int register_alert_expire = 0x7f0f00bc;

        public static int register_alert_trial = 0x7f0f00bd;

        public static int register_btn_buynow = 0x7f0f00be;

        public static int register_btn_register = 0x7f0f00bf;

        public static int register_key_hint = 0x7f0f00c0;

        public static int register_later = 0x7f0f00c1;

        public static int register_user_hint = 0x7f0f00c2;

        public static int seg_menu_item_delete = 0x7f0f00c7;

        public static int seg_menu_item_export = 0x7f0f00c8;

        public static int seg_menu_item_mege = 0x7f0f00c9;

        public static int seg_menu_item_voice = 0x7f0f00ca;

        public static int voice_selector_install_voice_failed = 0x7f0f00ce;

        public static int voice_selector_search_voice = 0x7f0f00cf;

        public static int voice_selector_sel_lang = 0x7f0f00d0;

        public static int voice_selector_tab_avaiable = 0x7f0f00d1;

        public static int voice_selector_tab_download = 0x7f0f00d2;

        public static int voice_selector_voice_list_fgender = 0x7f0f00d3;

        public static int voice_selector_voice_list_fname = 0x7f0f00d4;

        public static int voice_setting_project_name = 0x7f0f00d5;

        public static int voice_setting_reset = 0x7f0f00d6;

        public static int voice_setting_voice = 0x7f0f00d7;

        public static int voice_setting_voice_sel = 0x7f0f00d8;

        public static int voice_setting_voice_speed = 0x7f0f00d9;
    }
    public static final class style {
        private style() {}

        public static int MyButton0 = 0x7f100130;

        public static int MyButton1 = 0x7f100131;

        public static int MyButton1Light = 0x7f100132;

        public static int MyButton2 = 0x7f100133;

        public static int TextMain = 0x7f100200;

        public static int TextMainLight = 0x7f100201;

        public static int TextSel = 0x7f100202;

        public static int TextSub = 0x7f100203;

        public static int TextSub2 = 0x7f100204;

        public static int TextSubLight = 0x7f100205;

        public static int TextTitle = 0x7f100206;

        public static int Theme_Text2Speech = 0x7f10026d;
    }
    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f120000;

        public static int data_extraction_rules = 0x7f120001;

        public static int share_files = 0x7f120002;
    }
}
