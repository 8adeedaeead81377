/*
 * Maps string resource names to fixed integer identifiers, so other code can fetch a string by a
 * named constant rather than a bare number. Each field holds one identifier. The identifiers climb
 * by one from 0x7f110000 to 0x7f11020b, in the same order as the field names, so the 524 fields
 * form one unbroken run. Callers pass a field's value to a lookup such as Resources.getString(int)
 * or Context.getString(int), which returns the text for the current configuration. The class holds
 * no state besides these constants and cannot be instantiated, so nothing needs initializing and
 * no call order applies.
 */
package jp.co.valmera.playerenglishnews;

/**
 * The class is final and has only a private constructor, so it serves purely as a holder of
 * constants. Every field is a static final int set from a literal, which makes each one a
 * compile-time constant. javac copies the number into any class that reads it, and the value can
 * serve as a case label in a switch. A class compiled against earlier values keeps those numbers
 * until it is itself recompiled, so changes here only take effect in callers after they are
 * rebuilt.
 */
public final class R$string {
    /**
     * The run starts here at 0x7f110000. The order follows raw character codes, not a
     * case-insensitive sort: 'A' is 65 and 'a' is 97. That is why all the AdMob_ names sit ahead
     * of abc_, although alphabetically they would mix with it.
     */
    public static final int AdMob_again_rewarded_ad_unit_id = 0x7f110000;

    /**
     * The value is only a key into the app's resource table; the text itself is read at run time.
     * Changing what the user sees therefore means editing the string resource, not this number.
     * Passing an identifier that the table does not hold to Resources.getString makes it throw
     * Resources.NotFoundException.
     */
    public static final int AdMob_app_id = 0x7f110001;

    public static final int AdMob_calendar_rewarded_ad_unit_id = 0x7f110002;

    public static final int AdMob_download_banner_ad_unit_id = 0x7f110003;

    public static final int AdMob_downloading_banner_medium_rectangle_unit_id = 0x7f110004;

    public static final int AdMob_footer_banner_ad_unit_id = 0x7f110005;

    public static final int AdMob_hint_rewarded_ad_unit_id = 0x7f110006;

    public static final int AdMob_in_app_interstitial_ad_unit_id = 0x7f110007;

    public static final int AdMob_in_app_interstitial_ad_unit_id_with_frequency = 0x7f110008;

    public static final int AdMob_result_banner_ad_unit_id = 0x7f110009;

    public static final int AdMob_splash_interstitial_ad_unit_id = 0x7f11000a;

    /**
     * Entries that share the abc_ prefix form one contiguous block from 0x7f11000b to 0x7f110025.
     * Because values follow name order, a shared prefix yields a single block. That lets a bare
     * number from a log be placed in its group by range before its exact name is looked up.
     */
    public static final int abc_action_bar_home_description = 0x7f11000b;

    public static final int abc_action_bar_up_description = 0x7f11000c;

    public static final int abc_action_menu_overflow_description = 0x7f11000d;

    public static final int abc_action_mode_done = 0x7f11000e;

    public static final int abc_activity_chooser_view_see_all = 0x7f11000f;

    public static final int abc_activitychooserview_choose_application = 0x7f110010;

    public static final int abc_capital_off = 0x7f110011;

    public static final int abc_capital_on = 0x7f110012;

    public static final int abc_menu_alt_shortcut_label = 0x7f110013;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f110014;

    public static final int abc_menu_delete_shortcut_label = 0x7f110015;

    public static final int abc_menu_enter_shortcut_label = 0x7f110016;

    public static final int abc_menu_function_shortcut_label = 0x7f110017;

    public static final int abc_menu_meta_shortcut_label = 0x7f110018;

    public static final int abc_menu_shift_shortcut_label = 0x7f110019;

    public static final int abc_menu_space_shortcut_label = 0x7f11001a;

    public static final int abc_menu_sym_shortcut_label = 0x7f11001b;

    public static final int abc_prepend_shortcut_label = 0x7f11001c;

    public static final int abc_search_hint = 0x7f11001d;

    public static final int abc_searchview_description_clear = 0x7f11001e;

    public static final int abc_searchview_description_query = 0x7f11001f;

    public static final int abc_searchview_description_search = 0x7f110020;

    public static final int abc_searchview_description_submit = 0x7f110021;

    public static final int abc_searchview_description_voice = 0x7f110022;

    public static final int abc_shareactionprovider_share_with = 0x7f110023;

    public static final int abc_shareactionprovider_share_with_application = 0x7f110024;

    public static final int abc_toolbar_collapse_description = 0x7f110025;

    public static final int androidx_startup = 0x7f110026;

    public static final int appbar_scrolling_view_behavior = 0x7f110027;

    /**
     * appkit_1 through appkit_9 come before appkit_access_failure because the digit '1' (code 49)
     * sorts ahead of the letter 'a' (code 97). Their identifiers run from 0x7f110028 to
     * 0x7f110030, nine consecutive values, and the appkit_ block as a whole spans 0x7f110028 to
     * 0x7f1100cd, 166 values.
     */
    public static final int appkit_1 = 0x7f110028;

    public static final int appkit_2 = 0x7f110029;

    public static final int appkit_3 = 0x7f11002a;

    public static final int appkit_4 = 0x7f11002b;

    public static final int appkit_5 = 0x7f11002c;

    public static final int appkit_6 = 0x7f11002d;

    public static final int appkit_7 = 0x7f11002e;

    public static final int appkit_8 = 0x7f11002f;

    public static final int appkit_9 = 0x7f110030;

    public static final int appkit_access_failure = 0x7f110031;

    public static final int appkit_ad_splash_interstitial_mode = 0x7f110032;

    public static final int appkit_add_request_ask = 0x7f110033;

    public static final int appkit_add_request_thanks = 0x7f110034;

    public static final int appkit_admob_ca_app_pub = 0x7f110035;

    public static final int appkit_again = 0x7f110036;

    public static final int appkit_all = 0x7f110037;

    public static final int appkit_app_label = 0x7f110038;

    public static final int appkit_app_title = 0x7f110039;

    public static final int appkit_back = 0x7f11003a;

    public static final int appkit_back_number = 0x7f11003b;

    public static final int appkit_back_to_top = 0x7f11003c;

    public static final int appkit_begins_with = 0x7f11003d;

    public static final int appkit_best_record = 0x7f11003e;

    public static final int appkit_between = 0x7f11003f;

    public static final int appkit_bookmark = 0x7f110040;

    public static final int appkit_browser_not_found = 0x7f110041;

    /**
     * Worked position check: appkit_cancel is 0x7f110042, and 0x7f110042 minus 0x7f110000 is 0x42,
     * which is 66. So it is the 67th field, counting AdMob_again_rewarded_ad_unit_id as offset 0.
     * The same subtraction turns any identifier in this run into its place in the list, which
     * helps match a number seen at run time to a name here.
     */
    public static final int appkit_cancel = 0x7f110042;

    public static final int appkit_certificate = 0x7f110043;

    public static final int appkit_certificate_share_ask = 0x7f110044;

    public static final int appkit_challenge_advanced = 0x7f110045;

    public static final int appkit_challenge_beginner = 0x7f110046;

    public static final int appkit_challenge_other_apps = 0x7f110047;

    public static final int appkit_chinese_simplified = 0x7f110048;

    public static final int appkit_chinese_traditional = 0x7f110049;

    public static final int appkit_close = 0x7f11004a;

    public static final int appkit_component = 0x7f11004b;

    public static final int appkit_copied_to_clipboard = 0x7f11004c;

    public static final int appkit_copyright = 0x7f11004d;

    public static final int appkit_course_select = 0x7f11004e;

    public static final int appkit_data_downloading = 0x7f11004f;

    public static final int appkit_data_update_latest = 0x7f110050;

    public static final int appkit_data_update_latest_ask = 0x7f110051;

    public static final int appkit_debug = 0x7f110052;

    public static final int appkit_delete_all_ask = 0x7f110053;

    public static final int appkit_delete_ask = 0x7f110054;

    public static final int appkit_delete_done = 0x7f110055;

    public static final int appkit_detail = 0x7f110056;

    public static final int appkit_domain = 0x7f110057;

    public static final int appkit_done = 0x7f110058;

    public static final int appkit_enable_google_play = 0x7f110059;

    public static final int appkit_ends_with = 0x7f11005a;

    public static final int appkit_english_conversation = 0x7f11005b;

    public static final int appkit_equal_to = 0x7f11005c;

    public static final int appkit_error_load_audio_data = 0x7f11005d;

    public static final int appkit_explanatory_notes = 0x7f11005e;

    public static final int appkit_failure = 0x7f11005f;

    public static final int appkit_favorite = 0x7f110060;

    public static final int appkit_go = 0x7f110061;

    public static final int appkit_hint = 0x7f110062;

    public static final int appkit_history = 0x7f110063;

    public static final int appkit_home = 0x7f110064;

    public static final int appkit_if = 0x7f110065;

    public static final int appkit_inquiry = 0x7f110066;

    public static final int appkit_inquiry_ask = 0x7f110067;

    public static final int appkit_inquiry_body = 0x7f110068;

    public static final int appkit_inquiry_subject = 0x7f110069;

    public static final int appkit_japanese_translation = 0x7f11006a;

    public static final int appkit_latest = 0x7f11006b;

    public static final int appkit_learn_phrase = 0x7f11006c;

    /**
     * The four level entries are adjacent only because of name order, at 0x7f11006d to 0x7f110070.
     * A name such as appkit_level_10 would sort between appkit_level_1 and appkit_level_2, since
     * '0' sorts before '_'. Arithmetic like base plus level therefore holds only while the names
     * stay as they are, whereas reading each field by name does not depend on their spacing.
     */
    public static final int appkit_level_1 = 0x7f11006d;

    public static final int appkit_level_2 = 0x7f11006e;

    public static final int appkit_level_3 = 0x7f11006f;

    public static final int appkit_level_4 = 0x7f110070;

    public static final int appkit_license_national_korean = 0x7f110071;

    public static final int appkit_license_wiktionary = 0x7f110072;

    public static final int appkit_like = 0x7f110073;

    public static final int appkit_list = 0x7f110074;

    public static final int appkit_listen_example = 0x7f110075;

    public static final int appkit_loading_3_point = 0x7f110076;

    public static final int appkit_meaning = 0x7f110077;

    public static final int appkit_memo = 0x7f110078;

    public static final int appkit_more_apps = 0x7f110079;

    public static final int appkit_next = 0x7f11007a;

    public static final int appkit_next_game = 0x7f11007b;

    public static final int appkit_next_page = 0x7f11007c;

    public static final int appkit_no = 0x7f11007d;

    public static final int appkit_none = 0x7f11007e;

    public static final int appkit_none_time = 0x7f11007f;

    public static final int appkit_not_found_data = 0x7f110080;

    public static final int appkit_not_recognize = 0x7f110081;

    public static final int appkit_not_watch = 0x7f110082;

    public static final int appkit_now_loading = 0x7f110083;

    public static final int appkit_or_challenge_other_apps_ask = 0x7f110084;

    public static final int appkit_outpatient = 0x7f110085;

    public static final int appkit_phrase_list = 0x7f110086;

    public static final int appkit_pinyin = 0x7f110087;

    public static final int appkit_please_enter_keyword = 0x7f110088;

    public static final int appkit_please_not_speak = 0x7f110089;

    public static final int appkit_please_speak = 0x7f11008a;

    public static final int appkit_please_turn_volume_up = 0x7f11008b;

    public static final int appkit_prev_page = 0x7f11008c;

    public static final int appkit_privacy_policy = 0x7f11008d;

    public static final int appkit_pronunciation = 0x7f11008e;

    public static final int appkit_pronunciation_chinese = 0x7f11008f;

    public static final int appkit_pronunciation_japanese = 0x7f110090;

    public static final int appkit_questionnaire = 0x7f110091;

    public static final int appkit_rate = 0x7f110092;

    public static final int appkit_rate_later = 0x7f110093;

    public static final int appkit_reacquire = 0x7f110094;

    public static final int appkit_record = 0x7f110095;

    public static final int appkit_record_audio_permission_please = 0x7f110096;

    public static final int appkit_record_audio_permission_required = 0x7f110097;

    public static final int appkit_record_reset = 0x7f110098;

    public static final int appkit_record_reset_ask = 0x7f110099;

    public static final int appkit_release_all_ask = 0x7f11009a;

    public static final int appkit_release_done = 0x7f11009b;

    public static final int appkit_reset = 0x7f11009c;

    public static final int appkit_reset_done = 0x7f11009d;

    public static final int appkit_review = 0x7f11009e;

    public static final int appkit_review_service_feedback_about_on_dissatisfaction = 0x7f11009f;

    public static final int appkit_review_service_your_feedback_is_cheer = 0x7f1100a0;

    public static final int appkit_search = 0x7f1100a1;

    public static final int appkit_searching = 0x7f1100a2;

    public static final int appkit_see_app_info = 0x7f1100a3;

    public static final int appkit_select_english_level = 0x7f1100a4;

    public static final int appkit_select_english_scene = 0x7f1100a5;

    public static final int appkit_settings = 0x7f1100a6;

    public static final int appkit_share = 0x7f1100a7;

    public static final int appkit_share_choose_apps = 0x7f1100a8;

    public static final int appkit_share_select_app = 0x7f1100a9;

    public static final int appkit_share_tag = 0x7f1100aa;

    public static final int appkit_social = 0x7f1100ab;

    public static final int appkit_sound = 0x7f1100ac;

    public static final int appkit_sound_bgm = 0x7f1100ad;

    public static final int appkit_sound_data_delete_all = 0x7f1100ae;

    public static final int appkit_sound_data_delete_all_ask = 0x7f1100af;

    public static final int appkit_sound_effect = 0x7f1100b0;

    public static final int appkit_sound_settings = 0x7f1100b1;

    public static final int appkit_start = 0x7f1100b2;

    public static final int appkit_stroke_count = 0x7f1100b3;

    public static final int appkit_tap_speak = 0x7f1100b4;

    public static final int appkit_tap_to_next = 0x7f1100b5;

    public static final int appkit_tegaki_inquiry_ask_message = 0x7f1100b6;

    public static final int appkit_tegaki_inquiry_ask_title = 0x7f1100b7;

    public static final int appkit_tegaki_inquiry_body = 0x7f1100b8;

    public static final int appkit_tegaki_inquiry_subject = 0x7f1100b9;

    public static final int appkit_tegaki_max_stroke = 0x7f1100ba;

    public static final int appkit_thanks = 0x7f1100bb;

    public static final int appkit_theme = 0x7f1100bc;

    public static final int appkit_to_challenge_result = 0x7f1100bd;

    public static final int appkit_to_next = 0x7f1100be;

    public static final int appkit_to_play = 0x7f1100bf;

    public static final int appkit_topic = 0x7f1100c0;

    public static final int appkit_total_score = 0x7f1100c1;

    public static final int appkit_tutorial = 0x7f1100c2;

    public static final int appkit_update_done = 0x7f1100c3;

    public static final int appkit_us_news = 0x7f1100c4;

    public static final int appkit_use_app = 0x7f1100c5;

    public static final int appkit_use_web_dictionary = 0x7f1100c6;

    public static final int appkit_waei = 0x7f1100c7;

    public static final int appkit_watch_video_ads = 0x7f1100c8;

    public static final int appkit_watched_video_ads_and_show_answer_word = 0x7f1100c9;

    public static final int appkit_web_connection_error = 0x7f1100ca;

    public static final int appkit_web_dictionary = 0x7f1100cb;

    public static final int appkit_yes = 0x7f1100cc;

    public static final int appkit_your_record = 0x7f1100cd;

    public static final int applovin_list_item_image_description = 0x7f1100ce;

    public static final int bottom_sheet_behavior = 0x7f1100cf;

    public static final int bottomsheet_action_expand_halfway = 0x7f1100d0;

    /**
     * Plain names without a prefix interleave with the prefixed groups, since only character order
     * decides placement. Here business lands between the bottomsheet_ entries and
     * card_content_descriptor, because "bu" sorts after "bo" and before "ca".
     */
    public static final int business = 0x7f1100d1;

    public static final int card_content_descriptor = 0x7f1100d2;

    public static final int character_counter_content_description = 0x7f1100d3;

    public static final int character_counter_overflowed_content_description = 0x7f1100d4;

    public static final int character_counter_pattern = 0x7f1100d5;

    public static final int chip_text = 0x7f1100d6;

    public static final int clear_text_end_icon_content_description = 0x7f1100d7;

    public static final int com_crashlytics_android_build_id = 0x7f1100d8;

    /**
     * The common_google_play_services_ entries form one block of fifteen values, 0x7f1100d9
     * through 0x7f1100e7. They are keyed the same way as the app's own strings, so lookups through
     * this class treat library text and app text alike.
     */
    public static final int common_google_play_services_enable_button = 0x7f1100d9;

    public static final int common_google_play_services_enable_text = 0x7f1100da;

    public static final int common_google_play_services_enable_title = 0x7f1100db;

    public static final int common_google_play_services_install_button = 0x7f1100dc;

    public static final int common_google_play_services_install_text = 0x7f1100dd;

    public static final int common_google_play_services_install_title = 0x7f1100de;

    public static final int common_google_play_services_notification_channel_name = 0x7f1100df;

    public static final int common_google_play_services_notification_ticker = 0x7f1100e0;

    public static final int common_google_play_services_unknown_issue = 0x7f1100e1;

    public static final int common_google_play_services_unsupported_text = 0x7f1100e2;

    public static final int common_google_play_services_update_button = 0x7f1100e3;

    public static final int common_google_play_services_update_text = 0x7f1100e4;

    public static final int common_google_play_services_update_title = 0x7f1100e5;

    public static final int common_google_play_services_updating_text = 0x7f1100e6;

    public static final int common_google_play_services_wear_update_text = 0x7f1100e7;

    public static final int common_open_on_phone = 0x7f1100e8;

    public static final int common_signin_button_text = 0x7f1100e9;

    public static final int common_signin_button_text_long = 0x7f1100ea;

    public static final int conversation = 0x7f1100eb;

    public static final int copy = 0x7f1100ec;

    public static final int copy_toast_msg = 0x7f1100ed;

    public static final int daily_reward = 0x7f1100ee;

    public static final int default_notification_channel_id = 0x7f1100ef;

    public static final int default_notification_channel_name = 0x7f1100f0;

    public static final int default_web_client_id = 0x7f1100f1;

    public static final int error_icon_content_description = 0x7f1100f2;

    /**
     * The exo_ entries span 0x7f1100f3 to 0x7f110128, which is 54 values. Within the block, longer
     * names that extend a shorter one follow it directly, as the playback-speed pair below shows.
     */
    public static final int exo_controls_cc_disabled_description = 0x7f1100f3;

    public static final int exo_controls_cc_enabled_description = 0x7f1100f4;

    public static final int exo_controls_custom_playback_speed = 0x7f1100f5;

    public static final int exo_controls_fastforward_description = 0x7f1100f6;

    public static final int exo_controls_fullscreen_enter_description = 0x7f1100f7;

    public static final int exo_controls_fullscreen_exit_description = 0x7f1100f8;

    public static final int exo_controls_hide = 0x7f1100f9;

    public static final int exo_controls_next_description = 0x7f1100fa;

    public static final int exo_controls_overflow_hide_description = 0x7f1100fb;

    public static final int exo_controls_overflow_show_description = 0x7f1100fc;

    public static final int exo_controls_pause_description = 0x7f1100fd;

    public static final int exo_controls_play_description = 0x7f1100fe;

    /**
     * exo_controls_playback_speed is 0x7f1100ff, and the next field,
     * exo_controls_playback_speed_normal, is 0x7f110100. A name that is a prefix of another sorts
     * first. Adding one to 0xff carries into the next hex digit without leaving a gap in the run.
     */
    public static final int exo_controls_playback_speed = 0x7f1100ff;

    public static final int exo_controls_playback_speed_normal = 0x7f110100;

    public static final int exo_controls_previous_description = 0x7f110101;

    public static final int exo_controls_repeat_all_description = 0x7f110102;

    public static final int exo_controls_repeat_off_description = 0x7f110103;

    public static final int exo_controls_repeat_one_description = 0x7f110104;

    public static final int exo_controls_rewind_description = 0x7f110105;

    public static final int exo_controls_seek_bar_description = 0x7f110106;

    public static final int exo_controls_settings_description = 0x7f110107;

    public static final int exo_controls_show = 0x7f110108;

    public static final int exo_controls_shuffle_off_description = 0x7f110109;

    public static final int exo_controls_shuffle_on_description = 0x7f11010a;

    public static final int exo_controls_stop_description = 0x7f11010b;

    public static final int exo_controls_time_placeholder = 0x7f11010c;

    public static final int exo_controls_vr_description = 0x7f11010d;

    public static final int exo_download_completed = 0x7f11010e;

    public static final int exo_download_description = 0x7f11010f;

    public static final int exo_download_downloading = 0x7f110110;

    public static final int exo_download_failed = 0x7f110111;

    public static final int exo_download_notification_channel_name = 0x7f110112;

    public static final int exo_download_paused = 0x7f110113;

    public static final int exo_download_paused_for_network = 0x7f110114;

    public static final int exo_download_paused_for_wifi = 0x7f110115;

    public static final int exo_download_removing = 0x7f110116;

    public static final int exo_item_list = 0x7f110117;

    public static final int exo_track_bitrate = 0x7f110118;

    public static final int exo_track_mono = 0x7f110119;

    public static final int exo_track_resolution = 0x7f11011a;

    public static final int exo_track_role_alternate = 0x7f11011b;

    public static final int exo_track_role_closed_captions = 0x7f11011c;

    public static final int exo_track_role_commentary = 0x7f11011d;

    public static final int exo_track_role_supplementary = 0x7f11011e;

    public static final int exo_track_selection_auto = 0x7f11011f;

    public static final int exo_track_selection_none = 0x7f110120;

    public static final int exo_track_selection_title_audio = 0x7f110121;

    public static final int exo_track_selection_title_text = 0x7f110122;

    public static final int exo_track_selection_title_video = 0x7f110123;

    public static final int exo_track_stereo = 0x7f110124;

    public static final int exo_track_surround = 0x7f110125;

    public static final int exo_track_surround_5_point_1 = 0x7f110126;

    public static final int exo_track_surround_7_point_1 = 0x7f110127;

    public static final int exo_track_unknown = 0x7f110128;

    public static final int expand_button_title = 0x7f110129;

    public static final int exposed_dropdown_menu_content_description = 0x7f11012a;

    public static final int fab_transformation_scrim_behavior = 0x7f11012b;

    public static final int fab_transformation_sheet_behavior = 0x7f11012c;

    public static final int fallback_menu_item_copy_link = 0x7f11012d;

    public static final int fallback_menu_item_open_in_browser = 0x7f11012e;

    public static final int fallback_menu_item_share_link = 0x7f11012f;

    public static final int fcm_fallback_notification_channel_label = 0x7f110130;

    public static final int firebase_database_url = 0x7f110131;

    public static final int gcm_defaultSenderId = 0x7f110132;

    /**
     * The gmts_ block runs from here, 0x7f110133, to 0x7f1101a2, which is 112 consecutive values.
     * Only the appkit_ group, at 166, is larger.
     */
    public static final int gmts_ad_format_load_success_title = 0x7f110133;

    public static final int gmts_ad_load = 0x7f110134;

    public static final int gmts_ad_load_in_progress_title = 0x7f110135;

    public static final int gmts_ad_source_custom_event_title_format = 0x7f110136;

    public static final int gmts_ad_unit_details_title = 0x7f110137;

    public static final int gmts_ad_unit_format_label_format = 0x7f110138;

    public static final int gmts_ad_unit_id = 0x7f110139;

    public static final int gmts_ad_units = 0x7f11013a;

    public static final int gmts_adapter = 0x7f11013b;

    public static final int gmts_adapter_initialization_status = 0x7f11013c;

    public static final int gmts_button_agree = 0x7f11013d;

    public static final int gmts_button_cancel = 0x7f11013e;

    public static final int gmts_button_load_ad = 0x7f11013f;

    public static final int gmts_button_load_ads = 0x7f110140;

    public static final int gmts_button_ok = 0x7f110141;

    public static final int gmts_button_show_ad = 0x7f110142;

    public static final int gmts_button_try_again = 0x7f110143;

    public static final int gmts_compatible_with_format_ads = 0x7f110144;

    public static final int gmts_custom_event = 0x7f110145;

    public static final int gmts_disclaimer_confirmation = 0x7f110146;

    public static final int gmts_disclaimer_link_text = 0x7f110147;

    public static final int gmts_disclaimer_text = 0x7f110148;

    public static final int gmts_disclaimer_title = 0x7f110149;

    public static final int gmts_error_internal_error = 0x7f11014a;

    public static final int gmts_error_invalid_request = 0x7f11014b;

    public static final int gmts_error_missing_components_message = 0x7f11014c;

    public static final int gmts_error_missing_components_title = 0x7f11014d;

    public static final int gmts_error_network_error = 0x7f11014e;

    public static final int gmts_error_no_fill_message = 0x7f11014f;

    public static final int gmts_error_no_fill_title = 0x7f110150;

    public static final int gmts_error_unsupported_ad_load_format = 0x7f110151;

    public static final int gmts_error_yield_partner_no_fill_message = 0x7f110152;

    public static final int gmts_error_yield_partner_no_fill_title = 0x7f110153;

    public static final int gmts_failing_ad_units = 0x7f110154;

    public static final int gmts_format = 0x7f110155;

    public static final int gmts_format_banner = 0x7f110156;

    public static final int gmts_format_banner_interstitial = 0x7f110157;

    public static final int gmts_format_interstitial = 0x7f110158;

    public static final int gmts_format_native = 0x7f110159;

    public static final int gmts_format_rewarded = 0x7f11015a;

    public static final int gmts_found = 0x7f11015b;

    public static final int gmts_info_label = 0x7f11015c;

    public static final int gmts_link_text_learn_more = 0x7f11015d;

    public static final int gmts_loading_ads_message = 0x7f11015e;

    public static final int gmts_loading_ads_title = 0x7f11015f;

    public static final int gmts_log_text_app_id_missing = 0x7f110160;

    public static final int gmts_log_text_device_not_registered = 0x7f110161;

    public static final int gmts_manifest = 0x7f110162;

    public static final int gmts_mapped_ad_unit_details_title = 0x7f110163;

    public static final int gmts_mapped_ad_units = 0x7f110164;

    public static final int gmts_native_advertiser = 0x7f110165;

    public static final int gmts_native_body = 0x7f110166;

    public static final int gmts_native_contains_video_false = 0x7f110167;

    public static final int gmts_native_contains_video_true = 0x7f110168;

    public static final int gmts_native_cta = 0x7f110169;

    public static final int gmts_native_headline = 0x7f11016a;

    public static final int gmts_native_icon = 0x7f11016b;

    public static final int gmts_native_image = 0x7f11016c;

    public static final int gmts_native_price = 0x7f11016d;

    public static final int gmts_native_star_rating = 0x7f11016e;

    public static final int gmts_native_store = 0x7f11016f;

    public static final int gmts_no_ad_units_found = 0x7f110170;

    public static final int gmts_no_yield_groups_found = 0x7f110171;

    public static final int gmts_no_yield_partners_found = 0x7f110172;

    public static final int gmts_not_found = 0x7f110173;

    public static final int gmts_not_tested_label = 0x7f110174;

    public static final int gmts_not_tested_message = 0x7f110175;

    public static final int gmts_not_tested_title = 0x7f110176;

    public static final int gmts_num_ads_selected = 0x7f110177;

    public static final int gmts_open_bidding_load_error_inititialization_format = 0x7f110178;

    public static final int gmts_open_bidding_load_error_test_device_format = 0x7f110179;

    public static final int gmts_open_bidding_partner = 0x7f11017a;

    public static final int gmts_open_bidding_partner_format = 0x7f11017b;

    public static final int gmts_open_bidding_partners = 0x7f11017c;

    public static final int gmts_parameter_label = 0x7f11017d;

    public static final int gmts_placeholder_search_ad_source = 0x7f11017e;

    public static final int gmts_placeholder_search_ad_units = 0x7f11017f;

    public static final int gmts_placeholder_search_yield_groups = 0x7f110180;

    public static final int gmts_placeholder_search_yield_partner = 0x7f110181;

    public static final int gmts_register_device_button = 0x7f110182;

    public static final int gmts_register_device_detail = 0x7f110183;

    public static final int gmts_register_device_dismiss = 0x7f110184;

    public static final int gmts_register_device_title = 0x7f110185;

    public static final int gmts_retrieved_assets = 0x7f110186;

    public static final int gmts_sdk = 0x7f110187;

    public static final int gmts_search_title = 0x7f110188;

    public static final int gmts_section_ad_load = 0x7f110189;

    public static final int gmts_section_ad_source_configuration = 0x7f11018a;

    public static final int gmts_section_ad_unit_info = 0x7f11018b;

    public static final int gmts_section_configuration_errors = 0x7f11018c;

    public static final int gmts_section_implementation = 0x7f11018d;

    public static final int gmts_section_mapped_ad_unit_info = 0x7f11018e;

    public static final int gmts_section_missing_components = 0x7f11018f;

    public static final int gmts_section_open_bidding_ad_sources = 0x7f110190;

    public static final int gmts_section_open_bidding_yield_partners = 0x7f110191;

    public static final int gmts_section_waterfall_ad_sources = 0x7f110192;

    public static final int gmts_section_waterfall_ad_yield_partners = 0x7f110193;

    public static final int gmts_section_working = 0x7f110194;

    public static final int gmts_section_yield_group_info = 0x7f110195;

    public static final int gmts_section_yield_partner_configuration = 0x7f110196;

    public static final int gmts_status_not_ready = 0x7f110197;

    public static final int gmts_status_ready = 0x7f110198;

    public static final int gmts_subtitle_open_bidding_ad_source = 0x7f110199;

    public static final int gmts_subtitle_waterfall_ad_source = 0x7f11019a;

    public static final int gmts_used_by = 0x7f11019b;

    public static final int gmts_version_string_format = 0x7f11019c;

    public static final int gmts_working_ad_units = 0x7f11019d;

    /**
     * gmts_yield_groupID comes before gmts_yield_group_details_title because uppercase 'I' (code
     * 73) sorts ahead of underscore (code 95). The comparison is by character code, not by word,
     * so a mixed-case name can land among its lowercase neighbours in a place that looks out of
     * order.
     */
    public static final int gmts_yield_groupID = 0x7f11019e;

    public static final int gmts_yield_group_details_title = 0x7f11019f;

    public static final int gmts_yield_group_format_label_format = 0x7f1101a0;

    public static final int gmts_yield_groups = 0x7f1101a1;

    public static final int gmts_yield_partner_not_tested_message = 0x7f1101a2;

    public static final int google_api_key = 0x7f1101a3;

    public static final int google_app_id = 0x7f1101a4;

    public static final int google_crash_reporting_api_key = 0x7f1101a5;

    public static final int google_storage_bucket = 0x7f1101a6;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1101a7;

    public static final int icon_content_description = 0x7f1101a8;

    public static final int item_view_role_description = 0x7f1101a9;

    public static final int japan = 0x7f1101aa;

    public static final int life = 0x7f1101ab;

    /**
     * material_ and mtrl_ names fall into separate blocks because their second letters differ, 'a'
     * against 't'. material_ runs from 0x7f1101ac to 0x7f1101bf, then the modal_ entries fit
     * between them, since "mo" sorts after "ma" and before "mt". mtrl_ follows from 0x7f1101c2.
     */
    public static final int material_clock_display_divider = 0x7f1101ac;

    public static final int material_clock_toggle_content_description = 0x7f1101ad;

    public static final int material_hour_selection = 0x7f1101ae;

    public static final int material_hour_suffix = 0x7f1101af;

    public static final int material_minute_selection = 0x7f1101b0;

    public static final int material_minute_suffix = 0x7f1101b1;

    public static final int material_motion_easing_accelerated = 0x7f1101b2;

    public static final int material_motion_easing_decelerated = 0x7f1101b3;

    public static final int material_motion_easing_emphasized = 0x7f1101b4;

    public static final int material_motion_easing_linear = 0x7f1101b5;

    public static final int material_motion_easing_standard = 0x7f1101b6;

    public static final int material_slider_range_end = 0x7f1101b7;

    public static final int material_slider_range_start = 0x7f1101b8;

    public static final int material_timepicker_am = 0x7f1101b9;

    public static final int material_timepicker_clock_mode_description = 0x7f1101ba;

    public static final int material_timepicker_hour = 0x7f1101bb;

    public static final int material_timepicker_minute = 0x7f1101bc;

    public static final int material_timepicker_pm = 0x7f1101bd;

    public static final int material_timepicker_select_time = 0x7f1101be;

    public static final int material_timepicker_text_input_mode_description = 0x7f1101bf;

    public static final int modal_content_descriptor = 0x7f1101c0;

    public static final int modal_inner_content_descriptor = 0x7f1101c1;

    public static final int mtrl_badge_numberless_content_description = 0x7f1101c2;

    public static final int mtrl_chip_close_icon_content_description = 0x7f1101c3;

    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1101c4;

    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1101c5;

    public static final int mtrl_picker_a11y_next_month = 0x7f1101c6;

    public static final int mtrl_picker_a11y_prev_month = 0x7f1101c7;

    public static final int mtrl_picker_announce_current_selection = 0x7f1101c8;

    public static final int mtrl_picker_cancel = 0x7f1101c9;

    public static final int mtrl_picker_confirm = 0x7f1101ca;

    public static final int mtrl_picker_date_header_selected = 0x7f1101cb;

    public static final int mtrl_picker_date_header_title = 0x7f1101cc;

    public static final int mtrl_picker_date_header_unselected = 0x7f1101cd;

    public static final int mtrl_picker_day_of_week_column_header = 0x7f1101ce;

    public static final int mtrl_picker_invalid_format = 0x7f1101cf;

    public static final int mtrl_picker_invalid_format_example = 0x7f1101d0;

    public static final int mtrl_picker_invalid_format_use = 0x7f1101d1;

    public static final int mtrl_picker_invalid_range = 0x7f1101d2;

    public static final int mtrl_picker_navigate_to_year_description = 0x7f1101d3;

    public static final int mtrl_picker_out_of_range = 0x7f1101d4;

    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101d5;

    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101d6;

    public static final int mtrl_picker_range_header_selected = 0x7f1101d7;

    public static final int mtrl_picker_range_header_title = 0x7f1101d8;

    public static final int mtrl_picker_range_header_unselected = 0x7f1101d9;

    public static final int mtrl_picker_save = 0x7f1101da;

    public static final int mtrl_picker_text_input_date_hint = 0x7f1101db;

    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1101dc;

    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1101dd;

    public static final int mtrl_picker_text_input_day_abbr = 0x7f1101de;

    public static final int mtrl_picker_text_input_month_abbr = 0x7f1101df;

    public static final int mtrl_picker_text_input_year_abbr = 0x7f1101e0;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1101e1;

    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101e2;

    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1101e3;

    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101e4;

    public static final int not_set = 0x7f1101e5;

    public static final int offline_notification_text = 0x7f1101e6;

    public static final int offline_notification_title = 0x7f1101e7;

    public static final int offline_opt_in_confirm = 0x7f1101e8;

    public static final int offline_opt_in_confirmation = 0x7f1101e9;

    public static final int offline_opt_in_decline = 0x7f1101ea;

    public static final int offline_opt_in_message = 0x7f1101eb;

    public static final int offline_opt_in_title = 0x7f1101ec;

    public static final int password_toggle_content_description = 0x7f1101ed;

    public static final int path_password_eye = 0x7f1101ee;

    public static final int path_password_eye_mask_strike_through = 0x7f1101ef;

    public static final int path_password_eye_mask_visible = 0x7f1101f0;

    public static final int path_password_strike_through = 0x7f1101f1;

    public static final int politics = 0x7f1101f2;

    public static final int preference_copied = 0x7f1101f3;

    public static final int project_id = 0x7f1101f4;

    public static final int register_favorite = 0x7f1101f5;

    public static final int registration_upper_limit = 0x7f1101f6;

    /**
     * s1 through s7 take consecutive identifiers 0x7f1101f7 to 0x7f1101fd. They come before
     * search_menu_title because '1' (code 49) sorts ahead of 'e' (code 101).
     */
    public static final int s1 = 0x7f1101f7;

    public static final int s2 = 0x7f1101f8;

    public static final int s3 = 0x7f1101f9;

    public static final int s4 = 0x7f1101fa;

    public static final int s5 = 0x7f1101fb;

    public static final int s6 = 0x7f1101fc;

    public static final int s7 = 0x7f1101fd;

    public static final int search_menu_title = 0x7f1101fe;

    public static final int sport = 0x7f1101ff;

    public static final int status_bar_notification_info_overflow = 0x7f110200;

    public static final int summary_collapsed_preference_list = 0x7f110201;

    public static final int tech = 0x7f110202;

    public static final int title_affiliate = 0x7f110203;

    public static final int title_favorite = 0x7f110204;

    public static final int title_listening = 0x7f110205;

    public static final int title_social = 0x7f110206;

    public static final int us_news = 0x7f110207;

    public static final int v7_preference_off = 0x7f110208;

    public static final int v7_preference_on = 0x7f110209;

    public static final int vocabulary = 0x7f11020a;

    /**
     * The run ends here at 0x7f11020b. 0x20b is 523, the zero-based position of this last field,
     * which gives 524 fields in total.
     */
    public static final int world = 0x7f11020b;

    /**
     * Combined with final on the class, this private constructor means no instance or subclass can
     * exist, so the fields are reached only through the class name.
     */
    private R$string() {
    }
}
