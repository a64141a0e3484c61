/*
 * Holds int IDs for drawables as public static fields in a class that cannot be instantiated, so
 * code reads them as IndexIconRes.name. The fields are not final, so they are not compile-time
 * constants: they cannot serve as case labels in a switch, and any code in the program can
 * reassign them at run time, changing what every later reader sees. Within each name group the
 * values rise by one in the order the names sort as text, with gaps between some groups.
 */
package app.citymanager;

/**
 * Drawable resource IDs.
 */
public final class IndexIconRes {
    /**
     * The abc_ run covers 2131230838 through 2131230916, 79 consecutive values assigned in the
     * alphabetical order of the field names.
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
    /**
     * Names with longer numeric suffixes still sort as text, so _00001 comes before _00012 and
     * both follow the radio entries.
     */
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
     * The next value after abc_vector_test is 2131231030, not 2131230917; the 113 values in
     * between belong to no field here, so neighbouring fields need not hold neighbouring IDs.
     */
    public static int btn_checkbox_checked_mtrl = 2131231030;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231031;
    public static int btn_checkbox_unchecked_mtrl = 2131231032;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231033;
    /**
     * The eight btn_ fields take 2131231030 through 2131231037 with no gap, the off and on pairs
     * of the radio entries following the checkbox entries.
     */
    public static int btn_radio_off_mtrl = 2131231034;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231035;
    public static int btn_radio_on_mtrl = 2131231036;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231037;
    /**
     * common_ starts at 2131231040, skipping 2131231038 and 2131231039, and its 19 fields run
     * without a gap to 2131231058.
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
    /**
     * The two googleg_ fields take 2131231114 and 2131231115, after a run of 55 values that no
     * field uses.
     */
    public static int googleg_disabled_color_18 = 2131231114;
    public static int googleg_standard_color_18 = 2131231115;
    /**
     * The ic_data_ fields take 40 consecutive values, 2131231170 to 2131231209; the number inside
     * each name is not the offset from the first, since the names skip numbers such as 016 and 020
     * while the values do not, so ic_data_017_wind_gust_speed is 2131231176, six above
     * ic_data_010_feels_like_temp.
     */
    public static int ic_data_010_feels_like_temp = 2131231170;
    public static int ic_data_011_wet_bulb_temp = 2131231171;
    public static int ic_data_012_dew_point = 2131231172;
    public static int ic_data_013_wind_speed = 2131231173;
    public static int ic_data_014_wind_direction_degree = 2131231174;
    public static int ic_data_015_wind_direction_text = 2131231175;
    public static int ic_data_017_wind_gust_speed = 2131231176;
    public static int ic_data_018_wind_gust_direction_degree = 2131231177;
    public static int ic_data_019_wind_gust_direction_text = 2131231178;
    public static int ic_data_021_relative_humidity = 2131231179;
    public static int ic_data_022_visibility = 2131231180;
    public static int ic_data_023_ceiling = 2131231181;
    public static int ic_data_024_cloud_cover = 2131231182;
    public static int ic_data_025_total_precipitation = 2131231183;
    public static int ic_data_026_rain_probability = 2131231184;
    public static int ic_data_027_rain_quantity = 2131231185;
    public static int ic_data_028_snow_probability = 2131231186;
    public static int ic_data_029_snow_quantity = 2131231187;
    public static int ic_data_030_ice_probability = 2131231188;
    public static int ic_data_031_ice_quantity = 2131231189;
    public static int ic_data_032_uv_index = 2131231190;
    public static int ic_data_033_uv_level = 2131231191;
    public static int ic_data_034_chance_of_fog = 2131231192;
    public static int ic_data_035_chance_of_wind = 2131231193;
    public static int ic_data_036_chance_of_overcast = 2131231194;
    public static int ic_data_037_chance_of_sunshine = 2131231195;
    public static int ic_data_038_chance_of_high_temp = 2131231196;
    public static int ic_data_039_heat_index_temp = 2131231197;
    public static int ic_data_040_wind_chill_temp = 2131231198;
    public static int ic_data_051_max_feels_like_temp = 2131231199;
    public static int ic_data_052_min_feels_like_temp = 2131231200;
    public static int ic_data_057_air_quality_index = 2131231201;
    public static int ic_data_058_air_quality_category = 2131231202;
    public static int ic_data_067_thunderstorm_probability = 2131231203;
    public static int ic_data_068_hours_of_precipitation = 2131231204;
    public static int ic_data_069_hours_of_rain = 2131231205;
    public static int ic_data_070_hours_of_snow = 2131231206;
    public static int ic_data_071_hours_of_ice = 2131231207;
    public static int ic_data_072_air_pressure = 2131231208;
    public static int ic_data_073_air_pressure_tendency = 2131231209;
    /**
     * ic_index_ spans 45 values, 2131231220 to 2131231264, ordered by the text of the names rather
     * than their numbers: ic_index_002 and ic_index_003 come before ic_index_01 because 0 sorts
     * before 1 in the second digit, giving 2131231220, 2131231221 and then 2131231222.
     */
    public static int ic_index_002_indooractivity = 2131231220;
    public static int ic_index_003_flight_delays = 2131231221;
    public static int ic_index_01_running_forecast = 2131231222;
    public static int ic_index_02_jogging = 2131231223;
    public static int ic_index_03_hiking_forecast = 2131231224;
    public static int ic_index_04_bicycling_forecast = 2131231225;
    public static int ic_index_05_golf_weather = 2131231226;
    public static int ic_index_06_tennis_forecast = 2131231227;
    public static int ic_index_07_skatebodarding = 2131231228;
    public static int ic_index_08_outdoor_oncert = 2131231229;
    public static int ic_index_09_kite_flying = 2131231230;
    public static int ic_index_10_beach_index = 2131231231;
    public static int ic_index_11_sailing = 2131231232;
    public static int ic_index_12_stargazing_forecast = 2131231233;
    public static int ic_index_13_fishing_forecast = 2131231234;
    public static int ic_index_14_construction = 2131231235;
    public static int ic_index_15_ski_weather = 2131231236;
    public static int ic_index_16_healthy_heart_fitness = 2131231237;
    public static int ic_index_17_mosquito_activity = 2131231238;
    public static int ic_index_18_dust_dander = 2131231239;
    public static int ic_index_19_snow_days = 2131231240;
    public static int ic_index_20_hunting = 2131231241;
    /**
     * No name carries the number 22, so ic_index_21 and ic_index_23 hold the adjacent values
     * 2131231242 and 2131231243.
     */
    public static int ic_index_21_arthritis_pain = 2131231242;
    public static int ic_index_23_asthma = 2131231243;
    public static int ic_index_24_outdoor_barbecue = 2131231244;
    public static int ic_index_25_common_cold = 2131231245;
    public static int ic_index_26_flu_forecast = 2131231246;
    public static int ic_index_27_migraine_headache = 2131231247;
    public static int ic_index_28_lawnmowing = 2131231248;
    public static int ic_index_29_outdoor_activity = 2131231249;
    public static int ic_index_30_sinusheadache = 2131231250;
    public static int ic_index_31_figingtravel = 2131231251;
    public static int ic_index_32_field_readiness = 2131231252;
    public static int ic_index_33_grass_growing = 2131231253;
    public static int ic_index_34_soilmoisture = 2131231254;
    public static int ic_index_35_morningschoolbus = 2131231255;
    public static int ic_index_36_home_energy_efficiency = 2131231256;
    public static int ic_index_37_fuel_economy = 2131231257;
    public static int ic_index_38_composting = 2131231258;
    public static int ic_index_39_shopping = 2131231259;
    public static int ic_index_40_driving_travel = 2131231260;
    public static int ic_index_41_thirst_forecast = 2131231261;
    public static int ic_index_42_hair_frizz = 2131231262;
    public static int ic_index_43_dog_walking_comfort = 2131231263;
    public static int ic_index_44_copd_forecast = 2131231264;
    /**
     * The 15 ic_weather_code_ fields hold 2131231294 to 2131231308, and here the two-digit number
     * in each name equals the offset from ic_weather_code_00_unknown: ic_weather_code_06_rainy is
     * 2131231294 + 6 = 2131231300.
     */
    public static int ic_weather_code_00_unknown = 2131231294;
    public static int ic_weather_code_01_sunny_day = 2131231295;
    public static int ic_weather_code_02_sunny_night = 2131231296;
    public static int ic_weather_code_03_partly_cloudy_day = 2131231297;
    public static int ic_weather_code_04_partly_cloudy_night = 2131231298;
    public static int ic_weather_code_05_overcast = 2131231299;
    public static int ic_weather_code_06_rainy = 2131231300;
    public static int ic_weather_code_07_thundery_rainy = 2131231301;
    public static int ic_weather_code_08_snowy = 2131231302;
    public static int ic_weather_code_09_thundery_snowy = 2131231303;
    public static int ic_weather_code_10_haily = 2131231304;
    public static int ic_weather_code_11_foggy = 2131231305;
    public static int ic_weather_code_12_hot = 2131231306;
    public static int ic_weather_code_13_cold = 2131231307;
    public static int ic_weather_code_14_windy = 2131231308;
    /**
     * The notification fields run from 2131231395 but skip 2131231403 between
     * notification_icon_background at 2131231402 and notification_template_icon_bg at 2131231404,
     * so this group is not one unbroken run.
     */
    public static int notification_action_background = 2131231395;
    public static int notification_bg = 2131231396;
    public static int notification_bg_low = 2131231397;
    public static int notification_bg_low_normal = 2131231398;
    public static int notification_bg_low_pressed = 2131231399;
    public static int notification_bg_normal = 2131231400;
    public static int notification_bg_normal_pressed = 2131231401;
    public static int notification_icon_background = 2131231402;
    public static int notification_template_icon_bg = 2131231404;
    public static int notification_template_icon_low_bg = 2131231405;
    public static int notification_tile_bg = 2131231406;
    public static int notify_panel_notification_icon_bg = 2131231407;
    /**
     * test_level_drawable is 2131231459 and the tooltip_ pair holds 2131231461 and 2131231462,
     * leaving 2131231460 with no field.
     */
    public static int test_level_drawable = 2131231459;
    public static int tooltip_frame_dark = 2131231461;
    public static int tooltip_frame_light = 2131231462;

    /**
     * Every member is static, so the private constructor stops instances that would carry nothing.
     */
    private IndexIconRes() {}
}
