/*
 * Holds integer ids for drawable resources as static fields of a final class that cannot be
 * instantiated and has no methods, so reading a field is the only way to use it. Fields appear in
 * ascending name order and their values rise strictly with that order, so every value is held by
 * exactly one field and a later name always has a larger id. The fields are public but not final,
 * so they are not compile-time constants: callers read the current value at run time when this
 * class is initialized, and any assignment from elsewhere changes what every later reader sees.
 */
package app.drawable;

/**
 * Drawable resource ids.
 */
public final class DrawableResources {
    /**
     * Names starting with an underscore sort before letters, which is why these come first; from
     * 2131230774 here up to _base_ic_premium at 2131230789 each next field is exactly one more, so
     * within that run a field's id is its position in the run plus 2131230774.
     */
    public static int _base_air_quality_daily_btn_bg_dark_off = 2131230774;
    public static int _base_air_quality_daily_btn_bg_dark_on = 2131230775;
    public static int _base_air_quality_daily_btn_bg_off = 2131230776;
    public static int _base_air_quality_daily_btn_bg_on = 2131230777;
    public static int _base_air_quality_value_bg = 2131230778;
    public static int _base_earthquake_ic_depth = 2131230779;
    public static int _base_earthquake_ic_location = 2131230780;
    public static int _base_earthquake_value_bg = 2131230781;
    public static int _base_google_map_btn = 2131230782;
    public static int _base_google_map_ic_location = 2131230783;
    public static int _base_google_map_location = 2131230784;
    public static int _base_google_map_pin_mark = 2131230785;
    public static int _base_google_map_screen_max = 2131230786;
    public static int _base_google_map_screen_min = 2131230787;
    public static int _base_ic_alert_orange = 2131230788;
    public static int _base_ic_premium = 2131230789;
    /**
     * The run breaks here: _base_ic_premium holds 2131230789 and this field 2131230792, so
     * 2131230790 and 2131230791 belong to no field in this class, and code that steps through ids
     * by adding one cannot assume each value has a name.
     */
    public static int _base_jma_map_earthquake = 2131230792;
    public static int _base_jma_map_himawari = 2131230793;
    public static int _base_jma_map_tide_height = 2131230794;
    public static int _base_jma_map_typhoon = 2131230795;
    public static int _base_jma_map_volcano = 2131230796;
    public static int _base_jma_map_warning = 2131230797;
    public static int _base_logo_go_weather_radar = 2131230798;
    public static int _base_logo_msn = 2131230799;
    public static int _base_logo_windy = 2131230800;
    /**
     * The fourteen _base_pic_bg_pure fields numbered 01 to 14 take consecutive ids 2131230801 to
     * 2131230814, so the field numbered n holds 2131230800 plus n, for example 06 gives
     * 2131230806; that sum holds only while no field with another id is placed inside the run.
     */
    public static int _base_pic_bg_pure_01_sunny_day = 2131230801;
    public static int _base_pic_bg_pure_02_sunny_night = 2131230802;
    public static int _base_pic_bg_pure_03_partly_cloudy_day = 2131230803;
    public static int _base_pic_bg_pure_04_partly_cloudy_night = 2131230804;
    public static int _base_pic_bg_pure_05_overcast = 2131230805;
    public static int _base_pic_bg_pure_06_rainy = 2131230806;
    public static int _base_pic_bg_pure_07_thundery_rainy = 2131230807;
    public static int _base_pic_bg_pure_08_snowy = 2131230808;
    public static int _base_pic_bg_pure_09_thundery_snowy = 2131230809;
    public static int _base_pic_bg_pure_10_haily = 2131230810;
    public static int _base_pic_bg_pure_11_foggy = 2131230811;
    public static int _base_pic_bg_pure_12_hot = 2131230812;
    public static int _base_pic_bg_pure_13_cold = 2131230813;
    public static int _base_pic_bg_pure_14_windy = 2131230814;
    /**
     * The eight _base_radar_function fields run without gaps from 2131230815 to 2131230822,
     * ordered by the suffix after the common prefix, so fullscreen and fullscreen_exit sit next to
     * each other at 2131230816 and 2131230817.
     */
    public static int _base_radar_function_bg = 2131230815;
    public static int _base_radar_function_fullscreen = 2131230816;
    public static int _base_radar_function_fullscreen_exit = 2131230817;
    public static int _base_radar_function_layers = 2131230818;
    public static int _base_radar_function_locate = 2131230819;
    public static int _base_radar_function_web = 2131230820;
    public static int _base_radar_function_zoom_in = 2131230821;
    public static int _base_radar_function_zoom_out = 2131230822;
    public static int _base_radar_loading_loading = 2131230823;
    public static int _base_radar_loading_refresh = 2131230824;
    public static int _base_radar_settings_check = 2131230825;
    public static int _base_radar_settings_close = 2131230826;
    public static int _base_radar_settings_item_bg = 2131230827;
    public static int _base_radar_settings_item_bg_dark = 2131230828;
    public static int _base_radar_thumb = 2131230829;
    /**
     * The seven _base_radar_type fields hold 2131230830 to 2131230836 in alphabetical order of
     * their suffix, clouds first and wind last, so an index into this group follows spelling and
     * nothing else.
     */
    public static int _base_radar_type_clouds = 2131230830;
    public static int _base_radar_type_hum = 2131230831;
    public static int _base_radar_type_pressure = 2131230832;
    public static int _base_radar_type_rain = 2131230833;
    public static int _base_radar_type_snow = 2131230834;
    public static int _base_radar_type_temp = 2131230835;
    public static int _base_radar_type_wind = 2131230836;
    /**
     * Sorts after all _base_ names because g comes after a in the second letter, making it the
     * last underscore field at 2131230837; the next field holds 2131230838, so moving to the next
     * name group leaves no gap.
     */
    public static int _bg_ripple_square_white = 2131230837;
    /**
     * The abc group runs from 2131230838 to abc_vector_test at 2131230916 with no missing value,
     * which makes 79 fields, one per id, so the count of fields in this group equals the width of
     * its id range.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230838;
    public static int abc_action_bar_item_background_material = 2131230839;
    public static int abc_btn_borderless_material = 2131230840;
    public static int abc_btn_check_material = 2131230841;
    public static int abc_btn_check_material_anim = 2131230842;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230843;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230844;
    public static int abc_btn_colored_material = 2131230845;
    public static int abc_btn_default_mtrl_shape = 2131230846;
    public static int abc_btn_radio_material = 2131230847;
    public static int abc_btn_radio_material_anim = 2131230848;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230849;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230850;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230851;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230852;
    public static int abc_cab_background_internal_bg = 2131230853;
    public static int abc_cab_background_top_material = 2131230854;
    public static int abc_cab_background_top_mtrl_alpha = 2131230855;
    public static int abc_control_background_material = 2131230856;
    public static int abc_dialog_material_background = 2131230857;
    public static int abc_edit_text_material = 2131230858;
    public static int abc_ic_ab_back_material = 2131230859;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230860;
    public static int abc_ic_clear_material = 2131230861;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230862;
    public static int abc_ic_go_search_api_material = 2131230863;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230864;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230865;
    public static int abc_ic_menu_overflow_material = 2131230866;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230867;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230868;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230869;
    public static int abc_ic_search_api_material = 2131230870;
    public static int abc_ic_voice_search_api_material = 2131230871;
    public static int abc_item_background_holo_dark = 2131230872;
    public static int abc_item_background_holo_light = 2131230873;
    public static int abc_list_divider_material = 2131230874;
    public static int abc_list_divider_mtrl_alpha = 2131230875;
    public static int abc_list_focused_holo = 2131230876;
    public static int abc_list_longpressed_holo = 2131230877;
    public static int abc_list_pressed_holo_dark = 2131230878;
    public static int abc_list_pressed_holo_light = 2131230879;
    public static int abc_list_selector_background_transition_holo_dark = 2131230880;
    public static int abc_list_selector_background_transition_holo_light = 2131230881;
    public static int abc_list_selector_disabled_holo_dark = 2131230882;
    public static int abc_list_selector_disabled_holo_light = 2131230883;
    public static int abc_list_selector_holo_dark = 2131230884;
    public static int abc_list_selector_holo_light = 2131230885;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230886;
    public static int abc_popup_background_mtrl_mult = 2131230887;
    public static int abc_ratingbar_indicator_material = 2131230888;
    public static int abc_ratingbar_material = 2131230889;
    public static int abc_ratingbar_small_material = 2131230890;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230891;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230892;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230893;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230894;
    public static int abc_scrubber_track_mtrl_alpha = 2131230895;
    public static int abc_seekbar_thumb_material = 2131230896;
    public static int abc_seekbar_tick_mark_material = 2131230897;
    public static int abc_seekbar_track_material = 2131230898;
    public static int abc_spinner_mtrl_am_alpha = 2131230899;
    public static int abc_spinner_textfield_background_material = 2131230900;
    public static int abc_star_black_48dp = 2131230901;
    public static int abc_star_half_black_48dp = 2131230902;
    public static int abc_switch_thumb_material = 2131230903;
    public static int abc_switch_track_mtrl_alpha = 2131230904;
    public static int abc_tab_indicator_material = 2131230905;
    public static int abc_tab_indicator_mtrl_alpha = 2131230906;
    public static int abc_text_cursor_material = 2131230907;
    public static int abc_text_select_handle_left_mtrl = 2131230908;
    public static int abc_text_select_handle_middle_mtrl = 2131230909;
    public static int abc_text_select_handle_right_mtrl = 2131230910;
    public static int abc_textfield_activated_mtrl_alpha = 2131230911;
    public static int abc_textfield_default_mtrl_alpha = 2131230912;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230913;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230914;
    public static int abc_textfield_search_material = 2131230915;
    public static int abc_vector_test = 2131230916;
    /**
     * Seven values, 2131230917 to 2131230923, lie between abc_vector_test and this field and are
     * held by no field here, so a reverse lookup from id to name must handle misses.
     */
    public static int avd_hide_password = 2131230924;
    public static int avd_show_password = 2131230925;
    /**
     * Sits alone between two gaps: 2131230926 to 2131230928 are skipped before it and 2131230930
     * to 2131230947 after it, so it has no consecutive neighbour on either side.
     */
    public static int base_ic_aqi = 2131230929;
    /**
     * The base_pic_settings fields take consecutive ids 2131230948 to 2131230959, twelve in all;
     * the theme fields in between are ordered by their suffix, from animals at 2131230949 to
     * vehicles at 2131230958.
     */
    public static int base_pic_settings_check_mark = 2131230948;
    public static int base_pic_settings_theme_animals = 2131230949;
    public static int base_pic_settings_theme_color = 2131230950;
    public static int base_pic_settings_theme_featured = 2131230951;
    public static int base_pic_settings_theme_flowers = 2131230952;
    public static int base_pic_settings_theme_food = 2131230953;
    public static int base_pic_settings_theme_ocean = 2131230954;
    public static int base_pic_settings_theme_random = 2131230955;
    public static int base_pic_settings_theme_rural = 2131230956;
    public static int base_pic_settings_theme_universe = 2131230957;
    public static int base_pic_settings_theme_vehicles = 2131230958;
    public static int base_pic_settings_vip_mark = 2131230959;
    /**
     * Seventy values, 2131230960 to 2131231029, are skipped before this field, the widest gap so
     * far, so the distance between two ids here says nothing about how many fields lie between
     * them.
     */
    public static int btn_checkbox_checked_mtrl = 2131231030;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231031;
    public static int btn_checkbox_unchecked_mtrl = 2131231032;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231033;
    public static int btn_radio_off_mtrl = 2131231034;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231035;
    public static int btn_radio_on_mtrl = 2131231036;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231037;
    /**
     * Starts after 2131231038 and 2131231039 are skipped; the nineteen common fields then run
     * without gaps to 2131231058, each name with a suffix such as _focused or _normal placed
     * directly after the shorter name it extends.
     */
    public static int common_full_open_on_phone = 2131231040;
    public static int common_google_signin_btn_icon_dark = 2131231041;
    public static int common_google_signin_btn_icon_dark_focused = 2131231042;
    public static int common_google_signin_btn_icon_dark_normal = 2131231043;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131231044;
    public static int common_google_signin_btn_icon_disabled = 2131231045;
    public static int common_google_signin_btn_icon_light = 2131231046;
    public static int common_google_signin_btn_icon_light_focused = 2131231047;
    public static int common_google_signin_btn_icon_light_normal = 2131231048;
    public static int common_google_signin_btn_icon_light_normal_background = 2131231049;
    public static int common_google_signin_btn_text_dark = 2131231050;
    public static int common_google_signin_btn_text_dark_focused = 2131231051;
    public static int common_google_signin_btn_text_dark_normal = 2131231052;
    public static int common_google_signin_btn_text_dark_normal_background = 2131231053;
    public static int common_google_signin_btn_text_disabled = 2131231054;
    public static int common_google_signin_btn_text_light = 2131231055;
    public static int common_google_signin_btn_text_light_focused = 2131231056;
    public static int common_google_signin_btn_text_light_normal = 2131231057;
    public static int common_google_signin_btn_text_light_normal_background = 2131231058;
    public static int design_fab_background = 2131231059;
    public static int design_ic_visibility = 2131231060;
    public static int design_ic_visibility_off = 2131231061;
    public static int design_password_eye = 2131231062;
    public static int design_snackbar_background = 2131231063;
    /**
     * Fifty values, 2131231064 to 2131231113, lie between design_snackbar_background and this
     * field, while the two googleg fields themselves are adjacent at 2131231114 and 2131231115.
     */
    public static int googleg_disabled_color_18 = 2131231114;
    public static int googleg_standard_color_18 = 2131231115;
    /**
     * A gap of 39 values precedes this field and a single value, 2131231156, follows it, so the ic
     * group does not start a contiguous run until ic_call_answer at 2131231157.
     */
    public static int ic_arrow_back_black_24 = 2131231155;
    public static int ic_call_answer = 2131231157;
    public static int ic_call_answer_low = 2131231158;
    public static int ic_call_answer_video = 2131231159;
    public static int ic_call_answer_video_low = 2131231160;
    public static int ic_call_decline = 2131231161;
    public static int ic_call_decline_low = 2131231162;
    public static int ic_clear_black_24 = 2131231163;
    public static int ic_clock_black_24dp = 2131231164;
    /**
     * One hundred values, 2131231165 to 2131231264, are skipped before this field and four more,
     * 2131231266 to 2131231269, after it, so it too has no neighbour one step away.
     */
    public static int ic_keyboard_black_24dp = 2131231265;
    public static int ic_m3_chip_check = 2131231270;
    public static int ic_m3_chip_checked_circle = 2131231271;
    public static int ic_m3_chip_close = 2131231272;
    public static int ic_mtrl_checked_circle = 2131231273;
    public static int ic_mtrl_chip_checked_black = 2131231274;
    public static int ic_mtrl_chip_checked_circle = 2131231275;
    public static int ic_mtrl_chip_close_circle = 2131231276;
    public static int ic_search_black_24 = 2131231287;
    /**
     * Forty-six values, 2131231288 to 2131231333, precede this field; from here the run is
     * unbroken through the m3, material and mtrl fields up to navigation_empty_icon at 2131231392,
     * 59 fields in a row.
     */
    public static int m3_appbar_background = 2131231334;
    public static int m3_avd_hide_password = 2131231335;
    public static int m3_avd_show_password = 2131231336;
    public static int m3_password_eye = 2131231337;
    public static int m3_popupmenu_background_overlay = 2131231338;
    public static int m3_radiobutton_ripple = 2131231339;
    public static int m3_selection_control_ripple = 2131231340;
    public static int m3_tabs_background = 2131231341;
    public static int m3_tabs_line_indicator = 2131231342;
    public static int m3_tabs_rounded_line_indicator = 2131231343;
    public static int m3_tabs_transparent_background = 2131231344;
    public static int material_cursor_drawable = 2131231345;
    public static int material_ic_calendar_black_24dp = 2131231346;
    public static int material_ic_clear_black_24dp = 2131231347;
    public static int material_ic_edit_black_24dp = 2131231348;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231349;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231350;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231351;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231352;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231353;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231354;
    public static int mtrl_bottomsheet_drag_handle = 2131231355;
    /**
     * The ten mtrl_checkbox_button fields hold 2131231356 to 2131231365; names that extend
     * mtrl_checkbox_button_icon sort before mtrl_checkbox_button_unchecked_checked because i comes
     * before u, so the last field of the group is not an icon field.
     */
    public static int mtrl_checkbox_button = 2131231356;
    public static int mtrl_checkbox_button_checked_unchecked = 2131231357;
    public static int mtrl_checkbox_button_icon = 2131231358;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231359;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231360;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231361;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231362;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231363;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231364;
    public static int mtrl_checkbox_button_unchecked_checked = 2131231365;
    public static int mtrl_dialog_background = 2131231366;
    public static int mtrl_dropdown_arrow = 2131231367;
    public static int mtrl_ic_arrow_drop_down = 2131231368;
    public static int mtrl_ic_arrow_drop_up = 2131231369;
    public static int mtrl_ic_cancel = 2131231370;
    public static int mtrl_ic_check_mark = 2131231371;
    public static int mtrl_ic_checkbox_checked = 2131231372;
    public static int mtrl_ic_checkbox_unchecked = 2131231373;
    public static int mtrl_ic_error = 2131231374;
    public static int mtrl_ic_indeterminate = 2131231375;
    public static int mtrl_navigation_bar_item_background = 2131231376;
    public static int mtrl_popupmenu_background = 2131231377;
    public static int mtrl_popupmenu_background_overlay = 2131231378;
    /**
     * The ten mtrl_switch_thumb fields take 2131231379 to 2131231388, again ordered by spelling,
     * so checked_pressed and pressed_checked, which differ only in word order, hold different ids
     * two apart, 2131231381 and 2131231384.
     */
    public static int mtrl_switch_thumb = 2131231379;
    public static int mtrl_switch_thumb_checked = 2131231380;
    public static int mtrl_switch_thumb_checked_pressed = 2131231381;
    public static int mtrl_switch_thumb_checked_unchecked = 2131231382;
    public static int mtrl_switch_thumb_pressed = 2131231383;
    public static int mtrl_switch_thumb_pressed_checked = 2131231384;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131231385;
    public static int mtrl_switch_thumb_unchecked = 2131231386;
    public static int mtrl_switch_thumb_unchecked_checked = 2131231387;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131231388;
    public static int mtrl_switch_track = 2131231389;
    public static int mtrl_switch_track_decoration = 2131231390;
    public static int mtrl_tabs_default_indicator = 2131231391;
    public static int navigation_empty_icon = 2131231392;
    /**
     * Values 2131231393 and 2131231394 are skipped before this field; the notification fields then
     * run without gaps to notify_panel_notification_icon_bg at 2131231407.
     */
    public static int notification_action_background = 2131231395;
    public static int notification_bg = 2131231396;
    public static int notification_bg_low = 2131231397;
    public static int notification_bg_low_normal = 2131231398;
    public static int notification_bg_low_pressed = 2131231399;
    public static int notification_bg_normal = 2131231400;
    public static int notification_bg_normal_pressed = 2131231401;
    public static int notification_icon_background = 2131231402;
    public static int notification_oversize_large_icon_bg = 2131231403;
    public static int notification_template_icon_bg = 2131231404;
    public static int notification_template_icon_low_bg = 2131231405;
    public static int notification_tile_bg = 2131231406;
    public static int notify_panel_notification_icon_bg = 2131231407;
    /**
     * Fifty-one values, 2131231408 to 2131231458, precede this field and 2131231460 follows it
     * unused, so no two of the last three fields are consecutive except the two tooltip fields.
     */
    public static int test_level_drawable = 2131231459;
    /**
     * With the next field this closes the list at 2131231462, the largest id in the class; since
     * values only grow down the list, the last field always holds the maximum and the first, at
     * 2131230774, the minimum.
     */
    public static int tooltip_frame_dark = 2131231461;
    public static int tooltip_frame_light = 2131231462;

    /**
     * Being private, together with the class being final, this stops any other class from creating
     * an instance or a subclass, so the fields are reached only through the class name; the body
     * does nothing because all state is static and assigned when the class is initialized.
     */
    private DrawableResources() {
        
    }
}
