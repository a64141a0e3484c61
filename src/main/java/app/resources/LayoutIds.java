/*
 * Maps 381 names to int values, one public static field per name; the class declares no methods
 * and its only other member is a private constructor. The values run without gaps from 0x7f0d0000
 * to 0x7f0d017c. The fields appear in ascending character order of their names, so a field's value
 * equals 0x7f0d0000 plus its zero-based position in the list. Nothing in the class reads the
 * fields, and no call order applies. Because the fields are not final, any code in the program can
 * assign a new value, and every later read sees it.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; with the private constructor below, the class is only
 * a holder for static fields, reached through the class name, for example
 * LayoutIds.activity_launcher.
 */
public final class LayoutIds {
    /**
     * Without this constructor Java would add a public no-argument one; keeping it private stops
     * code outside the class from creating instances, which would carry no state anyway since
     * every field is static.
     */
    private LayoutIds() {}
    /**
     * Position 0, so the value is the base 0x7f0d0000 itself, decimal 2131558400; the last value,
     * 0x7f0d017c, is decimal 2131558780, and both are below Integer.MAX_VALUE (2147483647), so
     * every value here is a positive int. Because the fields are not final, they are not constant
     * expressions: they are assigned when the class is first initialized, which happens on the
     * first read of any field, and they cannot be used as switch case labels.
     */
    public static int _base_activity_air_quality_map=0x7f0d0000;
    /**
     * Names beginning with an underscore come first because '_' (0x5F) sorts before every
     * lowercase letter (0x61 to 0x7A); the 82 such names fill positions 0 through 0x51.
     */
    public static int _base_activity_pic_background_settings=0x7f0d0001;
    /**
     * A name that is a prefix of another sorts before it, so the bare settings name takes
     * 0x7f0d0001 and this longer one 0x7f0d0002; the title entry follows at 0x7f0d0003 because 'i'
     * sorts before 't'.
     */
    public static int _base_activity_pic_background_settings_item=0x7f0d0002;
    public static int _base_activity_pic_background_settings_title=0x7f0d0003;
    /**
     * 'pic' sorts before 'platinum' because 'i' < 'l', so all three pic_background_settings
     * entries precede this one, which lands at position 4.
     */
    public static int _base_activity_platinum_promote=0x7f0d0004;
    public static int _base_activity_search_city_map=0x7f0d0005;
    public static int _base_activity_weather=0x7f0d0006;
    /**
     * '_base_dialog_' names follow every '_base_activity_' name because 'a' < 'd'; this group
     * starts at 0x7 and runs through 0x10, ten entries.
     */
    public static int _base_dialog_fragment_web_view=0x7f0d0007;
    public static int _base_dialog_location_menu=0x7f0d0008;
    public static int _base_dialog_location_menu_item=0x7f0d0009;
    public static int _base_dialog_progress_ads=0x7f0d000a;
    public static int _base_dialog_request_confirm=0x7f0d000b;
    public static int _base_dialog_uv_level_info=0x7f0d000c;
    public static int _base_dialog_uv_level_info_item=0x7f0d000d;
    public static int _base_dialog_wind_direction=0x7f0d000e;
    public static int _base_dialog_wind_force_info=0x7f0d000f;
    public static int _base_dialog_wind_force_info_item=0x7f0d0010;
    /**
     * The '_base_fragment_' group holds six entries, 0x11 through 0x16; within it the plain
     * 'splash' name precedes 'internal', 'privacy' and 'progress', and 'privacy' precedes
     * 'progress' because 'i' < 'o'.
     */
    public static int _base_fragment_loading=0x7f0d0011;
    public static int _base_fragment_loading_no_progress=0x7f0d0012;
    public static int _base_fragment_splash=0x7f0d0013;
    public static int _base_fragment_splash_internal=0x7f0d0014;
    public static int _base_fragment_splash_privacy=0x7f0d0015;
    public static int _base_fragment_splash_progress=0x7f0d0016;
    public static int _base_layout_windy_map=0x7f0d0017;
    /**
     * The '_base_view_' group is the largest underscore group, from 0x18 (24) to 0x51 (81), 58
     * entries; the single '_base_layout_' entry at 0x17 sorts before it because 'l' < 'v'.
     */
    public static int _base_view_air_quality_card=0x7f0d0018;
    public static int _base_view_air_quality_page=0x7f0d0019;
    public static int _base_view_air_quality_page_daily=0x7f0d001a;
    public static int _base_view_air_quality_page_daily_item=0x7f0d001b;
    public static int _base_view_air_quality_page_google_map=0x7f0d001c;
    public static int _base_view_air_quality_page_main=0x7f0d001d;
    /**
     * 'alert' follows every 'air_quality' entry because 'i' < 'l' at the second letter; its
     * position is 0x1e, that is 30.
     */
    public static int _base_view_alert_page=0x7f0d001e;
    public static int _base_view_alert_page_item=0x7f0d001f;
    public static int _base_view_cloud_map_card=0x7f0d0020;
    public static int _base_view_earthquake_card=0x7f0d0021;
    public static int _base_view_earthquake_scene=0x7f0d0022;
    public static int _base_view_earthquake_scene_item=0x7f0d0023;
    /**
     * 'go' falls between the 'earthquake' and 'jma' names because 'e' < 'g' < 'j'.
     */
    public static int _base_view_go_weather_map_type_item=0x7f0d0024;
    public static int _base_view_go_weather_map_widgets=0x7f0d0025;
    public static int _base_view_go_weather_radar_map_card=0x7f0d0026;
    public static int _base_view_go_weather_radar_map_page=0x7f0d0027;
    public static int _base_view_jma_earthquake_card=0x7f0d0028;
    public static int _base_view_jma_earthquake_item=0x7f0d0029;
    public static int _base_view_jma_earthquake_page=0x7f0d002a;
    public static int _base_view_jma_map_card=0x7f0d002b;
    public static int _base_view_jma_map_web_type_item=0x7f0d002c;
    public static int _base_view_jma_map_web_widgets=0x7f0d002d;
    public static int _base_view_jma_report_card=0x7f0d002e;
    public static int _base_view_jma_report_page=0x7f0d002f;
    public static int _base_view_jma_report_web_widgets=0x7f0d0030;
    /**
     * The 'jp' entry follows all 'jma' entries because 'm' < 'p'; its position is 0x31, that is
     * 49.
     */
    public static int _base_view_jp_typhoon_page=0x7f0d0031;
    public static int _base_view_life_index_page=0x7f0d0032;
    public static int _base_view_life_index_page_item=0x7f0d0033;
    public static int _base_view_map_view=0x7f0d0034;
    public static int _base_view_message_dialog=0x7f0d0035;
    public static int _base_view_msn_radar_map_card=0x7f0d0036;
    public static int _base_view_msn_radar_map_page=0x7f0d0037;
    public static int _base_view_msn_radar_map_widget=0x7f0d0038;
    public static int _base_view_news=0x7f0d0039;
    public static int _base_view_news_item=0x7f0d003a;
    public static int _base_view_play_icon=0x7f0d003b;
    public static int _base_view_popup_dialog_percent=0x7f0d003c;
    public static int _base_view_popup_dialog_warp=0x7f0d003d;
    public static int _base_view_popup_menu=0x7f0d003e;
    public static int _base_view_popup_menu_item=0x7f0d003f;
    public static int _base_view_progress_dialog=0x7f0d0040;
    public static int _base_view_radar_card=0x7f0d0041;
    public static int _base_view_radar_page=0x7f0d0042;
    public static int _base_view_radar_widget=0x7f0d0043;
    public static int _base_view_request_location_permissions_dialog=0x7f0d0044;
    public static int _base_view_settings_dialog=0x7f0d0045;
    public static int _base_view_settings_dialog_daily_push=0x7f0d0046;
    public static int _base_view_settings_dialog_radio_item=0x7f0d0047;
    public static int _base_view_settings_dialog_temp_remind=0x7f0d0048;
    public static int _base_view_settings_entrance=0x7f0d0049;
    public static int _base_view_settings_subscribe=0x7f0d004a;
    public static int _base_view_settings_switch=0x7f0d004b;
    /**
     * 'uv' precedes the five remaining entries of this group because 'u' < 'w'; those five close
     * the group at 0x4d through 0x51.
     */
    public static int _base_view_uv_index_bar=0x7f0d004c;
    public static int _base_view_windy_radar_map_card=0x7f0d004d;
    public static int _base_view_windy_radar_map_page=0x7f0d004e;
    public static int _base_view_windy_radar_map_widget=0x7f0d004f;
    public static int _base_view_windy_radar_map_widget_layer=0x7f0d0050;
    /**
     * Last underscore-prefixed name, at 0x51 = 81; the next field starts the letter-prefixed names
     * at position 82.
     */
    public static int _base_view_windy_radar_map_widget_layer_dialog=0x7f0d0051;
    /**
     * The low 16 bits give the zero-based position: 0x52 = 82, so 82 fields precede this one.
     */
    public static int abc_action_bar_title_item=0x7f0d0052;
    public static int abc_action_bar_up_container=0x7f0d0053;
    public static int abc_action_menu_item_layout=0x7f0d0054;
    public static int abc_action_menu_layout=0x7f0d0055;
    public static int abc_action_mode_bar=0x7f0d0056;
    public static int abc_action_mode_close_item_material=0x7f0d0057;
    /**
     * 'activity' follows every 'action' name because, after the shared 'acti', 'o' < 'v'.
     */
    public static int abc_activity_chooser_view=0x7f0d0058;
    public static int abc_activity_chooser_view_list_item=0x7f0d0059;
    public static int abc_alert_dialog_button_bar_material=0x7f0d005a;
    public static int abc_alert_dialog_material=0x7f0d005b;
    public static int abc_alert_dialog_title_material=0x7f0d005c;
    public static int abc_cascading_menu_item_layout=0x7f0d005d;
    public static int abc_dialog_title_material=0x7f0d005e;
    public static int abc_expanded_menu_layout=0x7f0d005f;
    public static int abc_list_menu_item_checkbox=0x7f0d0060;
    public static int abc_list_menu_item_icon=0x7f0d0061;
    public static int abc_list_menu_item_layout=0x7f0d0062;
    public static int abc_list_menu_item_radio=0x7f0d0063;
    public static int abc_popup_menu_header_item_layout=0x7f0d0064;
    public static int abc_popup_menu_item_layout=0x7f0d0065;
    public static int abc_screen_content_include=0x7f0d0066;
    public static int abc_screen_simple=0x7f0d0067;
    public static int abc_screen_simple_overlay_action_mode=0x7f0d0068;
    public static int abc_screen_toolbar=0x7f0d0069;
    public static int abc_search_dropdown_item_icons_2line=0x7f0d006a;
    public static int abc_search_view=0x7f0d006b;
    public static int abc_select_dialog_material=0x7f0d006c;
    public static int abc_tooltip=0x7f0d006d;
    /**
     * Every 'abc_' name precedes 'activity_' because 'b' < 'c' at the third character; 0x6e = 110
     * is this field's position.
     */
    public static int activity_exit_rate=0x7f0d006e;
    public static int activity_gift=0x7f0d006f;
    public static int activity_gift_list=0x7f0d0070;
    public static int activity_gift_with_game=0x7f0d0071;
    public static int activity_launcher=0x7f0d0072;
    public static int activity_privacy=0x7f0d0073;
    public static int activity_promotion_interstitial=0x7f0d0074;
    public static int activity_promotion_interstitial_without_banner=0x7f0d0075;
    public static int admob_empty_layout=0x7f0d0076;
    public static int browser_actions_context_menu_page=0x7f0d0077;
    public static int browser_actions_context_menu_row=0x7f0d0078;
    public static int custom_dialog=0x7f0d0079;
    public static int design_bottom_navigation_item=0x7f0d007a;
    public static int design_bottom_sheet_dialog=0x7f0d007b;
    public static int design_layout_snackbar=0x7f0d007c;
    public static int design_layout_snackbar_include=0x7f0d007d;
    public static int design_layout_tab_icon=0x7f0d007e;
    public static int design_layout_tab_text=0x7f0d007f;
    public static int design_menu_item_action_area=0x7f0d0080;
    public static int design_navigation_item=0x7f0d0081;
    public static int design_navigation_item_header=0x7f0d0082;
    public static int design_navigation_item_separator=0x7f0d0083;
    public static int design_navigation_item_subheader=0x7f0d0084;
    public static int design_navigation_menu=0x7f0d0085;
    public static int design_navigation_menu_item=0x7f0d0086;
    public static int design_text_input_end_icon=0x7f0d0087;
    public static int design_text_input_start_icon=0x7f0d0088;
    /**
     * 'dialog' follows 'design' because 'e' < 'i' at the second character.
     */
    public static int dialog_alert_push=0x7f0d0089;
    public static int dialog_daily_push=0x7f0d008a;
    public static int dialog_daily_push_item=0x7f0d008b;
    public static int dialog_wizard_settings=0x7f0d008c;
    public static int dialog_wizard_settings_item=0x7f0d008d;
    /**
     * The 'fragment_' names take 0x8e (142) through 0xb7 (183), 42 consecutive entries.
     */
    public static int fragment_base_scene=0x7f0d008e;
    public static int fragment_city_folder=0x7f0d008f;
    public static int fragment_city_folder_item=0x7f0d0090;
    public static int fragment_city_management=0x7f0d0091;
    public static int fragment_city_management_item=0x7f0d0092;
    public static int fragment_city_search=0x7f0d0093;
    public static int fragment_city_search_item=0x7f0d0094;
    public static int fragment_current_weather=0x7f0d0095;
    public static int fragment_current_weather_details=0x7f0d0096;
    public static int fragment_current_weather_details_item=0x7f0d0097;
    public static int fragment_current_weather_helper=0x7f0d0098;
    public static int fragment_current_weather_helper_no_padding=0x7f0d0099;
    public static int fragment_current_weather_sun_moon=0x7f0d009a;
    public static int fragment_current_weather_top=0x7f0d009b;
    public static int fragment_current_weather_uv_index=0x7f0d009c;
    public static int fragment_daily_details=0x7f0d009d;
    public static int fragment_daily_details_page=0x7f0d009e;
    public static int fragment_daily_details_page_day=0x7f0d009f;
    public static int fragment_daily_details_page_item=0x7f0d00a0;
    public static int fragment_daily_details_tab=0x7f0d00a1;
    public static int fragment_daily_details_tab_mini=0x7f0d00a2;
    public static int fragment_gift_game=0x7f0d00a3;
    public static int fragment_guiding=0x7f0d00a4;
    public static int fragment_guiding_page=0x7f0d00a5;
    public static int fragment_hourly_details=0x7f0d00a6;
    public static int fragment_hourly_details_page=0x7f0d00a7;
    public static int fragment_hourly_details_page_item=0x7f0d00a8;
    public static int fragment_hourly_details_tab=0x7f0d00a9;
    public static int fragment_location_wizard=0x7f0d00aa;
    /**
     * 'fragment_main' sorts before its longer forms, so it, 'fragment_main_page',
     * 'fragment_main_page_content' and the three content item entries take the consecutive values
     * 0xab through 0xb0.
     */
    public static int fragment_main=0x7f0d00ab;
    public static int fragment_main_page=0x7f0d00ac;
    public static int fragment_main_page_content=0x7f0d00ad;
    public static int fragment_main_page_content_daily_item=0x7f0d00ae;
    public static int fragment_main_page_content_hourly_item=0x7f0d00af;
    public static int fragment_main_page_content_main_item=0x7f0d00b0;
    public static int fragment_preview=0x7f0d00b1;
    public static int fragment_preview_item=0x7f0d00b2;
    public static int fragment_preview_item_data=0x7f0d00b3;
    public static int fragment_preview_rv=0x7f0d00b4;
    public static int fragment_preview_type_dialog=0x7f0d00b5;
    public static int fragment_remote_view_theme=0x7f0d00b6;
    public static int fragment_settings=0x7f0d00b7;
    public static int grid_view_gift_item=0x7f0d00b8;
    public static int ime_base_split_test_activity=0x7f0d00b9;
    public static int ime_secondary_split_test_activity=0x7f0d00ba;
    public static int item_exit_fullscreen_gift=0x7f0d00bb;
    public static int item_gift_game=0x7f0d00bc;
    public static int item_gift_list=0x7f0d00bd;
    public static int item_gift_rate=0x7f0d00be;
    public static int layout_dialog_bottom_exit=0x7f0d00bf;
    public static int layout_dialog_bottom_exit_rate=0x7f0d00c0;
    public static int layout_dialog_bottom_exit_rate_random=0x7f0d00c1;
    public static int layout_dialog_bottom_rate=0x7f0d00c2;
    public static int layout_dialog_rewarded_video=0x7f0d00c3;
    public static int layout_dialog_start=0x7f0d00c4;
    public static int layout_dialog_start_up=0x7f0d00c5;
    public static int layout_dialog_start_up_without_banner=0x7f0d00c6;
    public static int layout_dialog_term_of_service=0x7f0d00c7;
    public static int layout_dialog_update=0x7f0d00c8;
    public static int layout_dialog_video_editor_ad=0x7f0d00c9;
    public static int layout_navigation_gift_badge=0x7f0d00ca;
    public static int layout_toolbar_gift_item=0x7f0d00cb;
    public static int layout_toolbar_hot_app=0x7f0d00cc;
    public static int layout_toolbar_switch_view=0x7f0d00cd;
    /**
     * 'loading' falls between the 'layout_' and 'm3_' names because 'a' < 'o' at the second
     * character.
     */
    public static int loading_dialog=0x7f0d00ce;
    /**
     * 'm3' sorts before 'material' and 'mtrl' because the digit '3' (0x33) precedes every letter.
     */
    public static int m3_alert_dialog=0x7f0d00cf;
    public static int m3_alert_dialog_actions=0x7f0d00d0;
    public static int m3_alert_dialog_title=0x7f0d00d1;
    public static int m3_auto_complete_simple_item=0x7f0d00d2;
    public static int m3_side_sheet_dialog=0x7f0d00d3;
    public static int material_chip_input_combo=0x7f0d00d4;
    public static int material_clock_display=0x7f0d00d5;
    public static int material_clock_display_divider=0x7f0d00d6;
    public static int material_clock_period_toggle=0x7f0d00d7;
    public static int material_clock_period_toggle_land=0x7f0d00d8;
    /**
     * 'clockface' comes after 'clock_period_toggle_land' because '_' (0x5F) sorts before 'f'
     * (0x66).
     */
    public static int material_clockface_textview=0x7f0d00d9;
    public static int material_clockface_view=0x7f0d00da;
    public static int material_radial_view_group=0x7f0d00db;
    public static int material_textinput_timepicker=0x7f0d00dc;
    public static int material_time_chip=0x7f0d00dd;
    public static int material_time_input=0x7f0d00de;
    /**
     * 'timepicker' follows 'time_chip' and 'time_input' because '_' precedes 'p' after the shared
     * 'time'; 'textinput' came earlier because 'e' < 'i'.
     */
    public static int material_timepicker=0x7f0d00df;
    public static int material_timepicker_dialog=0x7f0d00e0;
    public static int material_timepicker_textinput_display=0x7f0d00e1;
    /**
     * The 'mtrl_' names run from 0xe2 (226) to 0x101 (257), 32 entries; 'alert' names precede
     * 'auto' because 'l' < 'u'.
     */
    public static int mtrl_alert_dialog=0x7f0d00e2;
    public static int mtrl_alert_dialog_actions=0x7f0d00e3;
    public static int mtrl_alert_dialog_title=0x7f0d00e4;
    public static int mtrl_alert_select_dialog_item=0x7f0d00e5;
    public static int mtrl_alert_select_dialog_multichoice=0x7f0d00e6;
    public static int mtrl_alert_select_dialog_singlechoice=0x7f0d00e7;
    public static int mtrl_auto_complete_simple_item=0x7f0d00e8;
    public static int mtrl_calendar_day=0x7f0d00e9;
    public static int mtrl_calendar_day_of_week=0x7f0d00ea;
    public static int mtrl_calendar_days_of_week=0x7f0d00eb;
    public static int mtrl_calendar_horizontal=0x7f0d00ec;
    public static int mtrl_calendar_month=0x7f0d00ed;
    public static int mtrl_calendar_month_labeled=0x7f0d00ee;
    public static int mtrl_calendar_month_navigation=0x7f0d00ef;
    public static int mtrl_calendar_months=0x7f0d00f0;
    public static int mtrl_calendar_vertical=0x7f0d00f1;
    public static int mtrl_calendar_year=0x7f0d00f2;
    public static int mtrl_layout_snackbar=0x7f0d00f3;
    public static int mtrl_layout_snackbar_include=0x7f0d00f4;
    public static int mtrl_navigation_rail_item=0x7f0d00f5;
    public static int mtrl_picker_actions=0x7f0d00f6;
    public static int mtrl_picker_dialog=0x7f0d00f7;
    public static int mtrl_picker_fullscreen=0x7f0d00f8;
    public static int mtrl_picker_header_dialog=0x7f0d00f9;
    public static int mtrl_picker_header_fullscreen=0x7f0d00fa;
    public static int mtrl_picker_header_selection_text=0x7f0d00fb;
    public static int mtrl_picker_header_title_text=0x7f0d00fc;
    public static int mtrl_picker_header_toggle=0x7f0d00fd;
    public static int mtrl_picker_text_input_date=0x7f0d00fe;
    public static int mtrl_picker_text_input_date_range=0x7f0d00ff;
    public static int mtrl_search_bar=0x7f0d0100;
    public static int mtrl_search_view=0x7f0d0101;
    /**
     * The 'notification_' group runs from 0x102 (258) to 0x11a (282), 25 entries; 'template' names
     * precede 'theme' names because 'e' < 'h'.
     */
    public static int notification_action=0x7f0d0102;
    public static int notification_action_tombstone=0x7f0d0103;
    public static int notification_remote_root=0x7f0d0104;
    public static int notification_template_custom_big=0x7f0d0105;
    public static int notification_template_icon_group=0x7f0d0106;
    public static int notification_template_part_chronometer=0x7f0d0107;
    public static int notification_template_part_time=0x7f0d0108;
    public static int notification_theme_background_alarm=0x7f0d0109;
    public static int notification_theme_background_daily=0x7f0d010a;
    public static int notification_theme_background_daily_large=0x7f0d010b;
    public static int notification_theme_background_hourly=0x7f0d010c;
    public static int notification_theme_background_hourly_large=0x7f0d010d;
    public static int notification_theme_background_list_daily=0x7f0d010e;
    public static int notification_theme_background_list_hourly=0x7f0d010f;
    public static int notification_theme_background_list_item=0x7f0d0110;
    public static int notification_theme_background_list_item_daily=0x7f0d0111;
    /**
     * The nine 'system' entries repeat the suffix order of the nine 'background' entries, offset
     * by 9: alarm is 0x109 there and 0x112 here.
     */
    public static int notification_theme_system_alarm=0x7f0d0112;
    public static int notification_theme_system_daily=0x7f0d0113;
    public static int notification_theme_system_daily_large=0x7f0d0114;
    public static int notification_theme_system_hourly=0x7f0d0115;
    public static int notification_theme_system_hourly_large=0x7f0d0116;
    public static int notification_theme_system_list_daily=0x7f0d0117;
    public static int notification_theme_system_list_hourly=0x7f0d0118;
    public static int notification_theme_system_list_item=0x7f0d0119;
    public static int notification_theme_system_list_item_daily=0x7f0d011a;
    public static int offline_ads_dialog=0x7f0d011b;
    public static int play_icon_layout=0x7f0d011c;
    public static int promotion_activity_feedback=0x7f0d011d;
    /**
     * 'promotion_ads_' entries precede 'promotion_icon' because 'a' < 'i'; within them the layout
     * names order by suffix, so 'in_app' precedes 'item_type' because 'n' < 't'.
     */
    public static int promotion_ads_activity_app_open_ads=0x7f0d011e;
    public static int promotion_ads_admob_layout_native_item_type=0x7f0d011f;
    public static int promotion_ads_layout_native_content_banner_type=0x7f0d0120;
    public static int promotion_ads_layout_native_content_details_type=0x7f0d0121;
    public static int promotion_ads_layout_native_content_exit_type=0x7f0d0122;
    public static int promotion_ads_layout_native_content_fullscreen_type_1=0x7f0d0123;
    public static int promotion_ads_layout_native_content_fullscreen_type_2=0x7f0d0124;
    public static int promotion_ads_layout_native_content_in_app=0x7f0d0125;
    public static int promotion_ads_layout_native_content_in_app_black=0x7f0d0126;
    public static int promotion_ads_layout_native_content_in_app_white=0x7f0d0127;
    public static int promotion_ads_layout_native_content_item_type=0x7f0d0128;
    public static int promotion_ads_layout_native_content_medium_type_1=0x7f0d0129;
    public static int promotion_ads_layout_native_content_medium_type_2=0x7f0d012a;
    public static int promotion_ads_layout_native_content_small_type=0x7f0d012b;
    public static int promotion_ads_layout_native_guiding_black=0x7f0d012c;
    public static int promotion_ads_layout_native_guiding_white=0x7f0d012d;
    public static int promotion_icon_layout=0x7f0d012e;
    public static int promotion_item_feedback_image=0x7f0d012f;
    public static int promotion_layout_dialog_exit_ads=0x7f0d0130;
    public static int promotion_layout_dialog_rate=0x7f0d0131;
    public static int remove_ads=0x7f0d0132;
    public static int select_dialog_item_material=0x7f0d0133;
    public static int select_dialog_multichoice_material=0x7f0d0134;
    public static int select_dialog_singlechoice_material=0x7f0d0135;
    public static int support_simple_spinner_dropdown_item=0x7f0d0136;
    public static int toolbar_normal=0x7f0d0137;
    public static int unlock_ads=0x7f0d0138;
    /**
     * 'widget_' names start at 0x139 = 313; '2x2' precedes '5x2' because '2' < '5', and every
     * digit form precedes 'auto'.
     */
    public static int widget_2x2_a=0x7f0d0139;
    public static int widget_2x2_a_transparent=0x7f0d013a;
    public static int widget_2x2_a_with_bg=0x7f0d013b;
    public static int widget_2x2_b=0x7f0d013c;
    public static int widget_2x2_b_daily_item=0x7f0d013d;
    public static int widget_2x2_b_transparent=0x7f0d013e;
    public static int widget_2x2_b_with_bg=0x7f0d013f;
    public static int widget_5x2_25d=0x7f0d0140;
    public static int widget_5x2_black_calendar=0x7f0d0141;
    public static int widget_5x2_black_calendar_daily_item=0x7f0d0142;
    public static int widget_5x2_black_calendar_text_clock=0x7f0d0143;
    public static int widget_5x2_colorful_calendar_1=0x7f0d0144;
    public static int widget_5x2_colorful_calendar_1_text_clock=0x7f0d0145;
    public static int widget_5x2_colorful_calendar_2=0x7f0d0146;
    public static int widget_5x2_colorful_calendar_3=0x7f0d0147;
    public static int widget_5x2_cute_3d=0x7f0d0148;
    public static int widget_5x2_cute_3d_image_temp=0x7f0d0149;
    public static int widget_5x2_flat_landscape=0x7f0d014a;
    public static int widget_5x2_green_city=0x7f0d014b;
    public static int widget_5x2_illustration=0x7f0d014c;
    /**
     * 'illustration2' sorts between 'illustration' and 'illustration_daily_item' because '2'
     * (0x32) is below '_' (0x5F).
     */
    public static int widget_5x2_illustration2=0x7f0d014d;
    public static int widget_5x2_illustration_daily_item=0x7f0d014e;
    public static int widget_5x2_metal=0x7f0d014f;
    public static int widget_5x2_metal_daily_item=0x7f0d0150;
    public static int widget_5x2_metal_text_clock=0x7f0d0151;
    public static int widget_5x2_nature=0x7f0d0152;
    public static int widget_5x2_notebook=0x7f0d0153;
    public static int widget_5x2_realistic=0x7f0d0154;
    public static int widget_5x2_stamp=0x7f0d0155;
    public static int widget_5x2_stamp_daily_item=0x7f0d0156;
    public static int widget_5x2_summer=0x7f0d0157;
    public static int widget_5x2_tech=0x7f0d0158;
    public static int widget_5x2_tech2=0x7f0d0159;
    public static int widget_5x2_wafu=0x7f0d015a;
    public static int widget_5x2_wafu_daily_item=0x7f0d015b;
    public static int widget_5x2_warm_cabin=0x7f0d015c;
    public static int widget_5x2_warm_cabin_text_clock_1=0x7f0d015d;
    public static int widget_5x2_warm_cabin_text_clock_2=0x7f0d015e;
    /**
     * The 'auto' entries follow all '5x2' entries because digits sort before letters.
     */
    public static int widget_auto_1xn=0x7f0d015f;
    public static int widget_auto_1xn_daily_item=0x7f0d0160;
    public static int widget_auto_1xn_transparent=0x7f0d0161;
    public static int widget_auto_1xn_with_bg=0x7f0d0162;
    public static int widget_auto_2x2=0x7f0d0163;
    public static int widget_auto_2x2_transparent=0x7f0d0164;
    public static int widget_auto_2x2_with_bg=0x7f0d0165;
    /**
     * 'nxn' follows '2x2' within the 'auto' names because digits sort before 'n'; its hourly item
     * follows the daily item because 'd' < 'h'.
     */
    public static int widget_auto_nxn=0x7f0d0166;
    public static int widget_auto_nxn_daily_item=0x7f0d0167;
    public static int widget_auto_nxn_hourly_item=0x7f0d0168;
    public static int widget_auto_nxn_transparent=0x7f0d0169;
    public static int widget_auto_nxn_with_bg=0x7f0d016a;
    /**
     * 'widget_remote_' entries follow 'widget_auto_' because 'a' < 'r', filling 0x16b through
     * 0x174, ten entries.
     */
    public static int widget_remote_clickable_div=0x7f0d016b;
    public static int widget_remote_image_button=0x7f0d016c;
    public static int widget_remote_message_need_vip=0x7f0d016d;
    public static int widget_remote_message_no_city=0x7f0d016e;
    public static int widget_remote_message_updating=0x7f0d016f;
    public static int widget_remote_message_zip_need_update=0x7f0d0170;
    public static int widget_remote_root=0x7f0d0171;
    public static int widget_remote_string_bitmap=0x7f0d0172;
    public static int widget_remote_text_clock=0x7f0d0173;
    public static int widget_remote_text_clock_slim=0x7f0d0174;
    /**
     * 'wrv_' follows all 'widget_' names because 'r' > 'i' at the second character.
     */
    public static int wrv_activity_widget_configuration=0x7f0d0175;
    public static int wrv_fragment_widget_theme=0x7f0d0176;
    public static int wrv_fragment_widget_theme_menu_item=0x7f0d0177;
    public static int wrv_fragment_widget_theme_rv_item=0x7f0d0178;
    public static int wrv_fragment_widget_theme_rv_title=0x7f0d0179;
    public static int wrv_fragment_widget_tutorial=0x7f0d017a;
    public static int wrv_fragment_widget_tutorial_page=0x7f0d017b;
    /**
     * Final field at 0x17c = 380, so the table holds 381 entries. Appending keeps the positional
     * rule with 0x7f0d017d only if the new name sorts after 'z_loading_dialog'; inserting
     * elsewhere means every later value moves up by one. The low 16 bits can reach 0xffff before
     * the shared 0x7f0d prefix would change, which leaves room for 65155 more.
     */
    public static int z_loading_dialog=0x7f0d017c;
}
