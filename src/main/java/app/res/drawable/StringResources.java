/*
 * Declares 2148 public static int fields. Each gets one literal value, and the values rise
 * strictly from 2131951616 on the first field to 2131953867 on the last, so no two fields share a
 * number. There is no logic here: a private constructor rules out instances, and all access is by
 * field name. Values climb by exactly one per field inside long runs and skip over 104 numbers in
 * total between some runs. The fields are not final, so each read fetches the field at run time,
 * and the first read of any of them triggers class initialization, which assigns every field in
 * text order.
 */
package app.res.drawable;

/**
 * Declared final, so no subclass can add fields or hide these. With the private constructor below,
 * the class is only used through static access such as StringResources.co_ok, which evaluates to
 * 2131952235.
 */
public final class StringResources {
    /**
     * Private and empty, so code outside the class cannot create an instance. Every member is
     * static, so an instance would hold no state of its own anyway.
     */
    private StringResources() {}

    /**
     * Smallest value in the class and the start of a run of 245 fields whose values climb by one
     * per field. The field k fields below this one holds 2131951616 + k, so Accu_Loading, 44
     * fields down, holds 2131951660. Each value is a separate literal, so deleting, moving or
     * renaming a line changes no other field's value.
     */
    public static int Accu_ALocationIsRequiredToUseThisApplication = 2131951616;

    /**
     * Every field, this one included, is written once by the class initializer. None is final, so
     * an assignment such as StringResources.Accu_AddLocation = 0 compiles, and any read after it
     * sees 0 rather than 2131951617. No compile-time copy of the old number survives in the code
     * that reads it.
     */
    public static int Accu_AddLocation = 2131951617;

    public static int Accu_AirQuality = 2131951618;

    public static int Accu_AirQualityAlert = 2131951619;

    public static int Accu_AirQualityCO = 2131951620;

    public static int Accu_AirQualityDescription = 2131951621;

    public static int Accu_AirQualityIndex = 2131951622;

    public static int Accu_AirQualityNO2 = 2131951623;

    public static int Accu_AirQualityPM10 = 2131951624;

    public static int Accu_AirQualityPM25 = 2131951625;

    public static int Accu_AirQualitySO2 = 2131951626;

    public static int Accu_Alert = 2131951627;

    /**
     * Holds 2131951628. It comes after Accu_Alert (2131951627) because a name that is a strict
     * prefix of another sorts first within this run. It comes before the field holding 2131951629
     * because, after the underscore, "Ale" and "All" split at the third letter and 'e' precedes
     * 'l'.
     */
    public static int Accu_Alerts_On = 2131951628;

    public static int Accu_AllOtherDataProvidedByAccuWeather = 2131951629;

    public static int Accu_Automatic = 2131951630;

    public static int Accu_Bullet_RelativeHumidity = 2131951631;

    public static int Accu_ChanceRain = 2131951632;

    public static int Accu_ChanceSnow = 2131951633;

    public static int Accu_CloudCover = 2131951634;

    public static int Accu_CurrentLocation = 2131951635;

    public static int Accu_CurrentWeather = 2131951636;

    public static int Accu_Daily = 2131951637;

    public static int Accu_DailyForecast_Abbr20 = 2131951638;

    public static int Accu_Dark_Brightness = 2131951639;

    public static int Accu_DateFormat = 2131951640;

    public static int Accu_Day = 2131951641;

    public static int Accu_EditLocations = 2131951642;

    public static int Accu_EndColon = 2131951643;

    public static int Accu_Excellent = 2131951644;

    public static int Accu_FindMeGPS = 2131951645;

    public static int Accu_Good = 2131951646;

    public static int Accu_GrassPollen = 2131951647;

    public static int Accu_Gusts = 2131951648;

    public static int Accu_Hourly = 2131951649;

    public static int Accu_HourlyForecast = 2131951650;

    public static int Accu_Ice = 2131951651;

    public static int Accu_Jacket = 2131951652;

    public static int Accu_JacketAndUmbrellaNotification = 2131951653;

    public static int Accu_JacketNotification = 2131951654;

    public static int Accu_JacketSettings = 2131951655;

    public static int Accu_JacketUmbrellaSettings = 2131951656;

    public static int Accu_LatestVersionIsAvailable = 2131951657;

    public static int Accu_LightPollution = 2131951658;

    /**
     * Holds 2131951659, one above Accu_LightPollution at 2131951658. The two names part at the
     * character after "Light", where 'P' has code 80 and '_' has code 95, so the camel-case name
     * takes the smaller value and the underscore name the next one.
     */
    public static int Accu_Light_Brightness = 2131951659;

    public static int Accu_Loading = 2131951660;

    public static int Accu_LocationManagement = 2131951661;

    public static int Accu_Locations = 2131951662;

    public static int Accu_ModeratePollution = 2131951663;

    public static int Accu_Mold = 2131951664;

    public static int Accu_Moonrise = 2131951665;

    public static int Accu_Moonset = 2131951666;

    public static int Accu_MoreForecasts = 2131951667;

    public static int Accu_NetworkConnectionError = 2131951668;

    public static int Accu_Night = 2131951669;

    public static int Accu_PhraseNoDataIsAvailable = 2131951670;

    public static int Accu_PollutionSource = 2131951671;

    public static int Accu_PostedBy = 2131951672;

    public static int Accu_Precip = 2131951673;

    public static int Accu_Precipitation = 2131951674;

    public static int Accu_PrepareForDay = 2131951675;

    public static int Accu_PrepareForDayJacketSettings = 2131951676;

    public static int Accu_PrepareForDayNotification = 2131951677;

    public static int Accu_PrepareForDaySettings = 2131951678;

    public static int Accu_PrepareForDayUmbrellaSettings = 2131951679;

    public static int Accu_Pressure = 2131951680;

    public static int Accu_PrivacyPolicy = 2131951681;

    public static int Accu_Radar = 2131951682;

    public static int Accu_RagweedPollen = 2131951683;

    public static int Accu_Rain = 2131951684;

    public static int Accu_Rainfall = 2131951685;

    public static int Accu_RateThisApp = 2131951686;

    public static int Accu_RealFeel = 2131951687;

    /**
     * Extends the name on the line above, so it sorts straight after it: Accu_RealFeel holds
     * 2131951687 and this field 2131951688. Because the run has no skipped numbers, the two values
     * are adjacent, with nothing between them.
     */
    public static int Accu_RealFeelShade = 2131951688;

    public static int Accu_RefreshInterval = 2131951689;

    public static int Accu_Region = 2131951690;

    public static int Accu_SearchForCityOrLocationName = 2131951691;

    public static int Accu_SearchingCurrentLocation = 2131951692;

    public static int Accu_SeriousPollution = 2131951693;

    public static int Accu_Severe = 2131951694;

    public static int Accu_SeverePollution = 2131951695;

    public static int Accu_SevereWeatherAlerts = 2131951696;

    public static int Accu_Share = 2131951697;

    public static int Accu_Snow = 2131951698;

    public static int Accu_SnowfallTotals = 2131951699;

    public static int Accu_Source_Colon_SourceName = 2131951700;

    public static int Accu_StartColon = 2131951701;

    public static int Accu_Sunrise = 2131951702;

    public static int Accu_Sunset = 2131951703;

    /**
     * Holds 2131951704 and sits before Accu_TapToAddLocation at 2131951705. The second characters
     * compare as 'S' (code 83) against 'a' (code 97), and every uppercase letter precedes every
     * lowercase one in the order these names follow.
     */
    public static int Accu_TStorms = 2131951704;

    public static int Accu_TapToAddLocation = 2131951705;

    public static int Accu_Temperature = 2131951706;

    public static int Accu_ThisAfternoon = 2131951707;

    public static int Accu_ThisEvening = 2131951708;

    public static int Accu_ThisFeatureNeedsToAccessYourDeviceLocation = 2131951709;

    public static int Accu_TimeAndDate = 2131951710;

    public static int Accu_TimeFormat = 2131951711;

    public static int Accu_Tomorrow = 2131951712;

    public static int Accu_TreePollen = 2131951713;

    public static int Accu_TwelveHour = 2131951714;

    public static int Accu_TwentyFourHour = 2131951715;

    /**
     * Holds 2131951716, below the five Accu_UV_ fields that follow it at 2131951717 to 2131951721.
     * At the character after "UV", 'I' (73) precedes '_' (95), so the camel-case name comes first.
     */
    public static int Accu_UVIndex = 2131951716;

    public static int Accu_UV_Extreme = 2131951717;

    public static int Accu_UV_High = 2131951718;

    public static int Accu_UV_Low = 2131951719;

    public static int Accu_UV_Moderate = 2131951720;

    public static int Accu_UV_VeryHigh = 2131951721;

    /**
     * Follows Accu_UV_VeryHigh (2131951721) because, at the second character, 'V' (86) precedes
     * 'm' (109). This name and the two longer names starting with "Umbrella" take 2131951722,
     * 2131951723 and 2131951724, shortest first, since each is a prefix of the next.
     */
    public static int Accu_Umbrella = 2131951722;

    public static int Accu_UmbrellaNotification = 2131951723;

    public static int Accu_UmbrellaSettings = 2131951724;

    public static int Accu_UpdatedAt = 2131951725;

    public static int Accu_Upgrade = 2131951726;

    public static int Accu_UpgradeToPlatinum = 2131951727;

    public static int Accu_Visibility = 2131951728;

    public static int Accu_WeWillTargetWeather = 2131951729;

    public static int Accu_WeatherInStatusBar = 2131951730;

    public static int Accu_WhyAds = 2131951731;

    public static int Accu_WhyAdsExplanation = 2131951732;

    public static int Accu_WhyAdsNegative = 2131951733;

    public static int Accu_WindSpeed = 2131951734;

    public static int Accu_WindsFromThe = 2131951735;

    public static int Accu_YourSubmissionHelpsMakeForecastMoreAccurate = 2131951736;

    /**
     * First name in this run whose part after the underscore starts lowercase. It holds
     * 2131951737, right above the last capitalised one at 2131951736. The seven lowercase-led
     * names that share its prefix fill 2131951737 through 2131951743.
     */
    public static int Accu_exo_download_completed = 2131951737;

    public static int Accu_exo_download_downloading = 2131951738;

    public static int Accu_exo_download_failed = 2131951739;

    public static int Accu_exo_track_selection_auto = 2131951740;

    public static int Accu_gdpr_allow_location_phrase = 2131951741;

    public static int Accu_ua_default_channel_name = 2131951742;

    /**
     * Closes the 128 fields that share this prefix, which span 2131951616 to 2131951743. The next
     * group continues at 2131951744 with no number skipped between them.
     */
    public static int Accu_units = 2131951743;

    /**
     * Opens a group of 43 fields, 2131951744 to 2131951786, whose prefix starts with 'W'. It
     * follows the 'A' group above because 'A' (65) precedes 'W' (87).
     */
    public static int Wech_air_quality_details_subtitle = 2131951744;

    public static int Wech_air_quality_details_title = 2131951745;

    public static int Wech_alert_activation_page_address_hint = 2131951746;

    public static int Wech_alert_display_summary = 2131951747;

    public static int Wech_aqi_no_data = 2131951748;

    public static int Wech_at_least_one_location_required_msg = 2131951749;

    public static int Wech_bb_card_title_sunmoon = 2131951750;

    public static int Wech_bb_moon_layout_title = 2131951751;

    public static int Wech_bb_nextFull_label = 2131951752;

    public static int Wech_bb_nextNew_label = 2131951753;

    public static int Wech_bb_sun_layout_title = 2131951754;

    public static int Wech_bb_today_tab_title = 2131951755;

    public static int Wech_chart_now = 2131951756;

    public static int Wech_chart_tabs_tonight = 2131951757;

    public static int Wech_daily_card_premium_ad_background_content_desc = 2131951758;

    public static int Wech_daily_subscriptions = 2131951759;

    /**
     * Holds 2131951760, right after Wech_daily_subscriptions at 2131951759. "da" sorts before
     * "de", and the capital 'P' later in the name plays no part because the names already differ
     * at the second letter.
     */
    public static int Wech_dewPoint = 2131951760;

    public static int Wech_display_stale_data_toast = 2131951761;

    public static int Wech_edgemode_provider_severe_empty = 2131951762;

    public static int Wech_english_units = 2131951763;

    public static int Wech_feels_like = 2131951764;

    public static int Wech_generic_more_details = 2131951765;

    public static int Wech_health_activities = 2131951766;

    public static int Wech_hybrid_units = 2131951767;

    public static int Wech_lbs_disabled_dialog_text = 2131951768;

    public static int Wech_location_permission_rationalization = 2131951769;

    public static int Wech_max_favorites_prompt = 2131951770;

    public static int Wech_metric_units = 2131951771;

    /**
     * Wech_moon_phase holds 2131951772, while co_moon_phase further down holds 2131952179. Names
     * that end alike but carry different prefixes are unrelated fields, so changing only the
     * prefix in a reference changes the number read.
     */
    public static int Wech_moon_phase = 2131951772;

    public static int Wech_report_illness_no_location = 2131951773;

    public static int Wech_search_cannot_find_location = 2131951774;

    public static int Wech_search_check_spelling = 2131951775;

    public static int Wech_search_offline = 2131951776;

    public static int Wech_seasonal_hub_about_text_uv = 2131951777;

    public static int Wech_settings_alerts_settings_text = 2131951778;

    public static int Wech_toolbar_trending_conditions = 2131951779;

    public static int Wech_typhoon = 2131951780;

    public static int Wech_unable_to_find_location = 2131951781;

    public static int Wech_updatingData = 2131951782;

    public static int Wech_video_autoplay_mobile_data_and_wifi = 2131951783;

    public static int Wech_visibility = 2131951784;

    public static int Wech_widget_setup_title = 2131951785;

    public static int Wech_wind = 2131951786;

    /**
     * Starts a 'Y' group of 47 fields, 2131951787 to 2131951833. It comes directly after the 'W'
     * group because 'W' (87) precedes 'Y' (89), and the last 'W' value, 2131951786, is exactly one
     * below.
     */
    public static int Yahoo_daily_notification_title_label = 2131951787;

    public static int Yahoo_hockeykit_staus_text_success = 2131951788;

    public static int Yahoo_location_limit_hit = 2131951789;

    public static int Yahoo_network_unavailable_error = 2131951790;

    public static int Yahoo_pick_location_title = 2131951791;

    public static int Yahoo_remove_current_location_label = 2131951792;

    public static int Yahoo_searching_location = 2131951793;

    public static int Yahoo_setting_weather_notification_title = 2131951794;

    public static int Yahoo_severe_weather_notification_description = 2131951795;

    public static int Yahoo_sidebar_more_apps = 2131951796;

    public static int Yahoo_speak_highest_temperature_is = 2131951797;

    public static int Yahoo_speak_lowest_temperature_is = 2131951798;

    public static int Yahoo_temperature_change_notification_cooler = 2131951799;

    public static int Yahoo_temperature_change_notification_description = 2131951800;

    public static int Yahoo_temperature_change_notification_message = 2131951801;

    public static int Yahoo_temperature_change_notification_warmer = 2131951802;

    /**
     * Differs from the four temperature_change names above it at the seventh letter of that word,
     * 't' against 'a'. So it sorts after all of them and holds 2131951803.
     */
    public static int Yahoo_temperture_change_notification_settings_row_label = 2131951803;

    public static int Yahoo_tutorial_widget = 2131951804;

    /**
     * Values here follow spelling, not compass position. east takes 2131951805, then
     * east_north_east and east_south_east take the next two values. An unrelated name beginning
     * with "effects" takes 2131951808 because "ea" sorts before "ef".
     */
    public static int Yahoo_weather_east = 2131951805;

    public static int Yahoo_weather_east_north_east = 2131951806;

    public static int Yahoo_weather_east_south_east = 2131951807;

    public static int Yahoo_weather_effects = 2131951808;

    /**
     * Eight fields with single-digit suffixes 0 to 7 sit in a row, so each value is 2131951809
     * plus its digit: suffix 5 holds 2131951814. That arithmetic holds only because every suffix
     * is one digit; compared as text, a suffix of 10 falls between 1 and 2.
     */
    public static int Yahoo_weather_moonphase_0 = 2131951809;

    public static int Yahoo_weather_moonphase_1 = 2131951810;

    public static int Yahoo_weather_moonphase_2 = 2131951811;

    public static int Yahoo_weather_moonphase_3 = 2131951812;

    public static int Yahoo_weather_moonphase_4 = 2131951813;

    public static int Yahoo_weather_moonphase_5 = 2131951814;

    public static int Yahoo_weather_moonphase_6 = 2131951815;

    public static int Yahoo_weather_moonphase_7 = 2131951816;

    public static int Yahoo_weather_network_unreachable_dialog_title = 2131951817;

    public static int Yahoo_weather_no_location_message = 2131951818;

    /**
     * Compass names are in spelling order, not clockwise: north 2131951819, north_east 2131951820,
     * north_north_east 2131951821, north_north_west 2131951822, north_west 2131951823. So
     * north_north_east holds a larger value than north_east, and adding one to a direction's value
     * does not step to its clockwise neighbour.
     */
    public static int Yahoo_weather_north = 2131951819;

    public static int Yahoo_weather_north_east = 2131951820;

    public static int Yahoo_weather_north_north_east = 2131951821;

    public static int Yahoo_weather_north_north_west = 2131951822;

    public static int Yahoo_weather_north_west = 2131951823;

    public static int Yahoo_weather_south = 2131951824;

    public static int Yahoo_weather_south_east = 2131951825;

    public static int Yahoo_weather_south_south_east = 2131951826;

    public static int Yahoo_weather_south_south_west = 2131951827;

    public static int Yahoo_weather_south_west = 2131951828;

    /**
     * The west names end the direction list at 2131951829 to 2131951831. The east, north and south
     * names start at 2131951805, 2131951819 and 2131951824. The sixteen direction fields therefore
     * spread across 27 consecutive numbers, with eleven other fields mixed in between them.
     */
    public static int Yahoo_weather_west = 2131951829;

    public static int Yahoo_weather_west_north_west = 2131951830;

    public static int Yahoo_weather_west_south_west = 2131951831;

    public static int Yahoo_widget_configuration_title = 2131951832;

    public static int Yahoo_yahoo_videosdk_network_unavailable = 2131951833;

    /**
     * First field whose whole name starts lowercase. It follows every uppercase-led name above
     * because all capitals, 'Y' (89) included, precede 'a' (97). The group it opens holds
     * 2131951834 through 2131951860.
     */
    public static int abc_action_bar_home_description = 2131951834;

    public static int abc_action_bar_up_description = 2131951835;

    public static int abc_action_menu_overflow_description = 2131951836;

    public static int abc_action_mode_done = 2131951837;

    public static int abc_activity_chooser_view_see_all = 2131951838;

    /**
     * Holds 2131951839, one above abc_activity_chooser_view_see_all at 2131951838. After
     * "activity", one name has '_' (95) and this one 'c' (99), so the underscore name sorts first
     * even though it is the longer one.
     */
    public static int abc_activitychooserview_choose_application = 2131951839;

    /**
     * abc_capital_off and abc_capital_on hold 2131951840 and 2131951841, while fenvaro_capital_off
     * and fenvaro_capital_on hold 2131952712 and 2131952713. Names that share a suffix but not a
     * prefix are separate fields with unrelated values.
     */
    public static int abc_capital_off = 2131951840;

    public static int abc_capital_on = 2131951841;

    public static int abc_menu_alt_shortcut_label = 2131951842;

    public static int abc_menu_ctrl_shortcut_label = 2131951843;

    public static int abc_menu_delete_shortcut_label = 2131951844;

    public static int abc_menu_enter_shortcut_label = 2131951845;

    public static int abc_menu_function_shortcut_label = 2131951846;

    public static int abc_menu_meta_shortcut_label = 2131951847;

    public static int abc_menu_shift_shortcut_label = 2131951848;

    public static int abc_menu_space_shortcut_label = 2131951849;

    public static int abc_menu_sym_shortcut_label = 2131951850;

    public static int abc_prepend_shortcut_label = 2131951851;

    public static int abc_search_hint = 2131951852;

    public static int abc_searchview_description_clear = 2131951853;

    public static int abc_searchview_description_query = 2131951854;

    public static int abc_searchview_description_search = 2131951855;

    public static int abc_searchview_description_submit = 2131951856;

    public static int abc_searchview_description_voice = 2131951857;

    public static int abc_shareactionprovider_share_with = 2131951858;

    public static int abc_shareactionprovider_share_with_application = 2131951859;

    /**
     * Largest value of the first run, 2131951860. The next field holds 2131951864, so 2131951861,
     * 2131951862 and 2131951863 belong to no field in this class.
     */
    public static int abc_toolbar_collapse_description = 2131951860;

    /**
     * Begins a 13-field run, 2131951864 to 2131951876. The five names sharing
     * app_base_permission_msg_ hold 2131951864 through 2131951868 in spelling order.
     * allow_location_explain comes before allow_location_explain_jump because the shorter name is
     * a prefix of the longer.
     */
    public static int app_base_permission_msg_allow_location_explain = 2131951864;

    public static int app_base_permission_msg_allow_location_explain_jump = 2131951865;

    public static int app_base_permission_msg_allow_overlay = 2131951866;

    public static int app_base_permission_msg_network_unavailable = 2131951867;

    public static int app_base_permission_msg_open_location_service = 2131951868;

    /**
     * app_name holds 2131951869, while co_app_name holds 2131951953. The two are distinct
     * identifiers, and nothing ties their values together.
     */
    public static int app_name = 2131951869;

    /**
     * Holds 2131951870, after app_name at 2131951869. "app_" and "appb" differ at the fourth
     * character, and '_' (95) precedes 'b' (98).
     */
    public static int appbar_scrolling_view_behavior = 2131951870;

    /**
     * Sorts before the five bottomsheet_ fields (2131951872 to 2131951876). At the seventh
     * character it has '_' (95) where they have 's' (115).
     */
    public static int bottom_sheet_behavior = 2131951871;

    public static int bottomsheet_action_collapse = 2131951872;

    public static int bottomsheet_action_expand = 2131951873;

    public static int bottomsheet_action_expand_halfway = 2131951874;

    public static int bottomsheet_drag_handle_clicked = 2131951875;

    /**
     * Ends the 13-field run at 2131951876. The next field holds 2131951884, so the seven numbers
     * 2131951877 through 2131951883 are held by no field.
     */
    public static int bottomsheet_drag_handle_content_description = 2131951876;

    /**
     * Starts the longest run in the class: 696 fields, 2131951884 through 2131952579, with no
     * number skipped. A field n fields below this one holds 2131951884 + n, so co_about, 17 fields
     * down, holds 2131951901.
     */
    public static int character_counter_content_description = 2131951884;

    public static int character_counter_overflowed_content_description = 2131951885;

    public static int character_counter_pattern = 2131951886;

    /**
     * Holds 2131951887, one below co_10_days. It sits between the character_ names and the co_
     * names because "ch" < "cl" < "co" at the second letter.
     */
    public static int clear_text_end_icon_content_description = 2131951887;

    /**
     * First co_ field, at 2131951888. It precedes co_10d_forecast (2131951889) because after "10"
     * one name has '_' (95) and the other 'd' (100). Names led by digits come before letter-led
     * co_ names, since digits (48 to 57) precede both '_' and lowercase letters.
     */
    public static int co_10_days = 2131951888;

    public static int co_10d_forecast = 2131951889;

    /**
     * Holds 2131951890, one below co_12_hours, because a name that is a prefix of another comes
     * first. co_15d_forecast then takes 2131951892, and co_24 starts the same pattern again at
     * 2131951893.
     */
    public static int co_12 = 2131951890;

    public static int co_12_hours = 2131951891;

    public static int co_15d_forecast = 2131951892;

    public static int co_24 = 2131951893;

    public static int co_24_hours = 2131951894;

    public static int co_24_hours_forecast = 2131951895;

    /**
     * Comes after co_24_hours_forecast (2131951895) and before co_3_days_free_trial (2131951897).
     * Digits compare one character at a time, so "25" against "3" is settled by '2' against '3'.
     * The name with 3 therefore gets the larger value even though 3 is the smaller number.
     */
    public static int co_25d_style = 2131951896;

    public static int co_3_days_free_trial = 2131951897;

    public static int co_48_hours = 2131951898;

    public static int co_6_days = 2131951899;

    /**
     * Last digit-led co_ name, at 2131951900. co_about follows at 2131951901 because every digit
     * precedes every lowercase letter.
     */
    public static int co_72_hours = 2131951900;

    public static int co_about = 2131951901;

    public static int co_add_city = 2131951902;

    public static int co_add_to_apply = 2131951903;

    public static int co_add_to_home_screen = 2131951904;

    /**
     * Four step fields, suffixes 1 to 4, hold 2131951905 to 2131951908, so the value minus
     * 2131951904 gives the step number. That relation rests only on no other name sorting between
     * them.
     */
    public static int co_add_wg_step1 = 2131951905;

    public static int co_add_wg_step2 = 2131951906;

    public static int co_add_wg_step3 = 2131951907;

    public static int co_add_wg_step4 = 2131951908;

    /**
     * after_days, after_hours, ago_days and ago_hours take 2131951909 to 2131951912. "af" sorts
     * before "ag", so both after_ fields come first and the days and hours names do not
     * interleave.
     */
    public static int co_after_days = 2131951909;

    public static int co_after_hours = 2131951910;

    public static int co_ago_days = 2131951911;

    public static int co_ago_hours = 2131951912;

    public static int co_agree_privacy = 2131951913;

    /**
     * The six air_detail_ names run from 2131951914 to 2131951919 in spelling order. The prefix
     * rule puts unhealthy (2131951917) directly before its longer form
     * unhealthy_to_sensitive_people (2131951918), and very_unhealthy ends the set at 2131951919.
     */
    public static int co_air_detail_good = 2131951914;

    public static int co_air_detail_hazardous = 2131951915;

    public static int co_air_detail_moderate = 2131951916;

    public static int co_air_detail_unhealthy = 2131951917;

    public static int co_air_detail_unhealthy_to_sensitive_people = 2131951918;

    public static int co_air_detail_very_unhealthy = 2131951919;

    public static int co_air_general = 2131951920;

    public static int co_air_good = 2131951921;

    /**
     * Start of six fields whose suffixes look like number bands but sort as text. 0_50 holds
     * 2131951922. Then 101_150, 151_200, 201_250 and 251_300 take 2131951923 to 2131951926, and
     * 51_100 comes last at 2131951927.
     */
    public static int co_air_info_0_50 = 2131951922;

    public static int co_air_info_101_150 = 2131951923;

    public static int co_air_info_151_200 = 2131951924;

    public static int co_air_info_201_250 = 2131951925;

    public static int co_air_info_251_300 = 2131951926;

    /**
     * Holds 2131951927, one above the field for 251_300. In the first character that differs, '5'
     * (53) is greater than '2' (50), so a band that starts at a lower number still carries the
     * higher value.
     */
    public static int co_air_info_51_100 = 2131951927;

    public static int co_air_info_dangerous = 2131951928;

    public static int co_air_info_good = 2131951929;

    public static int co_air_info_medium = 2131951930;

    public static int co_air_info_not_good_to_sensitive_people = 2131951931;

    public static int co_air_info_unhealthy = 2131951932;

    public static int co_air_info_very_unhealthy = 2131951933;

    /**
     * Six level fields with single-digit suffixes 1 to 6 hold 2131951934 to 2131951939. Here each
     * value is 2131951933 plus the suffix, so level 4 is 2131951937.
     */
    public static int co_air_level_1 = 2131951934;

    public static int co_air_level_2 = 2131951935;

    public static int co_air_level_3 = 2131951936;

    public static int co_air_level_4 = 2131951937;

    public static int co_air_level_5 = 2131951938;

    public static int co_air_level_6 = 2131951939;

    /**
     * Follows co_air_level_6 and holds 2131951940, since "le" precedes "po". The air_ names are
     * ordered by spelling only, so co_air_good at 2131951921 and this field lie 19 apart.
     */
    public static int co_air_poor = 2131951940;

    public static int co_air_pressure = 2131951941;

    public static int co_air_quality = 2131951942;

    public static int co_air_quality_index = 2131951943;

    public static int co_air_quality_o3 = 2131951944;

    public static int co_alarm = 2131951945;

    public static int co_alert_title = 2131951946;

    public static int co_allow_alert = 2131951947;

    public static int co_allow_notification_background = 2131951948;

    public static int co_already_notify_remind = 2131951949;

    public static int co_always_ready = 2131951950;

    public static int co_always_ready_desc = 2131951951;

    public static int co_animation = 2131951952;

    /**
     * Prefix of the six names below it, so it sorts first at 2131951953. Then come _14
     * (2131951954), _14_2 (2131951955), _16, _17, _21 and _27 (2131951959). _14_2 lands right
     * after _14 because _14 is its prefix.
     */
    public static int co_app_name = 2131951953;

    public static int co_app_name_14 = 2131951954;

    public static int co_app_name_14_2 = 2131951955;

    public static int co_app_name_16 = 2131951956;

    public static int co_app_name_17 = 2131951957;

    public static int co_app_name_21 = 2131951958;

    public static int co_app_name_27 = 2131951959;

    public static int co_apply_success = 2131951960;

    public static int co_area = 2131951961;

    public static int co_atm = 2131951962;

    public static int co_attention = 2131951963;

    public static int co_automatic = 2131951964;

    public static int co_automatic_describe = 2131951965;

    public static int co_background_notification = 2131951966;

    public static int co_background_opacity = 2131951967;

    public static int co_background_source = 2131951968;

    public static int co_bar = 2131951969;

    public static int co_black_style = 2131951970;

    /**
     * co_cancel holds 2131951971, while mtrl_picker_cancel and mtrl_timepicker_cancel hold
     * 2131953770 and 2131953810. Nothing links fields that end in the same word, so each must be
     * named in full.
     */
    public static int co_cancel = 2131951971;

    public static int co_cant_get_satillite_cloud_photograph = 2131951972;

    public static int co_ceiling = 2131951973;

    public static int co_ceiling_unit = 2131951974;

    /**
     * Nine chance_of_ fields, cloudy through windy, fill 2131951975 to 2131951983 in spelling
     * order. high_temp sits third at 2131951977, after fog, because 'h' follows 'f'.
     */
    public static int co_chance_of_cloudy = 2131951975;

    public static int co_chance_of_fog = 2131951976;

    public static int co_chance_of_high_temp = 2131951977;

    public static int co_chance_of_ice = 2131951978;

    public static int co_chance_of_rain = 2131951979;

    public static int co_chance_of_remdry = 2131951980;

    public static int co_chance_of_snow = 2131951981;

    public static int co_chance_of_sunny = 2131951982;

    public static int co_chance_of_windy = 2131951983;

    public static int co_change_notification_theme = 2131951984;

    public static int co_cities = 2131951985;

    public static int co_city_exists = 2131951986;

    public static int co_city_has_removed = 2131951987;

    public static int co_city_name = 2131951988;

    public static int co_city_no_found = 2131951989;

    public static int co_city_not_searched = 2131951990;

    /**
     * co_clear holds 2131951991 and fenvaro_clear 2131952734. co_clear_read_which follows this
     * field at 2131951992 because co_clear is its prefix.
     */
    public static int co_clear = 2131951991;

    public static int co_clear_read_which = 2131951992;

    public static int co_click_to_select = 2131951993;

    public static int co_cloud_cover = 2131951994;

    public static int co_cloudy = 2131951995;

    public static int co_cm = 2131951996;

    public static int co_co_sub_title = 2131951997;

    public static int co_coat = 2131951998;

    public static int co_coat_equipment = 2131951999;

    public static int co_cold = 2131952000;

    public static int co_common = 2131952001;

    public static int co_confirm_delete = 2131952002;

    public static int co_confirm_skip_upgrade = 2131952003;

    public static int co_cooling = 2131952004;

    public static int co_cooling_remind = 2131952005;

    public static int co_curation = 2131952006;

    public static int co_current = 2131952007;

    public static int co_current_conditions = 2131952008;

    public static int co_current_used = 2131952009;

    public static int co_daily = 2131952010;

    public static int co_daily_push = 2131952011;

    public static int co_daily_weather = 2131952012;

    public static int co_dark = 2131952013;

    public static int co_data_upgrade_failed = 2131952014;

    public static int co_data_upgrading = 2131952015;

    public static int co_datasource_problem = 2131952016;

    public static int co_date_format = 2131952017;

    public static int co_day = 2131952018;

    public static int co_day_light = 2131952019;

    /**
     * co_delete holds 2131952020 and fenvaro_delete 2131952783. The two are 763 apart, and which
     * one a reference reads depends only on the prefix written.
     */
    public static int co_delete = 2131952020;

    public static int co_deploy = 2131952021;

    public static int co_depth = 2131952022;

    public static int co_des_ice = 2131952023;

    public static int co_des_rain = 2131952024;

    public static int co_des_snow = 2131952025;

    public static int co_detail = 2131952026;

    public static int co_dew_point = 2131952027;

    /**
     * co_disable_24_date_format (2131952028), co_enable_24_date_format (2131952043) and
     * co_use_24_date_format (2131952487) share a suffix but lie far apart. The leading word
     * decides where each falls.
     */
    public static int co_disable_24_date_format = 2131952028;

    public static int co_disallow_alert = 2131952029;

    public static int co_disallow_notification_background = 2131952030;

    public static int co_display = 2131952031;

    public static int co_don_show_again = 2131952032;

    /**
     * co_done holds 2131952033, fenvaro_done 2131952808 and abc_action_mode_done 2131951837. These
     * are three fields with three unrelated values.
     */
    public static int co_done = 2131952033;

    public static int co_dont_remind = 2131952034;

    public static int co_download_completed = 2131952035;

    public static int co_download_failed = 2131952036;

    public static int co_download_weather_pro = 2131952037;

    public static int co_downloading = 2131952038;

    public static int co_dynamic_wallpaper = 2131952039;

    public static int co_earth_style = 2131952040;

    public static int co_earthquake = 2131952041;

    public static int co_edit_location = 2131952042;

    public static int co_enable_24_date_format = 2131952043;

    public static int co_end_time = 2131952044;

    public static int co_error_sys_time_error = 2131952045;

    public static int co_excellent = 2131952046;

    /**
     * co_exit holds 2131952047 and fenvaro_exit 2131952869. The four fenvaro_exit_ names after the
     * latter follow it in 2131952870 to 2131952873 because it is their prefix.
     */
    public static int co_exit = 2131952047;

    public static int co_feels_like = 2131952048;

    public static int co_find_my_location = 2131952049;

    public static int co_flurries = 2131952050;

    public static int co_fog = 2131952051;

    public static int co_forecast = 2131952052;

    public static int co_freezing_rain = 2131952053;

    /**
     * The seven day fields are spread by spelling: fri 2131952054, mon 2131952171, sat 2131952331,
     * sun 2131952379, thu 2131952440, tue 2131952457, wed 2131952506. Their values follow neither
     * calendar order nor equal steps, so a weekday index cannot be turned into one of them by
     * adding an offset.
     */
    public static int co_fri = 2131952054;

    public static int co_frozen = 2131952055;

    public static int co_frozen_probability = 2131952056;

    public static int co_game_center = 2131952057;

    public static int co_game_center_desc = 2131952058;

    public static int co_game_center_title = 2131952059;

    public static int co_grant_overlay = 2131952060;

    public static int co_green_city_style = 2131952061;

    public static int co_guss_blur_background = 2131952062;

    public static int co_hazy_moonlight = 2131952063;

    public static int co_hazy_sunshine = 2131952064;

    public static int co_health_life_index = 2131952065;

    public static int co_heat_index_temp = 2131952066;

    public static int co_heating = 2131952067;

    public static int co_heating_remind = 2131952068;

    /**
     * co_history holds 2131952069 and fenvaro_history 2131952961. fenvaro_clear_history at
     * 2131952735 is a third, separate field.
     */
    public static int co_history = 2131952069;

    /**
     * The eight capitalised horoscope_ names, Career_Horoscope through Wealth_Horoscope, hold
     * 2131952070 to 2131952077. They come ahead of every lowercase horoscope_ name.
     */
    public static int co_horoscope_Career_Horoscope = 2131952070;

    public static int co_horoscope_General_Horoscope = 2131952071;

    public static int co_horoscope_Health_Horoscope = 2131952072;

    public static int co_horoscope_Love_Horoscope = 2131952073;

    public static int co_horoscope_Lucky_Color = 2131952074;

    public static int co_horoscope_Lucky_Item = 2131952075;

    public static int co_horoscope_Lucky_Number = 2131952076;

    public static int co_horoscope_Wealth_Horoscope = 2131952077;

    /**
     * First lowercase horoscope_ name, at 2131952078. It follows Wealth_Horoscope because 'W' (87)
     * precedes 'c' (99). The fourteen color_ names then run to color_yellow at 2131952091.
     */
    public static int co_horoscope_color_apricot = 2131952078;

    public static int co_horoscope_color_black = 2131952079;

    public static int co_horoscope_color_blue = 2131952080;

    public static int co_horoscope_color_brown = 2131952081;

    public static int co_horoscope_color_green = 2131952082;

    public static int co_horoscope_color_grey = 2131952083;

    public static int co_horoscope_color_orange = 2131952084;

    public static int co_horoscope_color_pink = 2131952085;

    public static int co_horoscope_color_purples = 2131952086;

    public static int co_horoscope_color_red = 2131952087;

    public static int co_horoscope_color_sky = 2131952088;

    public static int co_horoscope_color_tea = 2131952089;

    public static int co_horoscope_color_white = 2131952090;

    public static int co_horoscope_color_yellow = 2131952091;

    /**
     * The five fortune_ names take 2131952092 to 2131952096 in spelling order: Bad, Fair, Great,
     * Lucky, Normal.
     */
    public static int co_horoscope_fortune_Bad = 2131952092;

    public static int co_horoscope_fortune_Fair = 2131952093;

    public static int co_horoscope_fortune_Great = 2131952094;

    public static int co_horoscope_fortune_Lucky = 2131952095;

    public static int co_horoscope_fortune_Normal = 2131952096;

    public static int co_horoscope_match_sign = 2131952097;

    public static int co_horoscope_ranking_list = 2131952098;

    /**
     * The twelve sign_ fields hold 2131952099 (Aquarius) to 2131952110 (Virgo) in spelling order.
     * The value minus 2131952099 gives the alphabetical position counted from zero, so Leo at
     * 2131952104 is at position 5.
     */
    public static int co_horoscope_sign_Aquarius = 2131952099;

    public static int co_horoscope_sign_Aries = 2131952100;

    public static int co_horoscope_sign_Cancer = 2131952101;

    public static int co_horoscope_sign_Capricornus = 2131952102;

    public static int co_horoscope_sign_Gemini = 2131952103;

    public static int co_horoscope_sign_Leo = 2131952104;

    public static int co_horoscope_sign_Libra = 2131952105;

    public static int co_horoscope_sign_Pisces = 2131952106;

    public static int co_horoscope_sign_Sagittarius = 2131952107;

    public static int co_horoscope_sign_Scorpio = 2131952108;

    public static int co_horoscope_sign_Taurus = 2131952109;

    public static int co_horoscope_sign_Virgo = 2131952110;

    public static int co_horoscope_switch_sign = 2131952111;

    public static int co_horoscope_this_month = 2131952112;

    public static int co_horoscope_this_week = 2131952113;

    public static int co_horoscope_zodiac = 2131952114;

    public static int co_hot = 2131952115;

    public static int co_hour = 2131952116;

    public static int co_hour_of_precipitation = 2131952117;

    public static int co_hourly = 2131952118;

    public static int co_hourly_weather = 2131952119;

    public static int co_hours_of_frozen = 2131952120;

    public static int co_hours_of_rainfall = 2131952121;

    public static int co_hours_of_snowfall = 2131952122;

    public static int co_how_add_widget = 2131952123;

    public static int co_hpa = 2131952124;

    public static int co_humidity = 2131952125;

    public static int co_humidity_wd = 2131952126;

    public static int co_ice_probability = 2131952127;

    public static int co_illustration_style = 2131952128;

    public static int co_in_queue = 2131952129;

    public static int co_index = 2131952130;

    public static int co_index_forecast = 2131952131;

    public static int co_intermittent_clouds = 2131952132;

    public static int co_japanese_style = 2131952133;

    public static int co_jma_maps = 2131952134;

    public static int co_jma_report = 2131952135;

    public static int co_jma_typhoon = 2131952136;

    public static int co_jma_volcano_earthquake = 2131952137;

    public static int co_km = 2131952138;

    public static int co_kmph = 2131952139;

    public static int co_kpa = 2131952140;

    public static int co_level = 2131952141;

    /**
     * The five level_ word names are in spelling order. So level_one holds 2131952144 and
     * level_two 2131952146, both above level_five at 2131952142, and no value tracks the number
     * the name spells out.
     */
    public static int co_level_five = 2131952142;

    public static int co_level_four = 2131952143;

    public static int co_level_one = 2131952144;

    public static int co_level_three = 2131952145;

    public static int co_level_two = 2131952146;

    public static int co_light = 2131952147;

    public static int co_loading_1 = 2131952148;

    public static int co_loading_2 = 2131952149;

    public static int co_locating = 2131952150;

    public static int co_locating_failure = 2131952151;

    public static int co_locating_success = 2131952152;

    public static int co_location = 2131952153;

    public static int co_location_permission = 2131952154;

    public static int co_location_permission_explain = 2131952155;

    public static int co_magnitude = 2131952156;

    public static int co_manage_city = 2131952157;

    public static int co_map_auto_style = 2131952158;

    public static int co_map_pale_style = 2131952159;

    public static int co_map_style = 2131952160;

    public static int co_marker_style = 2131952161;

    public static int co_mars_weather = 2131952162;

    public static int co_max_city_number = 2131952163;

    public static int co_maximum = 2131952164;

    public static int co_mb = 2131952165;

    public static int co_metal_style = 2131952166;

    public static int co_mileph = 2131952167;

    public static int co_miles = 2131952168;

    public static int co_minimum = 2131952169;

    public static int co_mm = 2131952170;

    public static int co_mon = 2131952171;

    public static int co_monthly = 2131952172;

    /**
     * The six capitalised moon_ names hold 2131952173 to 2131952178. co_moon_phase follows at
     * 2131952179 because every capital precedes 'p'.
     */
    public static int co_moon_AzimuthAngle = 2131952173;

    public static int co_moon_Distance = 2131952174;

    public static int co_moon_Luminance = 2131952175;

    public static int co_moon_Moonage = 2131952176;

    public static int co_moon_ObservingIndex = 2131952177;

    public static int co_moon_VerticalAngle = 2131952178;

    public static int co_moon_phase = 2131952179;

    /**
     * The eight phase names run from 2131952180 to 2131952187. 1st_quarter comes first because '1'
     * (49) precedes every letter. full_moon, last_quarter, new_moon and the four waning_ and
     * waxing_ names follow in spelling order.
     */
    public static int co_moon_phase_1st_quarter = 2131952180;

    public static int co_moon_phase_full_moon = 2131952181;

    public static int co_moon_phase_last_quarter = 2131952182;

    public static int co_moon_phase_new_moon = 2131952183;

    public static int co_moon_phase_waning_crescent = 2131952184;

    public static int co_moon_phase_waning_gibbous = 2131952185;

    public static int co_moon_phase_waxing_crescent = 2131952186;

    public static int co_moon_phase_waxing_gibbous = 2131952187;

    public static int co_moonfall = 2131952188;

    public static int co_moonrise = 2131952189;

    public static int co_moonrise_moonset = 2131952190;

    public static int co_moonset = 2131952191;

    public static int co_more = 2131952192;

    public static int co_more_apps = 2131952193;

    public static int co_mostly_clear = 2131952194;

    public static int co_mostly_cloudy = 2131952195;

    public static int co_mostly_cloudy_flurries = 2131952196;

    public static int co_mostly_cloudy_showers = 2131952197;

    public static int co_mostly_cloudy_snow = 2131952198;

    public static int co_mostly_cloudy_storms = 2131952199;

    public static int co_mostly_sunny = 2131952200;

    public static int co_mps = 2131952201;

    public static int co_multi_datasource = 2131952202;

    public static int co_my_membership = 2131952203;

    public static int co_name_current = 2131952204;

    public static int co_name_daily_list = 2131952205;

    public static int co_name_hourly_list = 2131952206;

    /**
     * Four fields with suffixes 1 to 4 hold 2131952207 to 2131952210, so the value minus
     * 2131952206 equals the suffix.
     */
    public static int co_name_notification_1 = 2131952207;

    public static int co_name_notification_2 = 2131952208;

    public static int co_name_notification_3 = 2131952209;

    public static int co_name_notification_4 = 2131952210;

    public static int co_need_coat = 2131952211;

    public static int co_need_sunscreen = 2131952212;

    public static int co_need_umbrella = 2131952213;

    public static int co_need_umbrella_coat = 2131952214;

    public static int co_need_update = 2131952215;

    public static int co_network = 2131952216;

    public static int co_network_not_available = 2131952217;

    public static int co_news_load_failed = 2131952218;

    public static int co_news_load_more_data = 2131952219;

    public static int co_news_load_no_result = 2131952220;

    public static int co_news_load_succeed = 2131952221;

    public static int co_news_title = 2131952222;

    public static int co_night_light = 2131952223;

    public static int co_no_2_sub_title = 2131952224;

    public static int co_no_cities = 2131952225;

    public static int co_note_style = 2131952226;

    public static int co_notification = 2131952227;

    public static int co_notification_style = 2131952228;

    public static int co_notification_weather = 2131952229;

    public static int co_notifications_upper = 2131952230;

    public static int co_notify_remind = 2131952231;

    public static int co_now = 2131952232;

    public static int co_nowadays = 2131952233;

    public static int co_o_3_sub_title = 2131952234;

    public static int co_ok = 2131952235;

    public static int co_on_going_notification = 2131952236;

    public static int co_open_app_settings = 2131952237;

    public static int co_open_location_mode = 2131952238;

    public static int co_open_location_permission = 2131952239;

    public static int co_open_location_service = 2131952240;

    public static int co_other = 2131952241;

    public static int co_overcast = 2131952242;

    public static int co_overview = 2131952243;

    public static int co_pa = 2131952244;

    public static int co_particle_pollution = 2131952245;

    public static int co_partly_cloudy = 2131952246;

    public static int co_partly_cloudy_showers = 2131952247;

    public static int co_partly_cloudy_storms = 2131952248;

    public static int co_partly_sunny = 2131952249;

    public static int co_partly_sunny_flurries = 2131952250;

    public static int co_partly_sunny_showers = 2131952251;

    public static int co_partly_sunny_storms = 2131952252;

    public static int co_past_24_hour_of_max_temperature = 2131952253;

    public static int co_past_24_hour_of_min_temperature = 2131952254;

    public static int co_past_24_hours_of_precipitation = 2131952255;

    public static int co_photographic_CapturePreciousMoments = 2131952256;

    public static int co_photographic_Evening = 2131952257;

    public static int co_photographic_Morning = 2131952258;

    public static int co_photographic_PerfectPhotographicLight = 2131952259;

    public static int co_pick_city = 2131952260;

    public static int co_platinum_AdFree = 2131952261;

    public static int co_platinum_PlatinumEdition = 2131952262;

    public static int co_platinum_PlatinumEdition_feature = 2131952263;

    public static int co_platinum_Purchase = 2131952264;

    public static int co_platinum_PurchasePlatinumEdition = 2131952265;

    /**
     * Holds 2131952266. It comes after the five capitalised platinum_ names (2131952261 to
     * 2131952265) and before the five rendering_ names (2131952267 to 2131952271). Lowercase 'p'
     * follows every capital, and "pro" precedes "ren".
     */
    public static int co_platinum_promotion_27 = 2131952266;

    public static int co_platinum_rendering_ItRainsWeekend = 2131952267;

    public static int co_platinum_rendering_NewYork = 2131952268;

    public static int co_platinum_rendering_StPetersburg = 2131952269;

    public static int co_platinum_rendering_Sunny = 2131952270;

    public static int co_platinum_rendering_Tokyo = 2131952271;

    /**
     * co_please_wait holds 2131952272, fenvaro_please_wait 2131953260 and fenvaro_wait_please
     * 2131953623. Word order and prefix each change which number a reference reads.
     */
    public static int co_please_wait = 2131952272;

    public static int co_please_wait_download = 2131952273;

    public static int co_pm_10_sub_title = 2131952274;

    public static int co_pm_25_sub_title = 2131952275;

    public static int co_popular_cities = 2131952276;

    public static int co_post_delete_tv_d = 2131952277;

    public static int co_post_delete_tv_s = 2131952278;

    public static int co_prec_in_12hours = 2131952279;

    public static int co_precipitation = 2131952280;

    public static int co_precipitation_probavility = 2131952281;

    public static int co_precipitation_unit = 2131952282;

    public static int co_premium_free_trial = 2131952283;

    public static int co_premium_subscribe_to_premium = 2131952284;

    public static int co_premium_unlock_datasource = 2131952285;

    public static int co_premium_unlock_earthquake = 2131952286;

    public static int co_premium_unlock_features = 2131952287;

    public static int co_premium_unlock_radar = 2131952288;

    public static int co_prepare_coat = 2131952289;

    public static int co_prepare_coat_umbrella = 2131952290;

    public static int co_prepare_sunscreens = 2131952291;

    public static int co_prepare_umbrella = 2131952292;

    public static int co_pressure = 2131952293;

    public static int co_pressure_tendency = 2131952294;

    public static int co_pressure_unit = 2131952295;

    public static int co_preview_ClickSwitchDatasource = 2131952296;

    public static int co_privacy_policy = 2131952297;

    public static int co_privacy_policy_underline = 2131952298;

    public static int co_probability = 2131952299;

    public static int co_probability_rainfall = 2131952300;

    public static int co_probability_to_rain = 2131952301;

    public static int co_push = 2131952302;

    public static int co_radar_map = 2131952303;

    /**
     * Prefix of the eight rain_ names below and of co_rainfall, so it comes first at 2131952304.
     * The rain_ names take 2131952305 to 2131952312, and co_rainfall takes 2131952313 because '_'
     * (95) precedes 'f' (102).
     */
    public static int co_rain = 2131952304;

    public static int co_rain_and_snow = 2131952305;

    public static int co_rain_intermittently = 2131952306;

    public static int co_rain_keep_6h = 2131952307;

    public static int co_rain_no_rain = 2131952308;

    public static int co_rain_probability = 2131952309;

    public static int co_rain_start_in_6h = 2131952310;

    public static int co_rain_stop_in_6h = 2131952311;

    public static int co_rain_up_coming = 2131952312;

    public static int co_rainfall = 2131952313;

    public static int co_rainfall_value = 2131952314;

    public static int co_rate_comments = 2131952315;

    public static int co_rate_for_us = 2131952316;

    public static int co_ready_jacket = 2131952317;

    public static int co_ready_sunscreens = 2131952318;

    public static int co_ready_umbrella = 2131952319;

    public static int co_ready_which = 2131952320;

    public static int co_real_feel = 2131952321;

    public static int co_real_feel_temp = 2131952322;

    public static int co_real_time_push_alert = 2131952323;

    public static int co_real_time_push_alert_notify = 2131952324;

    public static int co_realistic_style = 2131952325;

    public static int co_recommended = 2131952326;

    public static int co_relative_humidity = 2131952327;

    public static int co_remove_city = 2131952328;

    public static int co_remove_city_msg = 2131952329;

    public static int co_restart = 2131952330;

    public static int co_sat = 2131952331;

    public static int co_sceneries = 2131952332;

    public static int co_search = 2131952333;

    public static int co_search_empty_tip = 2131952334;

    public static int co_searching = 2131952335;

    /**
     * Prefix of the ten names below it, so it comes first at 2131952336. The suffixed names hold
     * 2131952337 for 0 up to 2131952346 for 7, with 5plus and 6plus placed right after 5 and 6. So
     * the value minus 2131952337 equals the suffix only for 0 through 5.
     */
    public static int co_seismic_intensity = 2131952336;

    public static int co_seismic_intensity_0 = 2131952337;

    public static int co_seismic_intensity_1 = 2131952338;

    public static int co_seismic_intensity_2 = 2131952339;

    public static int co_seismic_intensity_3 = 2131952340;

    public static int co_seismic_intensity_4 = 2131952341;

    public static int co_seismic_intensity_5 = 2131952342;

    public static int co_seismic_intensity_5plus = 2131952343;

    public static int co_seismic_intensity_6 = 2131952344;

    public static int co_seismic_intensity_6plus = 2131952345;

    public static int co_seismic_intensity_7 = 2131952346;

    public static int co_select_widgets = 2131952347;

    public static int co_serious_pollution = 2131952348;

    public static int co_set_notify_success = 2131952349;

    /**
     * co_settings holds 2131952350 and fenvaro_settings 2131953457.
     * co_settings_drag_to_adjust_sort_components and co_settings_set_priority_to_day_night follow
     * this field because it is their prefix.
     */
    public static int co_settings = 2131952350;

    public static int co_settings_drag_to_adjust_sort_components = 2131952351;

    public static int co_settings_set_priority_to_day_night = 2131952352;

    public static int co_severe_weather_alerts = 2131952353;

    public static int co_share = 2131952354;

    public static int co_show_animated_weather = 2131952355;

    public static int co_showers = 2131952356;

    public static int co_skip = 2131952357;

    public static int co_skip_upgrade_to_app = 2131952358;

    public static int co_sleet = 2131952359;

    public static int co_sleet_probability = 2131952360;

    public static int co_snow = 2131952361;

    public static int co_snow_probability = 2131952362;

    public static int co_snowfall = 2131952363;

    public static int co_so_2_sub_title = 2131952364;

    public static int co_source = 2131952365;

    public static int co_splash_start = 2131952366;

    public static int co_stamp_style = 2131952367;

    public static int co_start_time = 2131952368;

    public static int co_storage_insufficient = 2131952369;

    public static int co_storms = 2131952370;

    public static int co_style_circular = 2131952371;

    public static int co_style_cute_3d = 2131952372;

    public static int co_style_flat_landscape = 2131952373;

    public static int co_style_simple = 2131952374;

    public static int co_style_square = 2131952375;

    public static int co_subscription_disable_ads = 2131952376;

    public static int co_summary = 2131952377;

    public static int co_summer_style = 2131952378;

    /**
     * Prefix of the eleven capitalised sun_moon_ names, which hold 2131952380 to 2131952390, so it
     * sorts first at 2131952379. co_sunny and the other lowercase sun names follow from
     * 2131952391.
     */
    public static int co_sun = 2131952379;

    public static int co_sun_moon_BlueHour = 2131952380;

    public static int co_sun_moon_BlueHour_details = 2131952381;

    public static int co_sun_moon_Dawn = 2131952382;

    public static int co_sun_moon_Dusk = 2131952383;

    public static int co_sun_moon_GoldenHour = 2131952384;

    public static int co_sun_moon_GoldenHour_details = 2131952385;

    public static int co_sun_moon_Maritime = 2131952386;

    public static int co_sun_moon_Moon = 2131952387;

    public static int co_sun_moon_Onshore = 2131952388;

    public static int co_sun_moon_Photography = 2131952389;

    public static int co_sun_moon_Sun = 2131952390;

    public static int co_sunny = 2131952391;

    public static int co_sunrise = 2131952392;

    public static int co_sunrise_sunset = 2131952393;

    public static int co_sunscreens = 2131952394;

    public static int co_sunscreens_equipment = 2131952395;

    public static int co_sunset = 2131952396;

    public static int co_t_air_quality = 2131952397;

    public static int co_t_max_temp = 2131952398;

    public static int co_t_min_temp = 2131952399;

    public static int co_technological_style = 2131952400;

    /**
     * Prefix of the names below it, so it comes first at 2131952401. Digits precede '_', so
     * co_temp10d (2131952402) and co_temp5d to co_temp9d (2131952403 to 2131952407) come before
     * co_temp_c (2131952408). 10d lands ahead of 5d because the text comparison sets '1' against
     * '5'.
     */
    public static int co_temp = 2131952401;

    public static int co_temp10d = 2131952402;

    public static int co_temp5d = 2131952403;

    public static int co_temp6d = 2131952404;

    public static int co_temp7d = 2131952405;

    public static int co_temp8d = 2131952406;

    public static int co_temp9d = 2131952407;

    public static int co_temp_c = 2131952408;

    public static int co_temp_f = 2131952409;

    public static int co_temp_remind = 2131952410;

    public static int co_temp_short = 2131952411;

    public static int co_temp_unit = 2131952412;

    /**
     * Comes after all co_temp_ names, the last being co_temp_unit at 2131952412. At the fifth
     * letter of "temperature", 'e' (101) follows '_' (95), so this field takes 2131952413.
     */
    public static int co_temperature_drop_range = 2131952413;

    public static int co_tendency = 2131952414;

    public static int co_text = 2131952415;

    public static int co_text_FontSize = 2131952416;

    public static int co_text_copied = 2131952417;

    public static int co_text_scale_Default = 2131952418;

    public static int co_text_scale_Large = 2131952419;

    /**
     * Holds 2131952420, between Large at 2131952419, which is its prefix, and Largest at
     * 2131952421. 'V' (86) precedes 's' (115).
     */
    public static int co_text_scale_LargeVery = 2131952420;

    public static int co_text_scale_Largest = 2131952421;

    public static int co_text_scale_MatchSystem = 2131952422;

    public static int co_text_scale_Normal = 2131952423;

    public static int co_text_scale_Small = 2131952424;

    public static int co_text_scale_Standard = 2131952425;

    public static int co_text_temps_for_days = 2131952426;

    public static int co_the_data_has_expired_tips = 2131952427;

    public static int co_theme = 2131952428;

    public static int co_theme_animals = 2131952429;

    public static int co_theme_default = 2131952430;

    public static int co_theme_flowers = 2131952431;

    public static int co_theme_food = 2131952432;

    public static int co_theme_ocean = 2131952433;

    public static int co_theme_pure_color = 2131952434;

    public static int co_theme_random = 2131952435;

    public static int co_theme_rural = 2131952436;

    public static int co_theme_style = 2131952437;

    public static int co_theme_universe = 2131952438;

    public static int co_theme_vehicles = 2131952439;

    public static int co_thu = 2131952440;

    public static int co_thunder = 2131952441;

    public static int co_thunderstorm_probability = 2131952442;

    public static int co_time = 2131952443;

    public static int co_time_format = 2131952444;

    public static int co_tips = 2131952445;

    public static int co_title_humidity = 2131952446;

    public static int co_title_humidity_short = 2131952447;

    public static int co_title_ice = 2131952448;

    public static int co_title_rain = 2131952449;

    public static int co_title_snow = 2131952450;

    public static int co_today = 2131952451;

    public static int co_today_detail = 2131952452;

    public static int co_today_index = 2131952453;

    public static int co_tomorrow = 2131952454;

    public static int co_trend = 2131952455;

    /**
     * co_try_again holds 2131952456 and fenvaro_try_again 2131953557. fenvaro_try_again_hint and
     * fenvaro_try_again_later take the two values after the latter.
     */
    public static int co_try_again = 2131952456;

    public static int co_tue = 2131952457;

    public static int co_two_day_forecast = 2131952458;

    /**
     * Prefix of six names that sort as high, intensity, level_text, low, mid, very_high and hold
     * 2131952460 to 2131952465. level_text lands between intensity and low because "le" precedes
     * "lo".
     */
    public static int co_ultraviolet = 2131952459;

    public static int co_ultraviolet_high = 2131952460;

    public static int co_ultraviolet_intensity = 2131952461;

    public static int co_ultraviolet_level_text = 2131952462;

    public static int co_ultraviolet_low = 2131952463;

    public static int co_ultraviolet_mid = 2131952464;

    public static int co_ultraviolet_very_high = 2131952465;

    public static int co_umbrella = 2131952466;

    public static int co_umbrella_equipment = 2131952467;

    public static int co_unit = 2131952468;

    public static int co_unlock = 2131952469;

    public static int co_unlock_10_days = 2131952470;

    public static int co_unlock_48_hours = 2131952471;

    public static int co_unlock_daily_weather = 2131952472;

    public static int co_unlock_hourly_weather = 2131952473;

    public static int co_unlock_hourly_weather_72 = 2131952474;

    public static int co_unlock_over_widget = 2131952475;

    public static int co_update_radar_map_failed = 2131952476;

    public static int co_update_to_vip = 2131952477;

    public static int co_update_to_vip_remind = 2131952478;

    public static int co_update_weather_fail = 2131952479;

    public static int co_update_weather_success = 2131952480;

    public static int co_update_weather_up_to_date = 2131952481;

    public static int co_update_weather_up_to_date_at_hours_ago = 2131952482;

    public static int co_update_weather_up_to_date_at_minutes_ago = 2131952483;

    public static int co_updated_on = 2131952484;

    public static int co_updating_radar_map = 2131952485;

    public static int co_updating_weather = 2131952486;

    public static int co_use_24_date_format = 2131952487;

    public static int co_using_failure = 2131952488;

    public static int co_uv = 2131952489;

    /**
     * co_uv_index holds 2131952490 and Accu_UVIndex 2131951716. The names differ in case and
     * underscores as well as prefix, and the values share nothing.
     */
    public static int co_uv_index = 2131952490;

    public static int co_visibility = 2131952491;

    public static int co_visibility_unit = 2131952492;

    public static int co_warm_cabin_style = 2131952493;

    public static int co_warming_range = 2131952494;

    public static int co_weather_10day = 2131952495;

    public static int co_weather_72hour = 2131952496;

    public static int co_weather_alert_push = 2131952497;

    public static int co_weather_alert_push_dialog = 2131952498;

    public static int co_weather_alert_push_notification = 2131952499;

    public static int co_weather_bgm = 2131952500;

    public static int co_weather_bgm_t_storms_only = 2131952501;

    public static int co_weather_datasource = 2131952502;

    public static int co_weather_datasource_watch_video = 2131952503;

    public static int co_weather_pro_no_ads = 2131952504;

    public static int co_weather_pro_radar_map = 2131952505;

    public static int co_wed = 2131952506;

    public static int co_wet_bulb_temp = 2131952507;

    public static int co_widget_auto = 2131952508;

    public static int co_widget_download_fail_retry = 2131952509;

    public static int co_widget_download_now = 2131952510;

    public static int co_widget_error = 2131952511;

    public static int co_widget_n_notification = 2131952512;

    public static int co_widget_no_resource = 2131952513;

    public static int co_widget_no_storage = 2131952514;

    public static int co_widget_only_be_one = 2131952515;

    public static int co_widget_retry_download = 2131952516;

    public static int co_widget_settings = 2131952517;

    public static int co_widget_style = 2131952518;

    public static int co_widget_update_to_vip = 2131952519;

    public static int co_widget_update_to_vip_remind = 2131952520;

    public static int co_widget_updating = 2131952521;

    public static int co_widget_using_content = 2131952522;

    public static int co_widgets = 2131952523;

    public static int co_widgets_upper = 2131952524;

    public static int co_wind = 2131952525;

    public static int co_wind_angle = 2131952526;

    public static int co_wind_chill_temp = 2131952527;

    /**
     * Thirteen wind_class_ fields with suffixes 1 to 13 sort as text: 1, 10, 11, 12, 13, then 2 to
     * 9. So _1 holds 2131952528, _10 holds 2131952529, and _2 does not come until 2131952533.
     */
    public static int co_wind_class_1 = 2131952528;

    public static int co_wind_class_10 = 2131952529;

    public static int co_wind_class_11 = 2131952530;

    public static int co_wind_class_12 = 2131952531;

    public static int co_wind_class_13 = 2131952532;

    /**
     * From here to _9 (2131952540), the value is 2131952531 plus the suffix. That formula fails
     * for 10 to 13, which sit between _1 and _2.
     */
    public static int co_wind_class_2 = 2131952533;

    public static int co_wind_class_3 = 2131952534;

    public static int co_wind_class_4 = 2131952535;

    public static int co_wind_class_5 = 2131952536;

    public static int co_wind_class_6 = 2131952537;

    public static int co_wind_class_7 = 2131952538;

    public static int co_wind_class_8 = 2131952539;

    public static int co_wind_class_9 = 2131952540;

    public static int co_wind_condition = 2131952541;

    public static int co_wind_direction = 2131952542;

    /**
     * Direction names under co_wind_ are mixed with other wind_ names by spelling. co_wind_e
     * (2131952543) and co_wind_ese (2131952544) come before co_wind_force (2131952545), while
     * co_wind_n does not appear until 2131952563, after all the wind_level_ fields.
     */
    public static int co_wind_e = 2131952543;

    public static int co_wind_ese = 2131952544;

    public static int co_wind_force = 2131952545;

    public static int co_wind_force_list = 2131952546;

    public static int co_wind_gust = 2131952547;

    public static int co_wind_gust_direction = 2131952548;

    /**
     * Unlike co_wind_class_, this set starts at 0 and stops at 12. Its thirteen fields sort as 0,
     * 1, 10, 11, 12, then 2 to 9, holding 2131952549 to 2131952561, so _10 takes 2131952551 and _2
     * takes 2131952554.
     */
    public static int co_wind_level_0 = 2131952549;

    public static int co_wind_level_1 = 2131952550;

    public static int co_wind_level_10 = 2131952551;

    public static int co_wind_level_11 = 2131952552;

    public static int co_wind_level_12 = 2131952553;

    public static int co_wind_level_2 = 2131952554;

    public static int co_wind_level_3 = 2131952555;

    public static int co_wind_level_4 = 2131952556;

    public static int co_wind_level_5 = 2131952557;

    public static int co_wind_level_6 = 2131952558;

    public static int co_wind_level_7 = 2131952559;

    public static int co_wind_level_8 = 2131952560;

    public static int co_wind_level_9 = 2131952561;

    public static int co_wind_level_title = 2131952562;

    /**
     * co_wind_n, ne, nne, nnw and nw hold 2131952563 to 2131952567, then s and se hold 2131952568
     * and 2131952569. co_wind_speed and co_wind_speed_unit take 2131952570 and 2131952571 before
     * sse at 2131952572, since "sp" precedes "ss".
     */
    public static int co_wind_n = 2131952563;

    public static int co_wind_ne = 2131952564;

    public static int co_wind_nne = 2131952565;

    public static int co_wind_nnw = 2131952566;

    public static int co_wind_nw = 2131952567;

    public static int co_wind_s = 2131952568;

    public static int co_wind_se = 2131952569;

    public static int co_wind_speed = 2131952570;

    public static int co_wind_speed_unit = 2131952571;

    public static int co_wind_sse = 2131952572;

    public static int co_wind_ssw = 2131952573;

    public static int co_wind_sw = 2131952574;

    public static int co_wind_w = 2131952575;

    public static int co_wind_wnw = 2131952576;

    public static int co_wind_wsw = 2131952577;

    public static int co_windy = 2131952578;

    /**
     * Last value of the 696-field run, 2131952579. The next field holds 2131952600, so the twenty
     * numbers 2131952580 through 2131952599 belong to no field.
     */
    public static int co_world_scenery = 2131952579;

    /**
     * Opens the 1074 fenvaro_ fields, which run from 2131952600 to 2131953676 and sit between
     * co_world_scenery and error_a11y_label. That places them out of spelling order, since
     * "error_" sorts before "fenvaro_". Across the whole class, then, a name's alphabetical
     * position does not fix where its value falls.
     */
    public static int fenvaro_0_degrees = 2131952600;

    public static int fenvaro_10x = 2131952601;

    /**
     * Digit-led names compare character by character: 0_degrees 2131952600, 10x 2131952601,
     * 180_degrees 2131952602, 1x 2131952603, then 270_degrees before 2x. A name that reads as a
     * smaller number can hold a larger value, as 1x after 180_degrees shows.
     */
    public static int fenvaro_180_degrees = 2131952602;

    public static int fenvaro_1x = 2131952603;

    public static int fenvaro_270_degrees = 2131952604;

    public static int fenvaro_2x = 2131952605;

    public static int fenvaro_3x = 2131952606;

    public static int fenvaro_4x = 2131952607;

    public static int fenvaro_5x = 2131952608;

    public static int fenvaro_6x = 2131952609;

    public static int fenvaro_7x = 2131952610;

    public static int fenvaro_8x = 2131952611;

    /**
     * Placed after 8x (2131952611) and before 9x (2131952613). "8x" and "90" split at '8' against
     * '9', and "90" and "9x" split at '0' (48) against 'x' (120). The four _degrees fields
     * therefore hold 2131952600, 2131952602, 2131952604 and 2131952612 rather than consecutive
     * numbers.
     */
    public static int fenvaro_90_degrees = 2131952612;

    public static int fenvaro_9x = 2131952613;

    /**
     * fenvaro_Midnight (2131952614) and fenvaro_midnight (2131953048) are separate fields whose
     * names differ only in the case of one letter. Java identifiers are case-sensitive, so a slip
     * in case compiles and reads the other value. The same holds for fenvaro_Noon (2131952615) and
     * fenvaro_noon (2131953133).
     */
    public static int fenvaro_Midnight = 2131952614;

    public static int fenvaro_Noon = 2131952615;

    /**
     * First lowercase-led fenvaro_ name, after the two capitalised ones, at 2131952616. co_about
     * holds 2131951901, 715 lower.
     */
    public static int fenvaro_about = 2131952616;

    public static int fenvaro_accept = 2131952617;

    public static int fenvaro_acknowledge = 2131952618;

    public static int fenvaro_action_go = 2131952619;

    public static int fenvaro_action_next = 2131952620;

    public static int fenvaro_actions = 2131952621;

    public static int fenvaro_activity_list_empty = 2131952622;

    public static int fenvaro_add = 2131952623;

    public static int fenvaro_add_title = 2131952624;

    public static int fenvaro_add_widget = 2131952625;

    public static int fenvaro_address = 2131952626;

    public static int fenvaro_adjust = 2131952627;

    public static int fenvaro_advanced = 2131952628;

    public static int fenvaro_advanced_features = 2131952629;

    public static int fenvaro_advanced_options = 2131952630;

    public static int fenvaro_aerr_close_app = 2131952631;

    public static int fenvaro_aerr_wait = 2131952632;

    public static int fenvaro_albums = 2131952633;

    public static int fenvaro_alerted = 2131952634;

    public static int fenvaro_alerts = 2131952635;

    public static int fenvaro_all = 2131952636;

    public static int fenvaro_all_caps = 2131952637;

    public static int fenvaro_all_inclusive = 2131952638;

    public static int fenvaro_allow = 2131952639;

    public static int fenvaro_allow_camera_access = 2131952640;

    public static int fenvaro_allow_record_access = 2131952641;

    public static int fenvaro_allow_storage_access = 2131952642;

    public static int fenvaro_allow_storage_access_hint = 2131952643;

    public static int fenvaro_allow_storage_camera_access_hint = 2131952644;

    public static int fenvaro_always = 2131952645;

    /**
     * Holds 2131952646, between fenvaro_always at 2131952645, which is its prefix, and
     * fenvaro_always_show at 2131952647. always_show comes after it because 'U' (85) precedes '_'
     * (95).
     */
    public static int fenvaro_alwaysUse = 2131952646;

    public static int fenvaro_always_show = 2131952647;

    public static int fenvaro_app_not_installed_content = 2131952648;

    public static int fenvaro_app_not_installed_download_app = 2131952649;

    public static int fenvaro_app_not_installed_share_with_other_app = 2131952650;

    public static int fenvaro_app_not_installed_title = 2131952651;

    public static int fenvaro_app_running = 2131952652;

    public static int fenvaro_app_suspended = 2131952653;

    public static int fenvaro_apply = 2131952654;

    public static int fenvaro_apply_theme_error = 2131952655;

    public static int fenvaro_apply_to_all = 2131952656;

    public static int fenvaro_apps_consuming_battery = 2131952657;

    public static int fenvaro_apps_list = 2131952658;

    /**
     * A base name followed by _v1_desc to _v4_desc in consecutive values: 2131952659 here and
     * 2131952660 to 2131952663 for v1 to v4, so vN holds the base plus N. The same shape recurs
     * below, for example bass_booster at 2131952678 with its four at 2131952679 to 2131952682.
     */
    public static int fenvaro_ar_camera = 2131952659;

    public static int fenvaro_ar_camera_v1_desc = 2131952660;

    public static int fenvaro_ar_camera_v2_desc = 2131952661;

    public static int fenvaro_ar_camera_v3_desc = 2131952662;

    public static int fenvaro_ar_camera_v4_desc = 2131952663;

    public static int fenvaro_artists = 2131952664;

    public static int fenvaro_ask_delete_all = 2131952665;

    public static int fenvaro_ask_remove_audio_track = 2131952666;

    public static int fenvaro_ask_save = 2131952667;

    public static int fenvaro_ask_undone_operation_msg = 2131952668;

    public static int fenvaro_aspect = 2131952669;

    public static int fenvaro_async = 2131952670;

    public static int fenvaro_attention = 2131952671;

    public static int fenvaro_authorization = 2131952672;

    public static int fenvaro_auto = 2131952673;

    public static int fenvaro_back = 2131952674;

    public static int fenvaro_background_text = 2131952675;

    public static int fenvaro_badPin = 2131952676;

    public static int fenvaro_barcode = 2131952677;

    public static int fenvaro_bass_booster = 2131952678;

    public static int fenvaro_bass_booster_v1_desc = 2131952679;

    public static int fenvaro_bass_booster_v2_desc = 2131952680;

    public static int fenvaro_bass_booster_v3_desc = 2131952681;

    public static int fenvaro_bass_booster_v4_desc = 2131952682;

    public static int fenvaro_beauty_camera = 2131952683;

    public static int fenvaro_beauty_camera_v1_desc = 2131952684;

    public static int fenvaro_beauty_camera_v2_desc = 2131952685;

    public static int fenvaro_beauty_camera_v3_desc = 2131952686;

    public static int fenvaro_beauty_camera_v4_desc = 2131952687;

    public static int fenvaro_beforeOneMonthDurationPast = 2131952688;

    public static int fenvaro_behaviour = 2131952689;

    public static int fenvaro_browser = 2131952690;

    public static int fenvaro_browser_v1_desc = 2131952691;

    public static int fenvaro_bubble_level = 2131952692;

    public static int fenvaro_bubble_level_v1_desc = 2131952693;

    public static int fenvaro_buy = 2131952694;

    /**
     * Sizes are not in magnitude order. fenvaro_byteShort holds 2131952695, gigabyteShort
     * 2131952934, kilobyteShort 2131952983, megabyteShort 2131953045, petabyteShort 2131953229 and
     * terabyteShort 2131953535, each placed by its first letter.
     */
    public static int fenvaro_byteShort = 2131952695;

    public static int fenvaro_calendar = 2131952696;

    public static int fenvaro_camera = 2131952697;

    public static int fenvaro_camera_v1_desc = 2131952698;

    public static int fenvaro_camera_v2_desc = 2131952699;

    public static int fenvaro_camera_v3_desc = 2131952700;

    public static int fenvaro_camera_v4_desc = 2131952701;

    public static int fenvaro_cancel_progress_title3 = 2131952702;

    public static int fenvaro_cancelled_message = 2131952703;

    public static int fenvaro_cannot_be_undone = 2131952704;

    public static int fenvaro_cannot_load_image = 2131952705;

    public static int fenvaro_cantSyncNotificationTitle = 2131952706;

    public static int fenvaro_cant_reach_mobile_net = 2131952707;

    public static int fenvaro_canvas = 2131952708;

    public static int fenvaro_capability_desc_canPerformGestures = 2131952709;

    public static int fenvaro_capability_title_canCaptureFingerprintGestures = 2131952710;

    public static int fenvaro_capability_title_canPerformGestures = 2131952711;

    public static int fenvaro_capital_off = 2131952712;

    public static int fenvaro_capital_on = 2131952713;

    public static int fenvaro_capture_image = 2131952714;

    public static int fenvaro_car_mode = 2131952715;

    public static int fenvaro_cast = 2131952716;

    public static int fenvaro_category_app = 2131952717;

    public static int fenvaro_category_audio = 2131952718;

    public static int fenvaro_category_game = 2131952719;

    public static int fenvaro_category_image = 2131952720;

    public static int fenvaro_category_video = 2131952721;

    public static int fenvaro_centered_title = 2131952722;

    public static int fenvaro_change_language_title = 2131952723;

    public static int fenvaro_change_password = 2131952724;

    public static int fenvaro_change_wallpaper = 2131952725;

    public static int fenvaro_check = 2131952726;

    public static int fenvaro_check_box = 2131952727;

    public static int fenvaro_check_update = 2131952728;

    public static int fenvaro_choose_an_action = 2131952729;

    public static int fenvaro_choose_at_least_one_picture = 2131952730;

    public static int fenvaro_choose_file = 2131952731;

    public static int fenvaro_choose_photo = 2131952732;

    public static int fenvaro_choose_video_quality_hint = 2131952733;

    /**
     * fenvaro_clear_history, fenvaro_clear_label and fenvaro_clear_query follow at 2131952735 to
     * 2131952737 because this name, 2131952734, is their prefix.
     */
    public static int fenvaro_clear = 2131952734;

    public static int fenvaro_clear_history = 2131952735;

    public static int fenvaro_clear_label = 2131952736;

    public static int fenvaro_clear_query = 2131952737;

    public static int fenvaro_click_here = 2131952738;

    public static int fenvaro_close = 2131952739;

    public static int fenvaro_collage = 2131952740;

    public static int fenvaro_collage_select_photo_limit_hint = 2131952741;

    public static int fenvaro_collage_swap_photo = 2131952742;

    public static int fenvaro_collapse = 2131952743;

    public static int fenvaro_color_temperature = 2131952744;

    public static int fenvaro_compare_original = 2131952745;

    public static int fenvaro_compass = 2131952746;

    public static int fenvaro_compass_v1_desc = 2131952747;

    public static int fenvaro_complete_action = 2131952748;

    public static int fenvaro_confirm = 2131952749;

    public static int fenvaro_confirm_deletion = 2131952750;

    public static int fenvaro_confirm_exit = 2131952751;

    public static int fenvaro_confirm_navigation = 2131952752;

    public static int fenvaro_confirm_operation = 2131952753;

    public static int fenvaro_confirm_overwrite = 2131952754;

    public static int fenvaro_confirm_search = 2131952755;

    public static int fenvaro_contact_creator = 2131952756;

    public static int fenvaro_contacts = 2131952757;

    public static int fenvaro_continue_title = 2131952758;

    public static int fenvaro_contrast = 2131952759;

    public static int fenvaro_copied = 2131952760;

    public static int fenvaro_copy = 2131952761;

    public static int fenvaro_copyUrl = 2131952762;

    public static int fenvaro_copy_text_cd = 2131952763;

    public static int fenvaro_copy_text_msg = 2131952764;

    public static int fenvaro_copyright = 2131952765;

    public static int fenvaro_correct_hint = 2131952766;

    public static int fenvaro_corrupted = 2131952767;

    public static int fenvaro_couldnt_add_widget = 2131952768;

    public static int fenvaro_couldnt_launch = 2131952769;

    public static int fenvaro_create = 2131952770;

    public static int fenvaro_crop = 2131952771;

    public static int fenvaro_crop_action = 2131952772;

    public static int fenvaro_custom = 2131952773;

    public static int fenvaro_custom_background = 2131952774;

    public static int fenvaro_cut = 2131952775;

    public static int fenvaro_data = 2131952776;

    /**
     * fenvaro_day (2131952777) precedes fenvaro_day_free_trial (2131952778) and fenvaro_days
     * (2131952779). After "day", '_' (95) sorts before 's' (115). co_day holds 2131952018.
     */
    public static int fenvaro_day = 2131952777;

    public static int fenvaro_day_free_trial = 2131952778;

    public static int fenvaro_days = 2131952779;

    public static int fenvaro_days_left = 2131952780;

    public static int fenvaro_decline = 2131952781;

    public static int fenvaro_decrease = 2131952782;

    /**
     * Prefix of the four delete_ names that follow, 2131952784 to 2131952787. fenvaro_deleted
     * comes after all of them at 2131952788 because '_' (95) precedes 'd' (100).
     */
    public static int fenvaro_delete = 2131952783;

    public static int fenvaro_delete_cache = 2131952784;

    public static int fenvaro_delete_confirm_dialog_content = 2131952785;

    public static int fenvaro_delete_dialog_title = 2131952786;

    public static int fenvaro_delete_selection = 2131952787;

    public static int fenvaro_deleted = 2131952788;

    public static int fenvaro_deleted_key = 2131952789;

    public static int fenvaro_deny = 2131952790;

    public static int fenvaro_description = 2131952791;

    public static int fenvaro_deselect = 2131952792;

    public static int fenvaro_deselect_all = 2131952793;

    public static int fenvaro_details = 2131952794;

    public static int fenvaro_details_hms = 2131952795;

    public static int fenvaro_details_ms = 2131952796;

    public static int fenvaro_details_title = 2131952797;

    public static int fenvaro_device_storage = 2131952798;

    public static int fenvaro_dirty_ask_msg = 2131952799;

    public static int fenvaro_disable = 2131952800;

    public static int fenvaro_disableKeyguard = 2131952801;

    public static int fenvaro_disable_loop = 2131952802;

    public static int fenvaro_disabled = 2131952803;

    public static int fenvaro_discard_dlg_confirm = 2131952804;

    public static int fenvaro_dismiss = 2131952805;

    public static int fenvaro_do_not_show_again = 2131952806;

    public static int fenvaro_donate = 2131952807;

    public static int fenvaro_done = 2131952808;

    public static int fenvaro_double_tap_to_zoom = 2131952809;

    public static int fenvaro_double_tap_toast = 2131952810;

    public static int fenvaro_download = 2131952811;

    public static int fenvaro_download_failed = 2131952812;

    public static int fenvaro_download_only_on_wifi = 2131952813;

    public static int fenvaro_download_only_on_wifi_title = 2131952814;

    public static int fenvaro_downloads = 2131952815;

    public static int fenvaro_draw_pattern_to_unlock = 2131952816;

    public static int fenvaro_duplicate = 2131952817;

    public static int fenvaro_duration = 2131952818;

    public static int fenvaro_edit = 2131952819;

    public static int fenvaro_edit_title = 2131952820;

    public static int fenvaro_editor = 2131952821;

    public static int fenvaro_editor_options = 2131952822;

    public static int fenvaro_effect = 2131952823;

    public static int fenvaro_email = 2131952824;

    public static int fenvaro_email_address = 2131952825;

    public static int fenvaro_email_desc = 2131952826;

    public static int fenvaro_emoji_activity = 2131952827;

    public static int fenvaro_emoji_animals = 2131952828;

    public static int fenvaro_emoji_celebration = 2131952829;

    public static int fenvaro_emoji_dialy = 2131952830;

    public static int fenvaro_emoji_emotion = 2131952831;

    public static int fenvaro_emoji_food = 2131952832;

    public static int fenvaro_emoji_gesture = 2131952833;

    public static int fenvaro_emoji_nature = 2131952834;

    public static int fenvaro_emoji_objects = 2131952835;

    public static int fenvaro_emoji_people = 2131952836;

    public static int fenvaro_emoji_recent = 2131952837;

    public static int fenvaro_emoji_smile = 2131952838;

    public static int fenvaro_emoji_symbols = 2131952839;

    public static int fenvaro_emoji_transit = 2131952840;

    public static int fenvaro_empty_importing_device = 2131952841;

    public static int fenvaro_enable = 2131952842;

    public static int fenvaro_enable_loop = 2131952843;

    public static int fenvaro_enabled = 2131952844;

    public static int fenvaro_end = 2131952845;

    public static int fenvaro_enter_confirm_pin_hint = 2131952846;

    public static int fenvaro_enter_password_code = 2131952847;

    public static int fenvaro_enter_pin_code = 2131952848;

    public static int fenvaro_enter_pin_message = 2131952849;

    public static int fenvaro_enter_pin_password_code = 2131952850;

    public static int fenvaro_enter_pin_prompt = 2131952851;

    public static int fenvaro_entry_touch_hint = 2131952852;

    /**
     * Sorts before fenvaro_equalizer_v1_desc at 2131952854. "eq_" and "equ" split at '_' (95)
     * against 'u' (117).
     */
    public static int fenvaro_eq_dialog_title = 2131952853;

    public static int fenvaro_equalizer_v1_desc = 2131952854;

    public static int fenvaro_equalizer_v2_desc = 2131952855;

    public static int fenvaro_equalizer_v3_desc = 2131952856;

    public static int fenvaro_equalizer_v4_desc = 2131952857;

    public static int fenvaro_erased = 2131952858;

    public static int fenvaro_error = 2131952859;

    public static int fenvaro_errorAuth = 2131952860;

    public static int fenvaro_errorConnect = 2131952861;

    public static int fenvaro_errorFile = 2131952862;

    public static int fenvaro_errorIO = 2131952863;

    public static int fenvaro_errorTimeout = 2131952864;

    public static int fenvaro_errorUrl = 2131952865;

    public static int fenvaro_error_message = 2131952866;

    public static int fenvaro_error_permissions = 2131952867;

    public static int fenvaro_execute = 2131952868;

    public static int fenvaro_exit = 2131952869;

    public static int fenvaro_exit_app_discard_warn = 2131952870;

    public static int fenvaro_exit_before_save = 2131952871;

    public static int fenvaro_exit_before_save_title = 2131952872;

    public static int fenvaro_exit_tip_press_again = 2131952873;

    public static int fenvaro_expand = 2131952874;

    public static int fenvaro_explore_action = 2131952875;

    public static int fenvaro_export = 2131952876;

    public static int fenvaro_exposure = 2131952877;

    public static int fenvaro_external_storage = 2131952878;

    public static int fenvaro_fail_to_load = 2131952879;

    public static int fenvaro_failed_to_copy_to_clipboard = 2131952880;

    public static int fenvaro_favourite = 2131952881;

    public static int fenvaro_featured = 2131952882;

    public static int fenvaro_feedback_and_suggestion_hint = 2131952883;

    public static int fenvaro_feedback_not_now = 2131952884;

    public static int fenvaro_feedback_subject = 2131952885;

    public static int fenvaro_ffw_description = 2131952886;

    public static int fenvaro_fileNotFound_hint = 2131952887;

    public static int fenvaro_fileSizeSuffix = 2131952888;

    public static int fenvaro_file_corrupted_description = 2131952889;

    public static int fenvaro_file_corrupted_note = 2131952890;

    public static int fenvaro_file_corrupted_title = 2131952891;

    public static int fenvaro_file_manager = 2131952892;

    public static int fenvaro_file_manager_v1_desc = 2131952893;

    public static int fenvaro_file_not_found_msg = 2131952894;

    public static int fenvaro_file_not_support = 2131952895;

    public static int fenvaro_file_share = 2131952896;

    public static int fenvaro_file_share_v1_desc = 2131952897;

    public static int fenvaro_file_size = 2131952898;

    public static int fenvaro_filename = 2131952899;

    public static int fenvaro_film = 2131952900;

    public static int fenvaro_filter = 2131952901;

    public static int fenvaro_filter_manage = 2131952902;

    public static int fenvaro_filters = 2131952903;

    public static int fenvaro_find = 2131952904;

    public static int fenvaro_find_next = 2131952905;

    public static int fenvaro_find_previous = 2131952906;

    public static int fenvaro_finding_items = 2131952907;

    public static int fenvaro_first_month = 2131952908;

    public static int fenvaro_first_year = 2131952909;

    public static int fenvaro_five_stars_choose_1 = 2131952910;

    public static int fenvaro_five_stars_choose_2 = 2131952911;

    public static int fenvaro_five_stars_choose_3 = 2131952912;

    public static int fenvaro_five_stars_choose_4 = 2131952913;

    public static int fenvaro_five_stars_choose_5 = 2131952914;

    public static int fenvaro_five_stars_rate = 2131952915;

    public static int fenvaro_five_stars_rate_us_on = 2131952916;

    public static int fenvaro_flash_light = 2131952917;

    public static int fenvaro_flash_light_v1_desc = 2131952918;

    public static int fenvaro_flip = 2131952919;

    public static int fenvaro_folder_cannot_write = 2131952920;

    public static int fenvaro_follow_us_fun_media_tip = 2131952921;

    public static int fenvaro_font_color = 2131952922;

    public static int fenvaro_font_copyright_des = 2131952923;

    public static int fenvaro_forgot_pattern_button_text = 2131952924;

    public static int fenvaro_frame = 2131952925;

    public static int fenvaro_free = 2131952926;

    public static int fenvaro_free_download = 2131952927;

    public static int fenvaro_full_park_emoji = 2131952928;

    public static int fenvaro_full_screen_desc = 2131952929;

    public static int fenvaro_gallery = 2131952930;

    public static int fenvaro_gdpr_consent = 2131952931;

    public static int fenvaro_general = 2131952932;

    public static int fenvaro_general_settings = 2131952933;

    public static int fenvaro_gigabyteShort = 2131952934;

    public static int fenvaro_give_5star = 2131952935;

    public static int fenvaro_glitch = 2131952936;

    public static int fenvaro_glogin_account_recovery_hint = 2131952937;

    public static int fenvaro_glogin_invalid_input = 2131952938;

    public static int fenvaro_glogin_password_hint = 2131952939;

    public static int fenvaro_glogin_too_many_attempts = 2131952940;

    public static int fenvaro_glogin_username_hint = 2131952941;

    public static int fenvaro_go_to_settings_to_grant_permissions = 2131952942;

    public static int fenvaro_got_it = 2131952943;

    public static int fenvaro_group_by = 2131952944;

    public static int fenvaro_happy_thanksgiving = 2131952945;

    public static int fenvaro_has_no_photo_hint = 2131952946;

    public static int fenvaro_have_purchased = 2131952947;

    public static int fenvaro_hd_camera = 2131952948;

    public static int fenvaro_hd_camera_v1_desc = 2131952949;

    public static int fenvaro_hd_camera_v2_desc = 2131952950;

    public static int fenvaro_hd_camera_v3_desc = 2131952951;

    public static int fenvaro_hd_camera_v4_desc = 2131952952;

    public static int fenvaro_headphones = 2131952953;

    public static int fenvaro_heavy_weight_notification = 2131952954;

    public static int fenvaro_height = 2131952955;

    public static int fenvaro_help = 2131952956;

    public static int fenvaro_hide = 2131952957;

    public static int fenvaro_highlight = 2131952958;

    public static int fenvaro_hint_install_googleplay = 2131952959;

    public static int fenvaro_histogram = 2131952960;

    public static int fenvaro_history = 2131952961;

    /**
     * Singular and plural pairs hold adjacent values when nothing sorts between them: hour
     * 2131952962 and hours 2131952963, minute and minutes at 2131953061 and 2131953062, week and
     * weeks at 2131953647 and 2131953648. fenvaro_day and fenvaro_days are two apart because
     * fenvaro_day_free_trial sorts between them.
     */
    public static int fenvaro_hour = 2131952962;

    public static int fenvaro_hours = 2131952963;

    public static int fenvaro_hsl_adjustment = 2131952964;

    public static int fenvaro_httpError = 2131952965;

    public static int fenvaro_icons = 2131952966;

    public static int fenvaro_import_font = 2131952967;

    public static int fenvaro_imported = 2131952968;

    public static int fenvaro_importing = 2131952969;

    public static int fenvaro_improvement_plan_desc = 2131952970;

    public static int fenvaro_improvement_plan_title = 2131952971;

    public static int fenvaro_in_use = 2131952972;

    public static int fenvaro_increase = 2131952973;

    public static int fenvaro_index_create_new = 2131952974;

    public static int fenvaro_info = 2131952975;

    public static int fenvaro_information = 2131952976;

    public static int fenvaro_initalize_progress_title1 = 2131952977;

    public static int fenvaro_installed = 2131952978;

    public static int fenvaro_invalid_confirm_pin_hint = 2131952979;

    public static int fenvaro_invalid_file_msg = 2131952980;

    public static int fenvaro_issue_with_notification_title = 2131952981;

    public static int fenvaro_items = 2131952982;

    public static int fenvaro_kilobyteShort = 2131952983;

    public static int fenvaro_label = 2131952984;

    public static int fenvaro_label_notification_vibrate_title = 2131952985;

    public static int fenvaro_last_added = 2131952986;

    public static int fenvaro_last_month = 2131952987;

    public static int fenvaro_launch_camera = 2131952988;

    /**
     * Last field of the 390-field run that began at fenvaro_0_degrees. fenvaro_launcher_v1_desc
     * holds 2131952991, so 2131952990 belongs to no field.
     */
    public static int fenvaro_launcher = 2131952989;

    public static int fenvaro_launcher_v1_desc = 2131952991;

    public static int fenvaro_layout = 2131952992;

    public static int fenvaro_layout_mode = 2131952993;

    public static int fenvaro_learn_more = 2131952994;

    public static int fenvaro_leave_this_page = 2131952995;

    /**
     * The value after this one, 2131952997, belongs to no field; the next field, fenvaro_level0,
     * holds 2131952998.
     */
    public static int fenvaro_leave_this_page_hint = 2131952996;

    /**
     * The level fields, suffixes 0 to 10 plus two _default names, sort as text: level0 2131952998,
     * level1 2131952999, level10 2131953000, level2 2131953001, level2_default 2131953002, level3
     * 2131953003. Because level10 and the _default names sit inside the sequence, the value minus
     * 2131952998 equals the suffix only for 0 and 1.
     */
    public static int fenvaro_level0 = 2131952998;

    public static int fenvaro_level1 = 2131952999;

    public static int fenvaro_level10 = 2131953000;

    public static int fenvaro_level2 = 2131953001;

    public static int fenvaro_level2_default = 2131953002;

    public static int fenvaro_level3 = 2131953003;

    public static int fenvaro_level4 = 2131953004;

    public static int fenvaro_level5 = 2131953005;

    public static int fenvaro_level5_default = 2131953006;

    public static int fenvaro_level6 = 2131953007;

    public static int fenvaro_level7 = 2131953008;

    public static int fenvaro_level8 = 2131953009;

    public static int fenvaro_level9 = 2131953010;

    public static int fenvaro_license = 2131953011;

    public static int fenvaro_light = 2131953012;

    public static int fenvaro_lightness = 2131953013;

    public static int fenvaro_line = 2131953014;

    public static int fenvaro_link = 2131953015;

    public static int fenvaro_loading = 2131953016;

    public static int fenvaro_loading_image = 2131953017;

    public static int fenvaro_loading_message = 2131953018;

    public static int fenvaro_loading_profile = 2131953019;

    public static int fenvaro_loading_progress_title = 2131953020;

    public static int fenvaro_loading_video = 2131953021;

    public static int fenvaro_location = 2131953022;

    public static int fenvaro_lock_the_screen = 2131953023;

    public static int fenvaro_lock_to_unlock_password = 2131953024;

    public static int fenvaro_lock_to_unlock_pattern = 2131953025;

    public static int fenvaro_lock_to_unlock_pin = 2131953026;

    public static int fenvaro_lockdown = 2131953027;

    public static int fenvaro_long_press_preview = 2131953028;

    public static int fenvaro_low_internal_storage = 2131953029;

    public static int fenvaro_low_memery_msg = 2131953030;

    public static int fenvaro_low_memory = 2131953031;

    public static int fenvaro_luminance = 2131953032;

    public static int fenvaro_make_available_offline = 2131953033;

    public static int fenvaro_manage = 2131953034;

    public static int fenvaro_manage_subscription = 2131953035;

    public static int fenvaro_manual = 2131953036;

    public static int fenvaro_map = 2131953037;

    public static int fenvaro_material = 2131953038;

    public static int fenvaro_maximize = 2131953039;

    public static int fenvaro_maximum_password_failure = 2131953040;

    public static int fenvaro_media_quality_high = 2131953041;

    public static int fenvaro_media_quality_low = 2131953042;

    public static int fenvaro_media_quality_medium = 2131953043;

    public static int fenvaro_media_volume = 2131953044;

    public static int fenvaro_megabyteShort = 2131953045;

    public static int fenvaro_megapixel_format = 2131953046;

    public static int fenvaro_menu_button = 2131953047;

    /**
     * Lowercase counterpart of fenvaro_Midnight. The two values are 434 apart because the
     * capitalised name sorts among the digit-led and uppercase names at the head of the block.
     */
    public static int fenvaro_midnight = 2131953048;

    /**
     * The eleven mime_type_ names hold 2131953049 to 2131953059, each _ext name right after its
     * base, as with audio at 2131953051 and audio_ext at 2131953052. fenvaro_mimetype follows at
     * 2131953060 because '_' (95) precedes 't' (116).
     */
    public static int fenvaro_mime_type_apk = 2131953049;

    public static int fenvaro_mime_type_archive = 2131953050;

    public static int fenvaro_mime_type_audio = 2131953051;

    public static int fenvaro_mime_type_audio_ext = 2131953052;

    public static int fenvaro_mime_type_document = 2131953053;

    public static int fenvaro_mime_type_file = 2131953054;

    public static int fenvaro_mime_type_file_ext = 2131953055;

    public static int fenvaro_mime_type_folder = 2131953056;

    public static int fenvaro_mime_type_image = 2131953057;

    public static int fenvaro_mime_type_video = 2131953058;

    public static int fenvaro_mime_type_video_ext = 2131953059;

    public static int fenvaro_mimetype = 2131953060;

    public static int fenvaro_minute = 2131953061;

    public static int fenvaro_minutes = 2131953062;

    public static int fenvaro_mismatchPin = 2131953063;

    public static int fenvaro_missing_title = 2131953064;

    public static int fenvaro_mobile_data_status = 2131953065;

    public static int fenvaro_more_about_app_pro = 2131953066;

    public static int fenvaro_more_label = 2131953067;

    public static int fenvaro_more_options = 2131953068;

    public static int fenvaro_most_pop_apps_today = 2131953069;

    public static int fenvaro_move_failure_message = 2131953070;

    public static int fenvaro_move_failure_title = 2131953071;

    public static int fenvaro_move_item_error = 2131953072;

    public static int fenvaro_move_selection = 2131953073;

    public static int fenvaro_move_success_message = 2131953074;

    public static int fenvaro_move_success_title = 2131953075;

    public static int fenvaro_moveing_title = 2131953076;

    public static int fenvaro_moving_specific_title = 2131953077;

    public static int fenvaro_msgs_cant_create_console = 2131953078;

    public static int fenvaro_msgs_console_alloc_failure = 2131953079;

    public static int fenvaro_msgs_history_empty = 2131953080;

    public static int fenvaro_msgs_history_unknown = 2131953081;

    public static int fenvaro_msgs_no_disk_space = 2131953082;

    public static int fenvaro_msgs_operation_can_not_be_cancelled = 2131953083;

    public static int fenvaro_msgs_operation_failure = 2131953084;

    public static int fenvaro_msgs_operation_timeout = 2131953085;

    public static int fenvaro_msgs_push_again_to_exit = 2131953086;

    public static int fenvaro_msgs_settings_save_failure = 2131953087;

    public static int fenvaro_msgs_success = 2131953088;

    public static int fenvaro_msgs_unknown = 2131953089;

    public static int fenvaro_music_cutter = 2131953090;

    public static int fenvaro_music_cutter_v1_desc = 2131953091;

    public static int fenvaro_music_eq_app_name = 2131953092;

    public static int fenvaro_music_eq_maximum_short = 2131953093;

    public static int fenvaro_music_eq_minimum_short = 2131953094;

    public static int fenvaro_music_eq_no_content = 2131953095;

    public static int fenvaro_music_eq_pref_import = 2131953096;

    public static int fenvaro_music_eq_sensor = 2131953097;

    public static int fenvaro_music_eq_show_opts = 2131953098;

    public static int fenvaro_music_library = 2131953099;

    public static int fenvaro_music_player_v1_desc = 2131953100;

    public static int fenvaro_music_player_v2_desc = 2131953101;

    public static int fenvaro_music_player_v3_desc = 2131953102;

    public static int fenvaro_music_player_v4_desc = 2131953103;

    public static int fenvaro_mute_button_desc = 2131953104;

    public static int fenvaro_my_filter = 2131953105;

    public static int fenvaro_my_music = 2131953106;

    public static int fenvaro_never = 2131953107;

    /**
     * The trailing underscore is part of the name. This field holds 2131953108 and, as the prefix
     * of new_notification, new_password, new_project and new_sms_notification, sorts ahead of
     * them; those four take 2131953109 to 2131953112.
     */
    public static int fenvaro_new_ = 2131953108;

    public static int fenvaro_new_notification = 2131953109;

    public static int fenvaro_new_password = 2131953110;

    public static int fenvaro_new_project = 2131953111;

    public static int fenvaro_new_sms_notification = 2131953112;

    public static int fenvaro_next = 2131953113;

    public static int fenvaro_next_track = 2131953114;

    /**
     * Prefix of every name through fenvaro_no_videos, so it comes first at 2131953115.
     * fenvaro_noApplications follows at 2131953116 because 'A' (65) precedes '_' (95). The sixteen
     * no_ names run 2131953117 to 2131953132, and fenvaro_noon follows at 2131953133 since 'o'
     * (111) comes after '_'.
     */
    public static int fenvaro_no = 2131953115;

    public static int fenvaro_noApplications = 2131953116;

    public static int fenvaro_no_audio_files = 2131953117;

    public static int fenvaro_no_effect = 2131953118;

    public static int fenvaro_no_external_storage = 2131953119;

    public static int fenvaro_no_external_storage_title = 2131953120;

    public static int fenvaro_no_file_chosen = 2131953121;

    public static int fenvaro_no_info = 2131953122;

    public static int fenvaro_no_location = 2131953123;

    public static int fenvaro_no_matches = 2131953124;

    public static int fenvaro_no_network = 2131953125;

    public static int fenvaro_no_photos_or_videos = 2131953126;

    public static int fenvaro_no_recent_tasks = 2131953127;

    public static int fenvaro_no_service = 2131953128;

    public static int fenvaro_no_such_item = 2131953129;

    public static int fenvaro_no_thanks = 2131953130;

    public static int fenvaro_no_tracks = 2131953131;

    public static int fenvaro_no_videos = 2131953132;

    public static int fenvaro_noon = 2131953133;

    public static int fenvaro_normal = 2131953134;

    public static int fenvaro_not_available = 2131953135;

    public static int fenvaro_not_recognized = 2131953136;

    public static int fenvaro_note = 2131953137;

    public static int fenvaro_note_v1_desc = 2131953138;

    public static int fenvaro_now_string_shortest = 2131953139;

    public static int fenvaro_old_password = 2131953140;

    public static int fenvaro_older = 2131953141;

    public static int fenvaro_on = 2131953142;

    public static int fenvaro_oneMonthDurationPast = 2131953143;

    public static int fenvaro_oom_tip = 2131953144;

    public static int fenvaro_opacity = 2131953145;

    public static int fenvaro_open = 2131953146;

    public static int fenvaro_open_from = 2131953147;

    public static int fenvaro_open_from_photos = 2131953148;

    public static int fenvaro_open_image_failed_hint = 2131953149;

    public static int fenvaro_open_on_phone = 2131953150;

    public static int fenvaro_open_selected_url = 2131953151;

    public static int fenvaro_open_settings_1 = 2131953152;

    public static int fenvaro_optimizing_storage = 2131953153;

    public static int fenvaro_options = 2131953154;

    public static int fenvaro_orientation = 2131953155;

    public static int fenvaro_other = 2131953156;

    public static int fenvaro_other_app_recording = 2131953157;

    public static int fenvaro_overwrite = 2131953158;

    public static int fenvaro_passwd_at_least_length = 2131953159;

    public static int fenvaro_passwd_do_not_match = 2131953160;

    public static int fenvaro_password = 2131953161;

    public static int fenvaro_passwordIncorrect = 2131953162;

    public static int fenvaro_password_instructions = 2131953163;

    public static int fenvaro_password_unlock = 2131953164;

    public static int fenvaro_paste = 2131953165;

    public static int fenvaro_paste_as_plain_text = 2131953166;

    public static int fenvaro_paste_selection = 2131953167;

    public static int fenvaro_path = 2131953168;

    public static int fenvaro_pattern = 2131953169;

    public static int fenvaro_pattern_cleared = 2131953170;

    public static int fenvaro_pattern_detected = 2131953171;

    public static int fenvaro_pattern_instructions = 2131953172;

    public static int fenvaro_pattern_start = 2131953173;

    public static int fenvaro_pattern_unlock = 2131953174;

    public static int fenvaro_pause_description = 2131953175;

    public static int fenvaro_pdf_scanner = 2131953176;

    public static int fenvaro_pdf_scanner_v1_desc = 2131953177;

    /**
     * The perm names sort by the letters after "perm". permdesc_ comes first (2131953178 to
     * 2131953191), then permgroupdesc_, permgrouplab_, permgrouprequest_,
     * permgrouprequestdetail_location (2131953212), permission_read_external_storage (2131953213)
     * and permissions (2131953214), and finally permlab_ (2131953215 to 2131953228). So
     * permdesc_wakeLock (2131953190) and permlab_wakeLock (2131953227) sit far apart.
     */
    public static int fenvaro_permdesc_audioWrite = 2131953178;

    public static int fenvaro_permdesc_imagesWrite = 2131953179;

    public static int fenvaro_permdesc_install_shortcut = 2131953180;

    public static int fenvaro_permdesc_readCalendar = 2131953181;

    public static int fenvaro_permdesc_runInBackground = 2131953182;

    public static int fenvaro_permdesc_setWallpaper = 2131953183;

    public static int fenvaro_permdesc_setWallpaperHints = 2131953184;

    public static int fenvaro_permdesc_systemAlertWindow = 2131953185;

    public static int fenvaro_permdesc_uninstall_shortcut = 2131953186;

    public static int fenvaro_permdesc_useDataInBackground = 2131953187;

    public static int fenvaro_permdesc_vibrate = 2131953188;

    public static int fenvaro_permdesc_videoWrite = 2131953189;

    public static int fenvaro_permdesc_wakeLock = 2131953190;

    public static int fenvaro_permdesc_writeContacts = 2131953191;

    public static int fenvaro_permgroupdesc_calendar = 2131953192;

    public static int fenvaro_permgroupdesc_calllog = 2131953193;

    public static int fenvaro_permgroupdesc_camera = 2131953194;

    public static int fenvaro_permgroupdesc_contacts = 2131953195;

    public static int fenvaro_permgroupdesc_location = 2131953196;

    public static int fenvaro_permgroupdesc_microphone = 2131953197;

    public static int fenvaro_permgroupdesc_sms = 2131953198;

    public static int fenvaro_permgroupdesc_storage = 2131953199;

    public static int fenvaro_permgrouplab_calllog = 2131953200;

    public static int fenvaro_permgrouplab_location = 2131953201;

    public static int fenvaro_permgrouplab_microphone = 2131953202;

    public static int fenvaro_permgrouprequest_calendar = 2131953203;

    public static int fenvaro_permgrouprequest_calllog = 2131953204;

    public static int fenvaro_permgrouprequest_camera = 2131953205;

    public static int fenvaro_permgrouprequest_contacts = 2131953206;

    public static int fenvaro_permgrouprequest_location = 2131953207;

    public static int fenvaro_permgrouprequest_microphone = 2131953208;

    public static int fenvaro_permgrouprequest_phone = 2131953209;

    public static int fenvaro_permgrouprequest_sms = 2131953210;

    public static int fenvaro_permgrouprequest_storage = 2131953211;

    /**
     * Follows all nine permgrouprequest_ names (2131953203 to 2131953211). "request_" and
     * "requestd" split at '_' (95) against 'd' (100).
     */
    public static int fenvaro_permgrouprequestdetail_location = 2131953212;

    public static int fenvaro_permission_read_external_storage = 2131953213;

    public static int fenvaro_permissions = 2131953214;

    public static int fenvaro_permlab_audioWrite = 2131953215;

    public static int fenvaro_permlab_camera = 2131953216;

    public static int fenvaro_permlab_getTasks = 2131953217;

    public static int fenvaro_permlab_imagesWrite = 2131953218;

    public static int fenvaro_permlab_install_shortcut = 2131953219;

    public static int fenvaro_permlab_readCalendar = 2131953220;

    public static int fenvaro_permlab_runInBackground = 2131953221;

    public static int fenvaro_permlab_setWallpaperHints = 2131953222;

    public static int fenvaro_permlab_systemAlertWindow = 2131953223;

    public static int fenvaro_permlab_uninstall_shortcut = 2131953224;

    public static int fenvaro_permlab_useDataInBackground = 2131953225;

    public static int fenvaro_permlab_videoWrite = 2131953226;

    public static int fenvaro_permlab_wakeLock = 2131953227;

    public static int fenvaro_permlab_writeContacts = 2131953228;

    public static int fenvaro_petabyteShort = 2131953229;

    public static int fenvaro_phone = 2131953230;

    public static int fenvaro_photo = 2131953231;

    public static int fenvaro_photo_collage = 2131953232;

    public static int fenvaro_photo_collage_v1_desc = 2131953233;

    public static int fenvaro_photo_collage_v2_desc = 2131953234;

    public static int fenvaro_photo_collage_v3_desc = 2131953235;

    public static int fenvaro_photo_collage_v4_desc = 2131953236;

    public static int fenvaro_photo_editor_v1_desc = 2131953237;

    public static int fenvaro_photo_editor_v2_desc = 2131953238;

    public static int fenvaro_photo_editor_v3_desc = 2131953239;

    public static int fenvaro_photo_editor_v4_desc = 2131953240;

    public static int fenvaro_photo_editor_v5_desc = 2131953241;

    public static int fenvaro_photo_gallery = 2131953242;

    public static int fenvaro_photo_gallery_v1_desc = 2131953243;

    public static int fenvaro_photo_gallery_v2_desc = 2131953244;

    public static int fenvaro_photo_gallery_v3_desc = 2131953245;

    public static int fenvaro_photo_gallery_v4_desc = 2131953246;

    public static int fenvaro_photo_grid = 2131953247;

    public static int fenvaro_photo_grid_v1_desc = 2131953248;

    public static int fenvaro_photo_grid_v2_desc = 2131953249;

    public static int fenvaro_photo_grid_v3_desc = 2131953250;

    public static int fenvaro_photo_grid_v4_desc = 2131953251;

    public static int fenvaro_photos_setwallpaper_setas_wallpaper = 2131953252;

    public static int fenvaro_picture_format = 2131953253;

    public static int fenvaro_picture_quality = 2131953254;

    public static int fenvaro_pin_change = 2131953255;

    public static int fenvaro_pin_message = 2131953256;

    public static int fenvaro_pin_unlock = 2131953257;

    public static int fenvaro_pinch_zoom_in = 2131953258;

    public static int fenvaro_play_description = 2131953259;

    public static int fenvaro_please_wait = 2131953260;

    public static int fenvaro_poor_internet_connection = 2131953261;

    public static int fenvaro_popular = 2131953262;

    public static int fenvaro_prev_track = 2131953263;

    public static int fenvaro_previous = 2131953264;

    public static int fenvaro_print = 2131953265;

    public static int fenvaro_privacity = 2131953266;

    public static int fenvaro_pro_one_time_purchase = 2131953267;

    public static int fenvaro_pro_purchased_info = 2131953268;

    public static int fenvaro_pro_restore_not_purchased = 2131953269;

    public static int fenvaro_pro_subscription_details = 2131953270;

    public static int fenvaro_processing_hint = 2131953271;

    public static int fenvaro_processing_progress_title = 2131953272;

    public static int fenvaro_project_name = 2131953273;

    public static int fenvaro_properties = 2131953274;

    public static int fenvaro_puk_enter_pin_hint = 2131953275;

    public static int fenvaro_purchase_failed = 2131953276;

    public static int fenvaro_purchase_failed_tile = 2131953277;

    public static int fenvaro_pwd_change = 2131953278;

    public static int fenvaro_qrcode_barcode_scanner = 2131953279;

    public static int fenvaro_qrcode_barcode_scanner_v1_desc = 2131953280;

    public static int fenvaro_quality = 2131953281;

    public static int fenvaro_quality_high = 2131953282;

    public static int fenvaro_quality_low = 2131953283;

    public static int fenvaro_quality_standard = 2131953284;

    /**
     * fenvaro_rate (2131953285), fenvaro_rate_ (2131953286) and fenvaro_rate_dislike (2131953287)
     * differ only in what follows "rate". Each is a prefix of the next, so they take consecutive
     * values, and the bare trailing underscore makes fenvaro_rate_ a field of its own.
     */
    public static int fenvaro_rate = 2131953285;

    public static int fenvaro_rate_ = 2131953286;

    public static int fenvaro_rate_dislike = 2131953287;

    public static int fenvaro_rate_feedback_message = 2131953288;

    public static int fenvaro_rate_hate_it = 2131953289;

    public static int fenvaro_rate_it_is_ok = 2131953290;

    public static int fenvaro_rate_later = 2131953291;

    public static int fenvaro_rate_like = 2131953292;

    public static int fenvaro_rate_like_it = 2131953293;

    public static int fenvaro_rate_love_it = 2131953294;

    public static int fenvaro_rate_not_like = 2131953295;

    public static int fenvaro_rate_on_apps_store = 2131953296;

    public static int fenvaro_rate_review_message = 2131953297;

    public static int fenvaro_ratio = 2131953298;

    public static int fenvaro_read_only = 2131953299;

    public static int fenvaro_really_delete = 2131953300;

    public static int fenvaro_reboot = 2131953301;

    public static int fenvaro_recent = 2131953302;

    public static int fenvaro_recent_tasks = 2131953303;

    public static int fenvaro_recommend = 2131953304;

    public static int fenvaro_record = 2131953305;

    public static int fenvaro_recordAudio = 2131953306;

    public static int fenvaro_recording = 2131953307;

    public static int fenvaro_redo = 2131953308;

    public static int fenvaro_refresh = 2131953309;

    public static int fenvaro_registered = 2131953310;

    public static int fenvaro_remember = 2131953311;

    public static int fenvaro_remember_choice = 2131953312;

    public static int fenvaro_remember_selection = 2131953313;

    public static int fenvaro_remove = 2131953314;

    public static int fenvaro_remove_ads = 2131953315;

    public static int fenvaro_remove_ads_desc = 2131953316;

    public static int fenvaro_remove_all_ads = 2131953317;

    public static int fenvaro_remove_all_split_marks = 2131953318;

    public static int fenvaro_remove_image_question = 2131953319;

    public static int fenvaro_remove_item_error = 2131953320;

    public static int fenvaro_remove_title = 2131953321;

    public static int fenvaro_remove_watermark = 2131953322;

    public static int fenvaro_remove_watermark_ad = 2131953323;

    public static int fenvaro_remove_watermark_ad_2 = 2131953324;

    public static int fenvaro_remove_watermark_and_ads = 2131953325;

    public static int fenvaro_remove_watermark_and_ads_des = 2131953326;

    public static int fenvaro_remove_watermark_buy = 2131953327;

    public static int fenvaro_removed = 2131953328;

    public static int fenvaro_removed_notification_title = 2131953329;

    public static int fenvaro_rename = 2131953330;

    public static int fenvaro_repeat = 2131953331;

    public static int fenvaro_repeat_passwd = 2131953332;

    public static int fenvaro_replace = 2131953333;

    public static int fenvaro_report = 2131953334;

    public static int fenvaro_request_record_rationale = 2131953335;

    public static int fenvaro_request_storage_rationale = 2131953336;

    public static int fenvaro_requesting_space = 2131953337;

    public static int fenvaro_reselect = 2131953338;

    public static int fenvaro_reset = 2131953339;

    public static int fenvaro_reset_all = 2131953340;

    public static int fenvaro_reset_passwd = 2131953341;

    public static int fenvaro_reset_theme_color_scheme = 2131953342;

    public static int fenvaro_restarting_hint = 2131953343;

    public static int fenvaro_restore = 2131953344;

    public static int fenvaro_restore_default = 2131953345;

    public static int fenvaro_restore_failed = 2131953346;

    public static int fenvaro_restore_success = 2131953347;

    public static int fenvaro_restr_pin_confirm_pin = 2131953348;

    public static int fenvaro_restr_pin_enter_new_pin = 2131953349;

    public static int fenvaro_restr_pin_enter_old_pin = 2131953350;

    public static int fenvaro_restr_pin_error_doesnt_match = 2131953351;

    public static int fenvaro_restr_pin_error_too_short = 2131953352;

    public static int fenvaro_result = 2131953353;

    public static int fenvaro_results_page_save_complete = 2131953354;

    public static int fenvaro_returnapp_tip = 2131953355;

    public static int fenvaro_revoke = 2131953356;

    public static int fenvaro_rew_description = 2131953357;

    public static int fenvaro_ringtone_cutter = 2131953358;

    public static int fenvaro_ringtone_cutter_v1_desc = 2131953359;

    public static int fenvaro_ringtone_set = 2131953360;

    public static int fenvaro_ringtones = 2131953361;

    public static int fenvaro_rotate = 2131953362;

    public static int fenvaro_rotate90 = 2131953363;

    public static int fenvaro_rotate_left = 2131953364;

    public static int fenvaro_rotate_right = 2131953365;

    public static int fenvaro_rule_name_combination = 2131953366;

    public static int fenvaro_safe_media_volume_warning = 2131953367;

    public static int fenvaro_saturation = 2131953368;

    public static int fenvaro_save = 2131953369;

    public static int fenvaro_save_all = 2131953370;

    public static int fenvaro_save_and_exit = 2131953371;

    public static int fenvaro_save_before_exit = 2131953372;

    public static int fenvaro_save_image = 2131953373;

    public static int fenvaro_save_image_failed_hint = 2131953374;

    public static int fenvaro_save_notnow = 2131953375;

    public static int fenvaro_save_success_hint = 2131953376;

    /**
     * Holds 2131953377. This name and save_title_with_3types (2131953378) come before
     * save_title_with_type (2131953379) because digits precede lowercase letters.
     */
    public static int fenvaro_save_title_with_2types = 2131953377;

    public static int fenvaro_save_title_with_3types = 2131953378;

    public static int fenvaro_save_title_with_type = 2131953379;

    public static int fenvaro_save_video_failed_dlg_btn_retry = 2131953380;

    public static int fenvaro_save_video_failed_dlg_title = 2131953381;

    public static int fenvaro_saved = 2131953382;

    public static int fenvaro_scale = 2131953383;

    public static int fenvaro_scanning = 2131953384;

    public static int fenvaro_scanning_done = 2131953385;

    public static int fenvaro_scanning_hint = 2131953386;

    public static int fenvaro_screen_lock = 2131953387;

    public static int fenvaro_screen_locked = 2131953388;

    public static int fenvaro_screen_recorder = 2131953389;

    public static int fenvaro_screen_recorder_v1_desc = 2131953390;

    public static int fenvaro_screenshot = 2131953391;

    public static int fenvaro_sd_card_error = 2131953392;

    public static int fenvaro_sd_card_full_tip = 2131953393;

    public static int fenvaro_sd_card_space_needed_hint = 2131953394;

    public static int fenvaro_sd_card_space_not_enough_hint = 2131953395;

    public static int fenvaro_search = 2131953396;

    public static int fenvaro_search_error_msg = 2131953397;

    public static int fenvaro_search_hint = 2131953398;

    public static int fenvaro_search_no_results_msg = 2131953399;

    public static int fenvaro_search_options = 2131953400;

    public static int fenvaro_search_query = 2131953401;

    public static int fenvaro_search_result_name = 2131953402;

    public static int fenvaro_search_results = 2131953403;

    public static int fenvaro_search_terms = 2131953404;

    public static int fenvaro_searching = 2131953405;

    public static int fenvaro_searching_for_service = 2131953406;

    public static int fenvaro_searching_in_progress = 2131953407;

    public static int fenvaro_second = 2131953408;

    public static int fenvaro_seconds = 2131953409;

    public static int fenvaro_see_all = 2131953410;

    public static int fenvaro_see_more_buttons = 2131953411;

    /**
     * fenvaro_select (2131953412) is followed by selectAll (2131953413) and selectText
     * (2131953414) before select_all (2131953415), because capitals precede '_'. selectAll and
     * select_all are distinct fields one apart.
     */
    public static int fenvaro_select = 2131953412;

    public static int fenvaro_selectAll = 2131953413;

    public static int fenvaro_selectText = 2131953414;

    public static int fenvaro_select_all = 2131953415;

    public static int fenvaro_select_day = 2131953416;

    public static int fenvaro_select_hours = 2131953417;

    public static int fenvaro_select_minutes = 2131953418;

    public static int fenvaro_select_one_to_edit = 2131953419;

    public static int fenvaro_select_year = 2131953420;

    public static int fenvaro_selfie_camera = 2131953421;

    public static int fenvaro_selfie_camera_v1_desc = 2131953422;

    public static int fenvaro_selfie_camera_v2_desc = 2131953423;

    public static int fenvaro_selfie_camera_v3_desc = 2131953424;

    public static int fenvaro_selfie_camera_v4_desc = 2131953425;

    public static int fenvaro_send = 2131953426;

    public static int fenvaro_sendText = 2131953427;

    public static int fenvaro_send_feedback = 2131953428;

    public static int fenvaro_send_selection = 2131953429;

    public static int fenvaro_sending = 2131953430;

    public static int fenvaro_sendwith = 2131953431;

    public static int fenvaro_sequence_in_set = 2131953432;

    public static int fenvaro_serviceDisabled = 2131953433;

    public static int fenvaro_serviceEnabled = 2131953434;

    public static int fenvaro_serviceEnabledFor = 2131953435;

    public static int fenvaro_serviceNotProvisioned = 2131953436;

    public static int fenvaro_setAlarm = 2131953437;

    public static int fenvaro_setWallpaper = 2131953438;

    public static int fenvaro_set_as = 2131953439;

    public static int fenvaro_set_image = 2131953440;

    public static int fenvaro_set_theme = 2131953441;

    public static int fenvaro_set_time_title = 2131953442;

    /**
     * The fourteen fenvaro_setting_ names hold 2131953443 to 2131953456. They come before
     * fenvaro_settings at 2131953457 because '_' (95) precedes 's' (115).
     */
    public static int fenvaro_setting_faq_title = 2131953443;

    public static int fenvaro_setting_feedback_title = 2131953444;

    public static int fenvaro_setting_follow_us = 2131953445;

    public static int fenvaro_setting_language_title = 2131953446;

    public static int fenvaro_setting_legal_title = 2131953447;

    public static int fenvaro_setting_more_app_title = 2131953448;

    public static int fenvaro_setting_privacypolicy_title = 2131953449;

    public static int fenvaro_setting_rate5star_des = 2131953450;

    public static int fenvaro_setting_rate5star_title = 2131953451;

    public static int fenvaro_setting_restore = 2131953452;

    public static int fenvaro_setting_savepath_title = 2131953453;

    public static int fenvaro_setting_share_title = 2131953454;

    public static int fenvaro_setting_thankyou_title = 2131953455;

    public static int fenvaro_setting_wallpaper = 2131953456;

    public static int fenvaro_settings = 2131953457;

    public static int fenvaro_setup = 2131953458;

    public static int fenvaro_share_with = 2131953459;

    public static int fenvaro_share_with_application = 2131953460;

    public static int fenvaro_sharing_and_desc = 2131953461;

    public static int fenvaro_sharpness = 2131953462;

    public static int fenvaro_shop = 2131953463;

    /**
     * Holds 2131953464, one below short_format_mm_ss. After "format_", 'h' precedes 'm'.
     */
    public static int fenvaro_short_format_h_mm_ss = 2131953464;

    public static int fenvaro_short_format_mm_ss = 2131953465;

    public static int fenvaro_short_preview = 2131953466;

    public static int fenvaro_shortcut_restore_unknown_issue = 2131953467;

    public static int fenvaro_show_all_items = 2131953468;

    public static int fenvaro_show_on_map = 2131953469;

    public static int fenvaro_show_read_video_ad_dlg_content = 2131953470;

    public static int fenvaro_show_read_video_ad_for_this_time = 2131953471;

    public static int fenvaro_show_tags_dlg_btn_history = 2131953472;

    public static int fenvaro_shuffle = 2131953473;

    public static int fenvaro_sigin_in = 2131953474;

    public static int fenvaro_silent_mode = 2131953475;

    public static int fenvaro_simple = 2131953476;

    public static int fenvaro_size = 2131953477;

    /**
     * fenvaro_skip holds 2131953478 and co_skip 2131952357. skip_to_next_item and
     * skip_to_previous_item follow this field at 2131953479 and 2131953480.
     */
    public static int fenvaro_skip = 2131953478;

    public static int fenvaro_skip_to_next_item = 2131953479;

    public static int fenvaro_skip_to_previous_item = 2131953480;

    public static int fenvaro_slide_unlock = 2131953481;

    public static int fenvaro_sms = 2131953482;

    public static int fenvaro_songs = 2131953483;

    public static int fenvaro_sorry = 2131953484;

    public static int fenvaro_sort_by = 2131953485;

    /**
     * Six sort_by_ names pair each key with _asc then _desc in consecutive values: date at
     * 2131953486 and 2131953487, name at 2131953488 and 2131953489, type at 2131953490 and
     * 2131953491. "asc" precedes "desc".
     */
    public static int fenvaro_sort_by_date_asc = 2131953486;

    public static int fenvaro_sort_by_date_desc = 2131953487;

    public static int fenvaro_sort_by_name_asc = 2131953488;

    public static int fenvaro_sort_by_name_desc = 2131953489;

    public static int fenvaro_sort_by_type_asc = 2131953490;

    public static int fenvaro_sort_by_type_desc = 2131953491;

    public static int fenvaro_sorting = 2131953492;

    public static int fenvaro_sound_effects = 2131953493;

    public static int fenvaro_sound_meter = 2131953494;

    public static int fenvaro_sound_meter_v1_desc = 2131953495;

    public static int fenvaro_sound_off = 2131953496;

    public static int fenvaro_sound_off_label = 2131953497;

    public static int fenvaro_sound_on = 2131953498;

    public static int fenvaro_sound_on_label = 2131953499;

    public static int fenvaro_sound_recorder = 2131953500;

    public static int fenvaro_sound_recorder_v1_desc = 2131953501;

    public static int fenvaro_space_shortcut_label = 2131953502;

    public static int fenvaro_special_offer = 2131953503;

    public static int fenvaro_start = 2131953504;

    public static int fenvaro_start_over = 2131953505;

    public static int fenvaro_status_scanning = 2131953506;

    public static int fenvaro_stay_on_this_page = 2131953507;

    public static int fenvaro_sticker_camera = 2131953508;

    public static int fenvaro_sticker_camera_v1_desc = 2131953509;

    public static int fenvaro_sticker_camera_v2_desc = 2131953510;

    public static int fenvaro_sticker_camera_v3_desc = 2131953511;

    public static int fenvaro_sticker_camera_v4_desc = 2131953512;

    public static int fenvaro_sticker_text = 2131953513;

    public static int fenvaro_stickers = 2131953514;

    public static int fenvaro_stop_description = 2131953515;

    public static int fenvaro_storage = 2131953516;

    public static int fenvaro_storage_options = 2131953517;

    public static int fenvaro_storage_sd_card = 2131953518;

    public static int fenvaro_storage_volumes = 2131953519;

    public static int fenvaro_strength = 2131953520;

    public static int fenvaro_submit = 2131953521;

    public static int fenvaro_subscription_detail = 2131953522;

    public static int fenvaro_subscription_terms = 2131953523;

    public static int fenvaro_subscription_title = 2131953524;

    public static int fenvaro_suspended = 2131953525;

    public static int fenvaro_swap = 2131953526;

    public static int fenvaro_tab_photos = 2131953527;

    public static int fenvaro_tags = 2131953528;

    public static int fenvaro_take_photo = 2131953529;

    public static int fenvaro_take_video = 2131953530;

    public static int fenvaro_tap_for_details = 2131953531;

    public static int fenvaro_tap_to_enable = 2131953532;

    public static int fenvaro_tap_to_view_files = 2131953533;

    public static int fenvaro_template = 2131953534;

    public static int fenvaro_terabyteShort = 2131953535;

    public static int fenvaro_terms_of_use = 2131953536;

    public static int fenvaro_text = 2131953537;

    public static int fenvaro_textSelection = 2131953538;

    /**
     * fenvaro_text_copied holds 2131953539 and co_text_copied 2131952417. The field between this
     * one and fenvaro_text, fenvaro_textSelection at 2131953538, sits there because 'S' (83)
     * precedes '_' (95).
     */
    public static int fenvaro_text_copied = 2131953539;

    public static int fenvaro_text_spacing = 2131953540;

    public static int fenvaro_themes = 2131953541;

    public static int fenvaro_themes_confirmation = 2131953542;

    public static int fenvaro_time = 2131953543;

    public static int fenvaro_time_input_error = 2131953544;

    public static int fenvaro_title = 2131953545;

    public static int fenvaro_title_activity_filter_show = 2131953546;

    public static int fenvaro_tooManyDeletesNotificationDesc = 2131953547;

    public static int fenvaro_tooManyRequests = 2131953548;

    public static int fenvaro_too_many_failed_attempts_countdown = 2131953549;

    public static int fenvaro_too_many_failed_attempts_dialog_message = 2131953550;

    public static int fenvaro_too_many_failed_password_attempts_dialog_message = 2131953551;

    public static int fenvaro_too_many_failed_pin_attempts_dialog_message = 2131953552;

    public static int fenvaro_tooltip = 2131953553;

    public static int fenvaro_total = 2131953554;

    public static int fenvaro_total_prefix = 2131953555;

    public static int fenvaro_trim_action = 2131953556;

    public static int fenvaro_try_again = 2131953557;

    public static int fenvaro_try_again_hint = 2131953558;

    public static int fenvaro_try_again_later = 2131953559;

    public static int fenvaro_try_to_set_local_available_offline = 2131953560;

    public static int fenvaro_turn_on = 2131953561;

    public static int fenvaro_type = 2131953562;

    public static int fenvaro_type_in_time = 2131953563;

    public static int fenvaro_type_something = 2131953564;

    public static int fenvaro_uncategorized = 2131953565;

    public static int fenvaro_undo = 2131953566;

    public static int fenvaro_undo_deletes = 2131953567;

    public static int fenvaro_unknown = 2131953568;

    public static int fenvaro_unlock_all_features = 2131953569;

    public static int fenvaro_unlock_for_free = 2131953570;

    public static int fenvaro_unlock_for_sticker_tip = 2131953571;

    public static int fenvaro_unlock_label = 2131953572;

    public static int fenvaro_unsupported = 2131953573;

    public static int fenvaro_unsupported_image = 2131953574;

    public static int fenvaro_unsupported_notification_title = 2131953575;

    public static int fenvaro_untagged = 2131953576;

    public static int fenvaro_untitled = 2131953577;

    public static int fenvaro_update = 2131953578;

    public static int fenvaro_update_prepare_hint = 2131953579;

    public static int fenvaro_updates = 2131953580;

    public static int fenvaro_use = 2131953581;

    public static int fenvaro_use_a_different_app = 2131953582;

    public static int fenvaro_use_as_phone_ringtone = 2131953583;

    public static int fenvaro_use_as_ringtone = 2131953584;

    public static int fenvaro_use_recent = 2131953585;

    public static int fenvaro_user_setting = 2131953586;

    public static int fenvaro_username = 2131953587;

    public static int fenvaro_value = 2131953588;

    public static int fenvaro_version_info = 2131953589;

    public static int fenvaro_versions = 2131953590;

    public static int fenvaro_vibrate = 2131953591;

    public static int fenvaro_video_editor_v1_desc = 2131953592;

    public static int fenvaro_video_editor_v2_desc = 2131953593;

    public static int fenvaro_video_editor_v3_desc = 2131953594;

    public static int fenvaro_video_editor_v4_desc = 2131953595;

    public static int fenvaro_video_error_unknown = 2131953596;

    public static int fenvaro_video_invalid_progressive_playback = 2131953597;

    public static int fenvaro_video_maker = 2131953598;

    public static int fenvaro_video_maker_v1_desc = 2131953599;

    public static int fenvaro_video_maker_v2_desc = 2131953600;

    public static int fenvaro_video_maker_v3_desc = 2131953601;

    public static int fenvaro_video_maker_v4_desc = 2131953602;

    public static int fenvaro_video_not_support_reasons_one = 2131953603;

    public static int fenvaro_video_not_support_reasons_two = 2131953604;

    public static int fenvaro_video_not_support_title_one = 2131953605;

    public static int fenvaro_video_not_support_title_two = 2131953606;

    public static int fenvaro_video_player = 2131953607;

    public static int fenvaro_video_player_v1_desc = 2131953608;

    public static int fenvaro_video_player_v2_desc = 2131953609;

    public static int fenvaro_video_player_v3_desc = 2131953610;

    public static int fenvaro_video_player_v4_desc = 2131953611;

    /**
     * Ends a 615-field run that began at fenvaro_level0. fenvaro_video_text_quantity_limit_hint
     * holds 2131953614, so 2131953613 belongs to no field.
     */
    public static int fenvaro_video_problem = 2131953612;

    /**
     * Starts the last fenvaro_ run, 63 fields through fenvaro_zoom_selection at 2131953676,
     * climbing by one per field.
     */
    public static int fenvaro_video_text_quantity_limit_hint = 2131953614;

    public static int fenvaro_view = 2131953615;

    public static int fenvaro_viewing_full_screen = 2131953616;

    public static int fenvaro_volume = 2131953617;

    public static int fenvaro_volume_boost = 2131953618;

    public static int fenvaro_volume_boost_v1_desc = 2131953619;

    public static int fenvaro_volume_boost_v2_desc = 2131953620;

    public static int fenvaro_volume_boost_v3_desc = 2131953621;

    public static int fenvaro_volume_boost_v4_desc = 2131953622;

    /**
     * Holds 2131953623, 363 above fenvaro_please_wait at 2131953260. The same two words in the
     * other order give a separate field in a different place.
     */
    public static int fenvaro_wait_please = 2131953623;

    public static int fenvaro_waiting_copying = 2131953624;

    public static int fenvaro_waiting_deleting = 2131953625;

    public static int fenvaro_waiting_moving = 2131953626;

    public static int fenvaro_waiting_performing_opteration = 2131953627;

    public static int fenvaro_wallpaper = 2131953628;

    public static int fenvaro_wallpaper_label = 2131953629;

    public static int fenvaro_wallpaper_v1_desc = 2131953630;

    public static int fenvaro_warning = 2131953631;

    public static int fenvaro_weather = 2131953632;

    public static int fenvaro_weather_forecast = 2131953633;

    public static int fenvaro_weather_forecast_v1_desc = 2131953634;

    public static int fenvaro_weather_forecast_v2_desc = 2131953635;

    public static int fenvaro_weather_forecast_v3_desc = 2131953636;

    public static int fenvaro_weather_forecast_v4_desc = 2131953637;

    public static int fenvaro_weather_radar = 2131953638;

    public static int fenvaro_weather_radar_v1_desc = 2131953639;

    public static int fenvaro_weather_radar_v2_desc = 2131953640;

    public static int fenvaro_weather_radar_v3_desc = 2131953641;

    public static int fenvaro_weather_radar_v4_desc = 2131953642;

    public static int fenvaro_weather_v1_desc = 2131953643;

    public static int fenvaro_weather_v2_desc = 2131953644;

    public static int fenvaro_weather_v3_desc = 2131953645;

    public static int fenvaro_weather_v4_desc = 2131953646;

    public static int fenvaro_week = 2131953647;

    public static int fenvaro_weeks = 2131953648;

    public static int fenvaro_welcome_title = 2131953649;

    public static int fenvaro_what_using_battery = 2131953650;

    /**
     * The which names sort with capitals before '_': whichCompleteAction at 2131953651 through
     * whichShare at 2131953658, then which_apps_using_battery at 2131953659. whichEditWdithLabel
     * (2131953653) precedes whichEditWidth (2131953654) because 'd' comes before 'i'.
     */
    public static int fenvaro_whichCompleteAction = 2131953651;

    public static int fenvaro_whichEdit = 2131953652;

    public static int fenvaro_whichEditWdithLabel = 2131953653;

    public static int fenvaro_whichEditWidth = 2131953654;

    public static int fenvaro_whichOpenWith = 2131953655;

    public static int fenvaro_whichOpenWithLabel = 2131953656;

    public static int fenvaro_whichSendWith = 2131953657;

    public static int fenvaro_whichShare = 2131953658;

    public static int fenvaro_which_apps_using_battery = 2131953659;

    public static int fenvaro_widget = 2131953660;

    public static int fenvaro_widget_changed = 2131953661;

    public static int fenvaro_widget_deleted = 2131953662;

    public static int fenvaro_widget_empty_slot = 2131953663;

    public static int fenvaro_width = 2131953664;

    public static int fenvaro_wifi_only_summary = 2131953665;

    public static int fenvaro_wireless_display = 2131953666;

    public static int fenvaro_write_fail_reason_cancelled = 2131953667;

    public static int fenvaro_write_fail_reason_cannot_write = 2131953668;

    public static int fenvaro_wrong_password = 2131953669;

    public static int fenvaro_wrong_pattern = 2131953670;

    public static int fenvaro_wrong_pin_code = 2131953671;

    public static int fenvaro_year = 2131953672;

    public static int fenvaro_years = 2131953673;

    public static int fenvaro_yes = 2131953674;

    public static int fenvaro_your_feedback_useful = 2131953675;

    /**
     * Largest fenvaro_ value, 2131953676. error_a11y_label below holds 2131953680, so 2131953677
     * to 2131953679 belong to no field.
     */
    public static int fenvaro_zoom_selection = 2131953676;

    /**
     * Spelling order picks up again after the fenvaro_ block: the error_, exposed_ and fab_ names
     * hold 2131953680 to 2131953684. All 1074 fenvaro_ fields hold values below this one, even
     * though "error" sorts before "fenvaro".
     */
    public static int error_a11y_label = 2131953680;

    public static int error_icon_content_description = 2131953681;

    public static int exposed_dropdown_menu_content_description = 2131953682;

    public static int fab_transformation_scrim_behavior = 2131953683;

    /**
     * Last of five consecutive values, 2131953684. The next field holds 2131953708, so the 23
     * numbers 2131953685 through 2131953707 belong to no field.
     */
    public static int fab_transformation_sheet_behavior = 2131953684;

    /**
     * This field, icon_content_description and item_view_role_description hold 2131953708,
     * 2131953710 and 2131953712. 2131953709 and 2131953711 are held by no field.
     */
    public static int hide_bottom_view_on_scroll_behavior = 2131953708;

    public static int icon_content_description = 2131953710;

    public static int item_view_role_description = 2131953712;

    /**
     * Begins a 99-field run through mtrl_timepicker_confirm at 2131953811. The fifteen m3_ names
     * (2131953713 to 2131953727) come before the material_ ones because '3' (51) precedes 'a'
     * (97).
     */
    public static int m3_ref_typeface_brand_medium = 2131953713;

    public static int m3_ref_typeface_brand_regular = 2131953714;

    public static int m3_ref_typeface_plain_medium = 2131953715;

    public static int m3_ref_typeface_plain_regular = 2131953716;

    public static int m3_sys_motion_easing_emphasized = 2131953717;

    public static int m3_sys_motion_easing_emphasized_accelerate = 2131953718;

    public static int m3_sys_motion_easing_emphasized_decelerate = 2131953719;

    public static int m3_sys_motion_easing_emphasized_path_data = 2131953720;

    public static int m3_sys_motion_easing_legacy = 2131953721;

    public static int m3_sys_motion_easing_legacy_accelerate = 2131953722;

    public static int m3_sys_motion_easing_legacy_decelerate = 2131953723;

    public static int m3_sys_motion_easing_linear = 2131953724;

    public static int m3_sys_motion_easing_standard = 2131953725;

    public static int m3_sys_motion_easing_standard_accelerate = 2131953726;

    public static int m3_sys_motion_easing_standard_decelerate = 2131953727;

    public static int material_clock_display_divider = 2131953728;

    public static int material_clock_toggle_content_description = 2131953729;

    /**
     * Holds 2131953730, ahead of material_hour_selection (2131953731) and material_hour_suffix
     * (2131953732). '2' (50) precedes 's', and "se" precedes "su".
     */
    public static int material_hour_24h_suffix = 2131953730;

    public static int material_hour_selection = 2131953731;

    public static int material_hour_suffix = 2131953732;

    public static int material_minute_selection = 2131953733;

    public static int material_minute_suffix = 2131953734;

    /**
     * The material_motion_easing_ names (2131953735 to 2131953739) and the m3_sys_motion_easing_
     * names (2131953717 to 2131953727) share endings such as _linear but are separate fields.
     * m3_sys_motion_easing_linear holds 2131953724, and material_motion_easing_linear holds
     * 2131953738.
     */
    public static int material_motion_easing_accelerated = 2131953735;

    public static int material_motion_easing_decelerated = 2131953736;

    public static int material_motion_easing_emphasized = 2131953737;

    public static int material_motion_easing_linear = 2131953738;

    public static int material_motion_easing_standard = 2131953739;

    public static int material_slider_range_end = 2131953740;

    public static int material_slider_range_start = 2131953741;

    public static int material_slider_value = 2131953742;

    public static int material_timepicker_am = 2131953743;

    public static int material_timepicker_clock_mode_description = 2131953744;

    public static int material_timepicker_hour = 2131953745;

    public static int material_timepicker_minute = 2131953746;

    public static int material_timepicker_pm = 2131953747;

    public static int material_timepicker_select_time = 2131953748;

    public static int material_timepicker_text_input_mode_description = 2131953749;

    /**
     * The mtrl_ names run from 2131953750 to 2131953811. "mt" sorts after "ma", so they follow
     * every material_ name.
     */
    public static int mtrl_badge_numberless_content_description = 2131953750;

    /**
     * The icon_path_ names (2131953751 to 2131953754) come before the button path_ names
     * (2131953755 to 2131953758) because 'i' precedes 'p' after "button_".
     */
    public static int mtrl_checkbox_button_icon_path_checked = 2131953751;

    public static int mtrl_checkbox_button_icon_path_group_name = 2131953752;

    public static int mtrl_checkbox_button_icon_path_indeterminate = 2131953753;

    public static int mtrl_checkbox_button_icon_path_name = 2131953754;

    public static int mtrl_checkbox_button_path_checked = 2131953755;

    public static int mtrl_checkbox_button_path_group_name = 2131953756;

    public static int mtrl_checkbox_button_path_name = 2131953757;

    public static int mtrl_checkbox_button_path_unchecked = 2131953758;

    public static int mtrl_checkbox_state_description_checked = 2131953759;

    public static int mtrl_checkbox_state_description_indeterminate = 2131953760;

    public static int mtrl_checkbox_state_description_unchecked = 2131953761;

    public static int mtrl_chip_close_icon_content_description = 2131953762;

    public static int mtrl_exceed_max_badge_number_content_description = 2131953763;

    public static int mtrl_exceed_max_badge_number_suffix = 2131953764;

    /**
     * The 37 mtrl_picker_ fields hold 2131953765 to 2131953801. The a11y_ names lead because,
     * after the shared 'a', '1' (49) precedes the 'n' of announce.
     */
    public static int mtrl_picker_a11y_next_month = 2131953765;

    public static int mtrl_picker_a11y_prev_month = 2131953766;

    public static int mtrl_picker_announce_current_range_selection = 2131953767;

    public static int mtrl_picker_announce_current_selection = 2131953768;

    public static int mtrl_picker_announce_current_selection_none = 2131953769;

    public static int mtrl_picker_cancel = 2131953770;

    public static int mtrl_picker_confirm = 2131953771;

    public static int mtrl_picker_date_header_selected = 2131953772;

    public static int mtrl_picker_date_header_title = 2131953773;

    public static int mtrl_picker_date_header_unselected = 2131953774;

    public static int mtrl_picker_day_of_week_column_header = 2131953775;

    public static int mtrl_picker_end_date_description = 2131953776;

    public static int mtrl_picker_invalid_format = 2131953777;

    public static int mtrl_picker_invalid_format_example = 2131953778;

    public static int mtrl_picker_invalid_format_use = 2131953779;

    public static int mtrl_picker_invalid_range = 2131953780;

    public static int mtrl_picker_navigate_to_current_year_description = 2131953781;

    public static int mtrl_picker_navigate_to_year_description = 2131953782;

    public static int mtrl_picker_out_of_range = 2131953783;

    public static int mtrl_picker_range_header_only_end_selected = 2131953784;

    public static int mtrl_picker_range_header_only_start_selected = 2131953785;

    public static int mtrl_picker_range_header_selected = 2131953786;

    public static int mtrl_picker_range_header_title = 2131953787;

    public static int mtrl_picker_range_header_unselected = 2131953788;

    public static int mtrl_picker_save = 2131953789;

    public static int mtrl_picker_start_date_description = 2131953790;

    public static int mtrl_picker_text_input_date_hint = 2131953791;

    public static int mtrl_picker_text_input_date_range_end_hint = 2131953792;

    public static int mtrl_picker_text_input_date_range_start_hint = 2131953793;

    public static int mtrl_picker_text_input_day_abbr = 2131953794;

    public static int mtrl_picker_text_input_month_abbr = 2131953795;

    public static int mtrl_picker_text_input_year_abbr = 2131953796;

    public static int mtrl_picker_today_description = 2131953797;

    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131953798;

    public static int mtrl_picker_toggle_to_day_selection = 2131953799;

    public static int mtrl_picker_toggle_to_text_input_mode = 2131953800;

    public static int mtrl_picker_toggle_to_year_selection = 2131953801;

    public static int mtrl_switch_thumb_group_name = 2131953802;

    public static int mtrl_switch_thumb_path_checked = 2131953803;

    public static int mtrl_switch_thumb_path_morphing = 2131953804;

    public static int mtrl_switch_thumb_path_name = 2131953805;

    public static int mtrl_switch_thumb_path_pressed = 2131953806;

    public static int mtrl_switch_thumb_path_unchecked = 2131953807;

    public static int mtrl_switch_track_decoration_path = 2131953808;

    public static int mtrl_switch_track_path = 2131953809;

    public static int mtrl_timepicker_cancel = 2131953810;

    /**
     * Ends the 99-field run at 2131953811. password_toggle_content_description holds 2131953827,
     * so the fifteen numbers 2131953812 to 2131953826 belong to no field.
     */
    public static int mtrl_timepicker_confirm = 2131953811;

    /**
     * Precedes the four path_ names (2131953828 to 2131953831). "pas" and "pat" split at 's' (115)
     * against 't' (116).
     */
    public static int password_toggle_content_description = 2131953827;

    public static int path_password_eye = 2131953828;

    public static int path_password_eye_mask_strike_through = 2131953829;

    public static int path_password_eye_mask_visible = 2131953830;

    /**
     * Last of the path_ names at 2131953831. The next field holds 2131953860, so the 28 numbers
     * 2131953832 through 2131953859 belong to no field.
     */
    public static int path_password_strike_through = 2131953831;

    /**
     * search_city_hint and search_menu_title (2131953860 and 2131953861) precede the searchbar_
     * field (2131953862) and the searchview_ fields (2131953863 and 2131953864), since '_'
     * precedes 'b' and 'v'. fenvaro_search holds 2131953396 and co_search 2131952333.
     */
    public static int search_city_hint = 2131953860;

    public static int search_menu_title = 2131953861;

    public static int searchbar_scrolling_view_behavior = 2131953862;

    public static int searchview_clear_text_content_description = 2131953863;

    public static int searchview_navigation_content_description = 2131953864;

    public static int side_sheet_accessibility_pane_title = 2131953865;

    public static int side_sheet_behavior = 2131953866;

    /**
     * Largest value, 2131953867, which is 2251 above the first field's 2131951616. The span
     * therefore covers 2252 numbers for 2148 fields, and the 104 left over are exactly the numbers
     * skipped between runs. The value is positive and 15529780 below Integer.MAX_VALUE.
     */
    public static int status_bar_notification_info_overflow = 2131953867;
}
