/*
 * Holds a flat table of named int values as public static fields of a class that cannot be
 * instantiated or subclassed, with no methods and no logic. Other code reads a value by field
 * name, for example ViewIds.title, and gets the number assigned when the class is first
 * initialized. None of the fields is final, so each is an ordinary mutable static: any code can
 * overwrite one, and every later reader sees the new number. The names are listed in
 * character-code order, and in that listed order the numbers climb with gaps, so name order, not
 * arithmetic, is what relates neighbouring entries.
 */
package app.ids;

/**
 * The class keeps no instance state; its only state is the class-level field values, shared by
 * every caller that loads it through the same class loader. Because no field is final, none is a
 * constant variable. A switch case label cannot name one directly. Code in other classes reads the
 * current field value at run time rather than a literal copied in at compile time. The first such
 * read triggers initialization of this class, which assigns every value below in declaration
 * order.
 */
public final class ViewIds {
    /**
     * Names sort by character code, so upper-case names such as these come first, names starting
     * with an underscore follow, and lower-case names come last. BOTTOM_END is 2131361793 and
     * BOTTOM_START is 2131361794, but the next entry, CircleBuilder, is 2131361797, so the
     * sequence skips values and neighbouring entries are not always one apart.
     */
    static public int BOTTOM_END=2131361793;
    static public int BOTTOM_START=2131361794;
    static public int CircleBuilder=2131361797;
    static public int ClockBuilder=2131361798;
    static public int DoubleCircleBuilder=2131361801;
    static public int ElasticBallBuilder=2131361802;
    static public int FeedbackActivity=2131361804;
    /**
     * Guideline, Guideline1 and Guideline2 hold 2131361807, 2131361808 and 2131361809, one apart.
     * The unsuffixed name sorts first because a name always sorts before any longer name that
     * extends it.
     */
    static public int Guideline=2131361807;
    static public int Guideline1=2131361808;
    static public int Guideline2=2131361809;
    static public int InfectionBallBuilder=2131361810;
    static public int IntertwineBuilder=2131361811;
    static public int LeafBuilder=2131361812;
    /**
     * NO_DEBUG is 2131361814, while SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are the consecutive
     * 2131361821 to 2131361823. A numeric range test from NO_DEBUG up to SHOW_PROGRESS would
     * therefore also match unrelated entries such as PacManBuilder (2131361818) and
     * RotateCircleBuilder (2131361819), so these names have to be compared one by one.
     */
    static public int NO_DEBUG=2131361814;
    static public int PacManBuilder=2131361818;
    static public int RotateCircleBuilder=2131361819;
    static public int SHOW_ALL=2131361821;
    static public int SHOW_PATH=2131361822;
    static public int SHOW_PROGRESS=2131361823;
    static public int SearchPathBuilder=2131361825;
    static public int SingleCircleBuilder=2131361826;
    static public int StarBuilder=2131361827;
    static public int TOP_END=2131361828;
    static public int TOP_START=2131361829;
    static public int TextBuilder=2131361830;
    /**
     * Names beginning with an underscore sort after every upper-case name and before every
     * lower-case one, because the underscore's character code lies between the two alphabets. This
     * block runs from 2131361834 to 2131361850, and the next value, ac_windy_map_ProgressBar at
     * 2131361857, leaves a gap of six unused numbers.
     */
    static public int _base_ac_weather_div_fragment=2131361834;
    static public int _base_dialog_CardView=2131361835;
    static public int _base_dialog_background=2131361836;
    static public int _base_fg_loading_ProgressBar=2131361837;
    static public int _base_fg_loading_tv_debug=2131361838;
    static public int _base_fg_splash_ProgressBar=2131361839;
    static public int _base_fg_splash_SplashAnimView=2131361840;
    static public int _base_fg_splash_iv_app_icon=2131361841;
    static public int _base_fg_splash_tv_progress=2131361842;
    static public int _base_fragment_splash_privacy=2131361843;
    static public int _base_fragment_splash_privacy_NestedScrollView=2131361844;
    static public int _base_fragment_splash_privacy_btn_close=2131361845;
    static public int _base_fragment_splash_privacy_btn_start=2131361846;
    static public int _base_fragment_splash_privacy_div_icon=2131361847;
    static public int _base_fragment_splash_privacy_tv_clause=2131361848;
    static public int _base_fragment_splash_privacy_tv_title=2131361849;
    static public int _base_fragment_splash_progress=2131361850;
    static public int ac_windy_map_ProgressBar=2131361857;
    static public int ac_windy_map_WebView=2131361858;
    static public int ac_windy_map_div_ProgressBar=2131361859;
    static public int ac_windy_map_iv_refresh=2131361860;
    static public int ac_windy_map_tv_refresh=2131361861;
    /**
     * accelerate (2131361862) comes after ac_windy_map_tv_refresh (2131361861) because "ac_" sorts
     * before "acc": the underscore has a lower character code than any lower-case letter.
     */
    static public int accelerate=2131361862;
    static public int accessibility_action_clickable_span=2131361863;
    /**
     * The 32 accessibility_custom_action entries take the 32 consecutive values 2131361864 to
     * 2131361895, but they are ordered by the text of their suffixes, not by number: 0, 1, 10 to
     * 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. So adding k to accessibility_custom_action_0 does
     * not give entry k. Entry 2 is 2131361876, which is entry 0 plus 12, and entry 9 is
     * 2131361895, which is entry 0 plus 31. Code that needs entry k must name the field.
     */
    static public int accessibility_custom_action_0=2131361864;
    static public int accessibility_custom_action_1=2131361865;
    static public int accessibility_custom_action_10=2131361866;
    static public int accessibility_custom_action_11=2131361867;
    static public int accessibility_custom_action_12=2131361868;
    static public int accessibility_custom_action_13=2131361869;
    static public int accessibility_custom_action_14=2131361870;
    static public int accessibility_custom_action_15=2131361871;
    static public int accessibility_custom_action_16=2131361872;
    static public int accessibility_custom_action_17=2131361873;
    static public int accessibility_custom_action_18=2131361874;
    static public int accessibility_custom_action_19=2131361875;
    static public int accessibility_custom_action_2=2131361876;
    static public int accessibility_custom_action_20=2131361877;
    static public int accessibility_custom_action_21=2131361878;
    static public int accessibility_custom_action_22=2131361879;
    static public int accessibility_custom_action_23=2131361880;
    static public int accessibility_custom_action_24=2131361881;
    static public int accessibility_custom_action_25=2131361882;
    static public int accessibility_custom_action_26=2131361883;
    static public int accessibility_custom_action_27=2131361884;
    static public int accessibility_custom_action_28=2131361885;
    static public int accessibility_custom_action_29=2131361886;
    static public int accessibility_custom_action_3=2131361887;
    static public int accessibility_custom_action_30=2131361888;
    static public int accessibility_custom_action_31=2131361889;
    static public int accessibility_custom_action_4=2131361890;
    static public int accessibility_custom_action_5=2131361891;
    static public int accessibility_custom_action_6=2131361892;
    static public int accessibility_custom_action_7=2131361893;
    static public int accessibility_custom_action_8=2131361894;
    static public int accessibility_custom_action_9=2131361895;
    /**
     * Within the lower-case block, an upper-case letter inside a camel-case name sorts below both
     * lower-case letters and the underscore. That is why actionUp (2131361898) still comes before
     * action_bar (2131361899): 'U' has a lower character code than '_'.
     */
    static public int actionDown=2131361896;
    static public int actionDownUp=2131361897;
    static public int actionUp=2131361898;
    static public int action_bar=2131361899;
    static public int action_bar_activity_content=2131361900;
    static public int action_bar_container=2131361901;
    static public int action_bar_root=2131361902;
    static public int action_bar_spinner=2131361903;
    static public int action_bar_subtitle=2131361904;
    static public int action_bar_title=2131361905;
    static public int action_container=2131361906;
    static public int action_context_bar=2131361907;
    static public int action_divider=2131361908;
    static public int action_image=2131361909;
    static public int action_menu_divider=2131361910;
    static public int action_menu_presenter=2131361911;
    static public int action_mode_bar=2131361912;
    static public int action_mode_bar_stub=2131361913;
    static public int action_mode_close_button=2131361914;
    static public int action_text=2131361915;
    static public int actions=2131361916;
    static public int activity_chooser_view_content=2131361917;
    static public int ad_img=2131361919;
    static public int ad_tag_text_view=2131361920;
    static public int add=2131361921;
    static public int adjust_height=2131361922;
    static public int adjust_width=2131361923;
    static public int ads_advertiser_text_view=2131361924;
    static public int ads_app_icon_image_view=2131361925;
    static public int ads_body_text_view=2131361927;
    static public int ads_call_to_action_button=2131361928;
    static public int ads_close_image_view=2131361929;
    static public int ads_container=2131361930;
    static public int ads_content_layout=2131361931;
    static public int ads_headline_text_view=2131361932;
    static public int ads_info_layout=2131361933;
    static public int ads_layout=2131361934;
    static public int ads_media_card_view=2131361935;
    static public int ads_media_view_layout=2131361936;
    static public int ads_text_view=2131361937;
    static public int agree_text_view=2131361938;
    static public int alertTitle=2131361939;
    static public int aligned=2131361940;
    static public int allStates=2131361942;
    static public int animateToEnd=2131361944;
    static public int animateToStart=2131361945;
    static public int animation_view=2131361946;
    static public int antiClockwise=2131361947;
    static public int anticipate=2131361948;
    static public int arc=2131361949;
    static public int asConfigured=2131361950;
    static public int async=2131361951;
    static public int auto=2131361952;
    static public int autoComplete=2131361953;
    static public int autoCompleteToEnd=2131361954;
    static public int autoCompleteToStart=2131361955;
    static public int automatic=2131361956;
    /**
     * barrier and barrier2 are the adjacent values 2131361957 and 2131361958. The next entry,
     * base_JpTyphoonWebView (2131361959), precedes every base_air_quality name because an
     * upper-case letter after "base_" sorts before any lower-case one.
     */
    static public int barrier=2131361957;
    static public int barrier2=2131361958;
    static public int base_JpTyphoonWebView=2131361959;
    /**
     * The base_air_quality entries fill 2131361960 to 2131361993 with one field per value, 34 in
     * all. The six pollutant suffixes sort in the same order in the color, key and value groups,
     * so each key equals its color entry plus 9 and each value equals its key plus 6. For example,
     * iv_color_co 2131361973 gives tv_key_co 2131361982 and tv_value_co 2131361988, and so2 gives
     * 2131361978, 2131361987 and 2131361993.
     */
    static public int base_air_quality_Barrier=2131361960;
    static public int base_air_quality_DashBridgeView=2131361961;
    static public int base_air_quality_ProgressBar=2131361962;
    static public int base_air_quality_daily_DashBarView_max=2131361963;
    static public int base_air_quality_daily_DashBarView_min=2131361964;
    static public int base_air_quality_daily_DashCurveView=2131361965;
    static public int base_air_quality_daily_RecyclerView=2131361966;
    static public int base_air_quality_daily_btn_o3=2131361967;
    static public int base_air_quality_daily_btn_pm10=2131361968;
    static public int base_air_quality_daily_btn_pm25=2131361969;
    static public int base_air_quality_daily_tv_date=2131361970;
    static public int base_air_quality_daily_tv_title=2131361971;
    static public int base_air_quality_daily_tv_week=2131361972;
    static public int base_air_quality_iv_color_co=2131361973;
    static public int base_air_quality_iv_color_no2=2131361974;
    static public int base_air_quality_iv_color_o3=2131361975;
    static public int base_air_quality_iv_color_pm10=2131361976;
    static public int base_air_quality_iv_color_pm25=2131361977;
    static public int base_air_quality_iv_color_so2=2131361978;
    static public int base_air_quality_tv_aqi=2131361979;
    static public int base_air_quality_tv_category=2131361980;
    static public int base_air_quality_tv_des=2131361981;
    static public int base_air_quality_tv_key_co=2131361982;
    static public int base_air_quality_tv_key_no2=2131361983;
    static public int base_air_quality_tv_key_o3=2131361984;
    static public int base_air_quality_tv_key_pm10=2131361985;
    static public int base_air_quality_tv_key_pm25=2131361986;
    static public int base_air_quality_tv_key_so2=2131361987;
    static public int base_air_quality_tv_value_co=2131361988;
    static public int base_air_quality_tv_value_no2=2131361989;
    static public int base_air_quality_tv_value_o3=2131361990;
    static public int base_air_quality_tv_value_pm10=2131361991;
    static public int base_air_quality_tv_value_pm25=2131361992;
    static public int base_air_quality_tv_value_so2=2131361993;
    static public int base_alert_RecyclerView=2131361994;
    static public int base_alert_details_Barrier=2131361995;
    static public int base_alert_details_iv_icon=2131361996;
    /**
     * The seven base_alert_details key names and seven value names share the same suffixes in the
     * same sorted order, so each value sits 7 above its key. tv_key_area is 2131361997 and
     * tv_value_area is 2131362004, and tv_key_text is 2131362002 and tv_value_text is 2131362009.
     * The extra tv_value_text_NestedScrollView entry takes the next number, 2131362010, because it
     * extends the tv_value_text name.
     */
    static public int base_alert_details_tv_key_area=2131361997;
    static public int base_alert_details_tv_key_end=2131361998;
    static public int base_alert_details_tv_key_source=2131361999;
    static public int base_alert_details_tv_key_start=2131362000;
    static public int base_alert_details_tv_key_summary=2131362001;
    static public int base_alert_details_tv_key_text=2131362002;
    static public int base_alert_details_tv_title=2131362003;
    static public int base_alert_details_tv_value_area=2131362004;
    static public int base_alert_details_tv_value_end=2131362005;
    static public int base_alert_details_tv_value_source=2131362006;
    static public int base_alert_details_tv_value_start=2131362007;
    static public int base_alert_details_tv_value_summary=2131362008;
    static public int base_alert_details_tv_value_text=2131362009;
    static public int base_alert_details_tv_value_text_NestedScrollView=2131362010;
    static public int base_alert_div_details=2131362011;
    static public int base_alert_div_details_alert=2131362012;
    static public int base_alert_div_details_earthquake=2131362013;
    static public int base_alert_item_iv_icon=2131362014;
    static public int base_alert_item_line=2131362015;
    static public int base_alert_item_tv_des=2131362016;
    static public int base_alert_item_tv_title=2131362017;
    static public int base_alert_tv_no_data=2131362018;
    static public int base_barrier=2131362019;
    static public int base_cloud_map_ProgressBar=2131362020;
    static public int base_cloud_map_SeekBar=2131362021;
    static public int base_cloud_map_btn_loading=2131362022;
    static public int base_cloud_map_btn_play=2131362023;
    static public int base_cloud_map_div_control_bar=2131362024;
    static public int base_cloud_map_div_loading=2131362025;
    static public int base_cloud_map_iv_cloud_map=2131362026;
    static public int base_cloud_map_ll_seek_text=2131362027;
    /**
     * Every base_dialog name carries the same prefix, so the group forms one contiguous run from
     * 2131362028 to 2131362044. Upper-case continuations such as ProgressBar and RecyclerView come
     * before btn_, div_ and the other lower-case continuations.
     */
    static public int base_dialog_ProgressBar=2131362028;
    static public int base_dialog_RecyclerView=2131362029;
    static public int base_dialog_btn_allow=2131362030;
    static public int base_dialog_btn_deny=2131362031;
    static public int base_dialog_btn_off=2131362032;
    static public int base_dialog_btn_ok=2131362033;
    static public int base_dialog_div_ads=2131362034;
    static public int base_dialog_div_progress=2131362035;
    static public int base_dialog_divider1=2131362036;
    static public int base_dialog_divider2=2131362037;
    static public int base_dialog_iv_icon=2131362038;
    static public int base_dialog_tv_message=2131362039;
    static public int base_dialog_tv_title=2131362040;
    static public int base_dialog_watch_video_msg_Group=2131362041;
    static public int base_dialog_watch_video_msg_btn_no=2131362042;
    static public int base_dialog_watch_video_msg_btn_yes=2131362043;
    static public int base_dialog_watch_video_msg_tv_msg=2131362044;
    static public int base_earthquake_RecyclerView=2131362045;
    static public int base_earthquake_div_details=2131362046;
    static public int base_earthquake_div_item=2131362047;
    static public int base_earthquake_iv_depth=2131362048;
    static public int base_earthquake_iv_location=2131362049;
    static public int base_earthquake_line_1=2131362050;
    static public int base_earthquake_line_2=2131362051;
    static public int base_earthquake_tv_depth_key=2131362052;
    static public int base_earthquake_tv_depth_value=2131362053;
    /**
     * A name that extends another sorts directly after it. base_earthquake_tv_depth_value
     * (2131362053) is followed by base_earthquake_tv_depth_value_anchor (2131362054), and
     * tv_location_value (2131362057) by tv_location_value_anchor (2131362058).
     */
    static public int base_earthquake_tv_depth_value_anchor=2131362054;
    static public int base_earthquake_tv_detail=2131362055;
    static public int base_earthquake_tv_location_key=2131362056;
    static public int base_earthquake_tv_location_value=2131362057;
    static public int base_earthquake_tv_location_value_anchor=2131362058;
    static public int base_earthquake_tv_mag=2131362059;
    static public int base_earthquake_tv_time=2131362060;
    static public int base_earthquake_tv_title=2131362061;
    static public int base_google_map_GmsMapView=2131362062;
    static public int base_google_map_btn_fullscreen=2131362063;
    static public int base_google_map_btn_location=2131362064;
    static public int base_google_map_btn_reset=2131362065;
    static public int base_google_map_btn_search=2131362066;
    static public int base_google_map_div_btn=2131362067;
    static public int base_google_map_div_search=2131362068;
    static public int base_google_map_ic_location=2131362069;
    static public int base_google_map_tv_city_name=2131362070;
    static public int base_guideline=2131362071;
    static public int base_item_wind_force_iv_image=2131362072;
    static public int base_item_wind_force_tv_sub_title=2131362073;
    static public int base_item_wind_force_tv_title=2131362074;
    static public int base_item_wind_force_tv_wind_force=2131362075;
    static public int base_jma_JmaMapWebView=2131362076;
    static public int base_jma_ProgressBar=2131362077;
    static public int base_jma_RecyclerView=2131362078;
    static public int base_jma_div_details=2131362079;
    static public int base_jma_web_btn_close_settings=2131362080;
    static public int base_jma_web_btn_fullscreen=2131362081;
    static public int base_jma_web_btn_loading=2131362082;
    static public int base_jma_web_btn_refresh=2131362083;
    /**
     * base_jma_web_btn_type is 2131362084, and the six names that extend it, from type_earthquake
     * to type_warning, take 2131362085 to 2131362090 in alphabetical order of the final word.
     */
    static public int base_jma_web_btn_type=2131362084;
    static public int base_jma_web_btn_type_earthquake=2131362085;
    static public int base_jma_web_btn_type_himawari=2131362086;
    static public int base_jma_web_btn_type_tide=2131362087;
    static public int base_jma_web_btn_type_typhoon=2131362088;
    static public int base_jma_web_btn_type_volcano=2131362089;
    static public int base_jma_web_btn_type_warning=2131362090;
    static public int base_jma_web_div_btn=2131362091;
    static public int base_jma_web_div_settings=2131362092;
    static public int base_jma_web_type_iv_bg=2131362093;
    static public int base_jma_web_type_iv_icon=2131362094;
    static public int base_jma_web_type_tv_type=2131362095;
    static public int base_layout_banner_ads=2131362096;
    static public int base_life_index_ProgressBar=2131362097;
    static public int base_life_index_RecyclerView=2131362098;
    static public int base_life_index_detail_iv_icon=2131362099;
    static public int base_life_index_detail_tv_des=2131362100;
    static public int base_life_index_detail_tv_key=2131362101;
    static public int base_life_index_detail_tv_value=2131362102;
    static public int base_menu_div_item=2131362103;
    static public int base_menu_item_iv_icon=2131362104;
    static public int base_menu_item_tv_title=2131362105;
    static public int base_news_ProgressBar=2131362106;
    static public int base_news_RecyclerView=2131362107;
    static public int base_news_btn_test_refresh=2131362108;
    static public int base_news_div_test=2131362109;
    static public int base_news_tv_update_state=2131362110;
    static public int base_pic_tv_title=2131362111;
    static public int base_platinum_btn_back=2131362112;
    static public int base_platinum_btn_goto_play_store=2131362113;
    static public int base_platinum_fg=2131362114;
    static public int base_platinum_iv_platinum_icon=2131362115;
    static public int base_platinum_tv_ad_explanation=2131362116;
    static public int base_platinum_tv_platinum=2131362117;
    static public int base_platinum_tv_platinum_explanation=2131362118;
    static public int base_play_icon_iv_ads=2131362119;
    static public int base_play_icon_iv_icon=2131362120;
    static public int base_play_icon_root=2131362121;
    static public int base_play_icon_tv_title=2131362122;
    static public int base_radar_map_ProgressBar=2131362123;
    static public int base_radar_map_RadarLayerIndicatorView=2131362124;
    static public int base_radar_map_btn_bg_refresh=2131362125;
    static public int base_radar_map_btn_close_settings=2131362126;
    static public int base_radar_map_btn_fullscreen=2131362127;
    static public int base_radar_map_btn_locate=2131362128;
    /**
     * The same final word can appear with and without the type_ segment, and it gets a different
     * number each time. base_radar_map_btn_rain is 2131362130, while base_radar_map_btn_type_rain
     * is 2131362137. Likewise btn_temp is 2131362132 against btn_type_temp at 2131362139, and
     * btn_wind is 2131362141 against btn_type_wind at 2131362140.
     */
    static public int base_radar_map_btn_radar=2131362129;
    static public int base_radar_map_btn_rain=2131362130;
    static public int base_radar_map_btn_refresh=2131362131;
    static public int base_radar_map_btn_temp=2131362132;
    static public int base_radar_map_btn_type=2131362133;
    static public int base_radar_map_btn_type_cloud=2131362134;
    static public int base_radar_map_btn_type_hum=2131362135;
    static public int base_radar_map_btn_type_pressure=2131362136;
    static public int base_radar_map_btn_type_rain=2131362137;
    static public int base_radar_map_btn_type_snow=2131362138;
    static public int base_radar_map_btn_type_temp=2131362139;
    static public int base_radar_map_btn_type_wind=2131362140;
    static public int base_radar_map_btn_wind=2131362141;
    static public int base_radar_map_btn_zoom_in=2131362142;
    static public int base_radar_map_btn_zoom_out=2131362143;
    static public int base_radar_map_div_btn=2131362144;
    static public int base_radar_map_div_icon=2131362145;
    static public int base_radar_map_div_settings=2131362146;
    static public int base_radar_map_div_switch=2131362147;
    static public int base_radar_map_group_refresh=2131362148;
    static public int base_radar_map_iv_layer=2131362149;
    static public int base_radar_map_iv_select=2131362150;
    static public int base_radar_map_iv_thumb=2131362151;
    static public int base_radar_map_rv_layers=2131362152;
    static public int base_radar_map_tv_debug_url=2131362153;
    static public int base_radar_map_tv_failed=2131362154;
    static public int base_radar_map_tv_layer=2131362155;
    static public int base_radar_map_type_iv_bg=2131362156;
    static public int base_radar_map_type_iv_icon=2131362157;
    static public int base_radar_map_type_iv_premium=2131362158;
    static public int base_radar_map_type_tv_type=2131362159;
    static public int base_settings_Switch=2131362160;
    /**
     * The three WheelRvView entries with suffixes a, h and m are the consecutive 2131362161 to
     * 2131362163, ordered alphabetically by their one-letter suffix.
     */
    static public int base_settings_daily_push_WheelRvView_a=2131362161;
    static public int base_settings_daily_push_WheelRvView_h=2131362162;
    static public int base_settings_daily_push_WheelRvView_m=2131362163;
    static public int base_settings_daily_push_colon=2131362164;
    static public int base_settings_dialog_TickRadioButtonTickVer=2131362165;
    static public int base_settings_dialog_btn_off=2131362166;
    static public int base_settings_dialog_btn_ok=2131362167;
    static public int base_settings_dialog_div_items=2131362168;
    static public int base_settings_dialog_iv_recommend=2131362169;
    static public int base_settings_dialog_tv_radio_title=2131362170;
    static public int base_settings_dialog_tv_title=2131362171;
    static public int base_settings_iv_more=2131362172;
    static public int base_settings_temp_remind_WheelRvView_colder=2131362173;
    static public int base_settings_temp_remind_WheelRvView_warmer=2131362174;
    static public int base_settings_temp_remind_colon=2131362175;
    static public int base_settings_tv_title=2131362176;
    static public int base_settings_tv_value=2131362177;
    static public int base_uv_index_UvIndexBarView=2131362178;
    static public int base_uv_index_iv_info=2131362179;
    static public int base_uv_index_tv_des=2131362180;
    static public int base_view_air_quality_page_daily=2131362181;
    static public int base_view_air_quality_page_google_map=2131362182;
    static public int base_view_air_quality_page_main=2131362183;
    /**
     * base_view_jma_earthquake_item_0 and _1 are 2131362184 and 2131362185, and
     * base_view_jma_report_item_0 to _3 are 2131362186 to 2131362189. Their suffixes are single
     * digits, so text order matches numeric order and report_item_k equals report_item_0 plus k
     * for k from 0 to 3.
     */
    static public int base_view_jma_earthquake_item_0=2131362184;
    static public int base_view_jma_earthquake_item_1=2131362185;
    static public int base_view_jma_report_item_0=2131362186;
    static public int base_view_jma_report_item_1=2131362187;
    static public int base_view_jma_report_item_2=2131362188;
    static public int base_view_jma_report_item_3=2131362189;
    static public int base_view_jma_tv_des=2131362190;
    static public int base_view_jma_tv_time=2131362191;
    static public int base_view_jma_tv_title=2131362192;
    static public int base_view_life_index_item_iv_icon=2131362193;
    static public int base_view_life_index_item_tv_key=2131362194;
    static public int base_view_life_index_item_tv_value=2131362195;
    static public int base_view_news_iv_image=2131362196;
    static public int base_view_news_iv_provider=2131362197;
    static public int base_view_news_tv_provider=2131362198;
    static public int base_view_news_tv_subtitle=2131362199;
    static public int base_view_news_tv_title=2131362200;
    static public int base_view_radar_map_MapView=2131362201;
    static public int base_web_view_parent=2131362202;
    /**
     * baseline (2131362203) follows base_web_view_parent (2131362202) because "base_" sorts before
     * "basel": the underscore has a lower character code than the letter l.
     */
    static public int baseline=2131362203;
    static public int bestChoice=2131362206;
    static public int blocking=2131362207;
    static public int bottom=2131362208;
    static public int bounce=2131362209;
    static public int btn_exit=2131362218;
    static public int btn_icon_install=2131362219;
    static public int btn_install=2131362220;
    static public int btn_rate=2131362221;
    static public int btn_submit=2131362224;
    static public int buttonPanel=2131362225;
    static public int button_layout=2131362226;
    static public int callMeasure=2131362228;
    static public int cancel_button=2131362229;
    static public int carryVelocity=2131362230;
    static public int center=2131362231;
    static public int centerCrop=2131362232;
    static public int centerInside=2131362233;
    static public int chain=2131362236;
    static public int chain2=2131362237;
    static public int checkbox=2131362239;
    static public int checked=2131362240;
    static public int chronometer=2131362241;
    static public int circle_center=2131362242;
    static public int clear_text=2131362243;
    static public int clockwise=2131362246;
    static public int close_image_view=2131362247;
    static public int closest=2131362248;
    static public int compress=2131362250;
    static public int confirm_button=2131362251;
    static public int constraint=2131362252;
    static public int container=2131362253;
    static public int container_layout=2131362254;
    static public int content=2131362255;
    static public int contentPanel=2131362256;
    static public int content_layout=2131362257;
    static public int contiguous=2131362258;
    static public int continuousVelocity=2131362259;
    static public int coordinator=2131362260;
    static public int cos=2131362261;
    static public int counterclockwise=2131362262;
    static public int cradle=2131362263;
    static public int currentState=2131362264;
    static public int custom=2131362268;
    static public int customPanel=2131362269;
    static public int cut=2131362270;
    static public int cv_gift_icon=2131362271;
    static public int dark=2131362275;
    static public int date_picker_actions=2131362276;
    static public int decelerate=2131362277;
    static public int decelerateAndComplete=2131362278;
    static public int decor_content_parent=2131362279;
    static public int default_activity_button=2131362280;
    static public int deltaRelative=2131362281;
    static public int design_bottom_sheet=2131362283;
    static public int design_menu_item_action_area=2131362284;
    static public int design_menu_item_action_area_stub=2131362285;
    static public int design_menu_item_text=2131362286;
    static public int design_navigation_view=2131362287;
    static public int detail=2131362288;
    static public int dialog_button=2131362296;
    /**
     * dialog_uv_level_info_item_0 to _4 hold 2131362310 to 2131362314. With single-digit suffixes,
     * text order equals numeric order, so item_k equals item_0 plus k here. For example, item_3 is
     * 2131362310 + 3 = 2131362313.
     */
    static public int dialog_uv_level_info_item_0=2131362310;
    static public int dialog_uv_level_info_item_1=2131362311;
    static public int dialog_uv_level_info_item_2=2131362312;
    static public int dialog_uv_level_info_item_3=2131362313;
    static public int dialog_uv_level_info_item_4=2131362314;
    static public int dialog_uv_level_info_tv_ok=2131362315;
    static public int dialog_uv_level_info_tv_title=2131362316;
    static public int dialog_view=2131362317;
    static public int dialog_wind_direction_TitleNavigatorView=2131362318;
    static public int dialog_wind_direction_ViewPager2=2131362319;
    static public int dialog_wind_direction_WindDirectionCompassView=2131362320;
    static public int dialog_wind_direction_btn_next=2131362321;
    static public int dialog_wind_direction_btn_pre=2131362322;
    static public int dialog_wind_direction_tv_deg=2131362323;
    static public int dialog_wind_direction_tv_dir=2131362324;
    static public int dialog_wind_direction_tv_spd=2131362325;
    static public int dialog_wind_direction_tv_title=2131362326;
    static public int dialog_wind_force_info_RecyclerView=2131362327;
    static public int dialog_wind_force_info_tv_ok=2131362328;
    static public int dialog_wind_force_info_tv_title=2131362329;
    static public int disjoint=2131362351;
    static public int dragAnticlockwise=2131362353;
    static public int dragClockwise=2131362354;
    static public int dragDown=2131362355;
    static public int dragEnd=2131362356;
    static public int dragLeft=2131362357;
    static public int dragRight=2131362358;
    static public int dragStart=2131362359;
    static public int dragUp=2131362360;
    static public int dropdown_menu=2131362361;
    static public int easeIn=2131362362;
    static public int easeInOut=2131362363;
    static public int easeOut=2131362364;
    static public int east=2131362365;
    static public int edge=2131362366;
    static public int edit_query=2131362367;
    static public int edit_text_id=2131362368;
    static public int elastic=2131362369;
    static public int embed=2131362370;
    static public int end=2131362371;
    static public int endToStart=2131362372;
    static public int et_input=2131362375;
    static public int exit_button=2131362378;
    static public int exit_layout=2131362379;
    static public int exit_rate_bg_view=2131362380;
    static public int exit_text_view=2131362381;
    static public int exit_view=2131362382;
    static public int expand_activities_button=2131362383;
    static public int expanded_menu=2131362384;
    static public int fade=2131362385;
    static public int feedback_button=2131362386;
    /**
     * fill is 2131362528, while the entry before it, feedback_button, is 2131362386, a gap of 142.
     * Distance between two numbers in this table therefore says nothing about how many named
     * entries lie between them.
     */
    static public int fill=2131362528;
    static public int filled=2131362531;
    static public int fitCenter=2131362532;
    static public int fitEnd=2131362533;
    static public int fitStart=2131362534;
    static public int fitXY=2131362536;
    /**
     * The star entries named by words, five_star_image_view (2131362537), four_star (2131362544),
     * one_star (2131362785), three_star (2131362973) and two_star (2131363030), are scattered by
     * alphabetical order. A star count therefore cannot be turned into one of these numbers by
     * arithmetic and needs an explicit mapping.
     */
    static public int five_star_image_view=2131362537;
    static public int fixed=2131362538;
    static public int fl_ads=2131362539;
    static public int fl_hot_app=2131362540;
    static public int flip=2131362541;
    static public int floating=2131362542;
    static public int forever=2131362543;
    static public int four_star_image_view=2131362544;
    static public int fragment_container_view_tag=2131362547;
    static public int frost=2131362562;
    static public int fullscreen_header=2131362563;
    static public int ghost_view=2131362564;
    static public int ghost_view_holder=2131362565;
    static public int gift=2131362566;
    static public int gift_container_layout=2131362567;
    static public int gift_desc_text_view=2131362568;
    static public int gift_icon_image_view=2131362569;
    static public int gift_install_button=2131362570;
    static public int gift_layout=2131362571;
    static public int gift_title_text_view=2131362572;
    static public int glide_custom_view_target_tag=2131362573;
    static public int gone=2131362574;
    static public int group_divider=2131362577;
    static public int group_rate=2131362578;
    static public int group_star=2131362579;
    static public int guidelineBottom=2131362583;
    static public int guidelineCenter=2131362584;
    static public int guidelineTop=2131362585;
    static public int hardware=2131362586;
    static public int header_title=2131362587;
    static public int hide_ime_id=2131362588;
    static public int home=2131362607;
    static public int honorRequest=2131362609;
    static public int horizontal_only=2131362610;
    static public int hybrid=2131362614;
    static public int icon=2131362615;
    static public int icon_group=2131362616;
    static public int icon_only=2131362617;
    static public int ignore=2131362619;
    static public int ignoreRequest=2131362620;
    static public int image=2131362621;
    static public int img=2131362622;
    static public int immediateStop=2131362623;
    static public int included=2131362624;
    static public int indeterminate=2131362625;
    static public int info=2131362626;
    static public int inside_ads_gift_cover=2131362627;
    static public int inside_ads_gift_description_text_view=2131362628;
    static public int inside_ads_gift_icon=2131362629;
    static public int inside_ads_gift_install_button=2131362630;
    static public int inside_ads_gift_layout=2131362631;
    static public int inside_ads_gift_rate_layout=2131362632;
    static public int inside_ads_gift_title=2131362633;
    static public int interstitial_layout=2131362634;
    static public int invisible=2131362635;
    static public int inward=2131362636;
    static public int is_star=2131362637;
    static public int italic=2131362638;
    static public int item_touch_helper_previous_elevation=2131362639;
    static public int item_uv_level_iv_color=2131362640;
    static public int item_uv_level_tv_info=2131362641;
    /**
     * Unlike the word-named star entries, iv_1_star to iv_5_star are the consecutive 2131362642 to
     * 2131362646. So iv_k_star equals iv_1_star plus k minus 1; for k equal to 4 that gives
     * 2131362642 + 3 = 2131362645.
     */
    static public int iv_1_star=2131362642;
    static public int iv_2_star=2131362643;
    static public int iv_3_star=2131362644;
    static public int iv_4_star=2131362645;
    static public int iv_5_star=2131362646;
    static public int iv_ads=2131362647;
    static public int iv_close=2131362648;
    static public int iv_coins_enough=2131362649;
    static public int iv_cover=2131362650;
    static public int iv_delete=2131362651;
    static public int iv_download=2131362652;
    static public int iv_get_coins=2131362653;
    static public int iv_gift=2131362654;
    static public int iv_gift_cover=2131362655;
    static public int iv_gift_icon=2131362656;
    static public int iv_gift_loading=2131362657;
    static public int iv_icon=2131362658;
    static public int iv_image=2131362659;
    static public int iv_logo=2131362660;
    static public int iv_new=2131362661;
    static public int iv_rate_here=2131362662;
    static public int iv_remove_ads=2131362663;
    static public int iv_watch_video=2131362665;
    static public int jumpToEnd=2131362666;
    static public int jumpToStart=2131362667;
    static public int labeled=2131362668;
    static public int layout=2131362669;
    static public int layout_ads=2131362670;
    static public int layout_bottom=2131362671;
    static public int layout_coins_enough=2131362672;
    static public int layout_content=2131362673;
    static public int layout_description=2131362674;
    static public int layout_exit=2131362675;
    static public int layout_get_coins=2131362676;
    static public int layout_gift=2131362677;
    static public int layout_rate=2131362678;
    static public int layout_rated_gift=2131362679;
    static public int layout_title=2131362680;
    static public int layout_top=2131362681;
    static public int left=2131362682;
    static public int leftToRight=2131362683;
    static public int legacy=2131362684;
    static public int light=2131362685;
    static public int line1=2131362686;
    static public int line3=2131362687;
    static public int linear=2131362688;
    static public int listMode=2131362689;
    static public int list_item=2131362690;
    static public int ll_container=2131362691;
    static public int loading=2131362692;
    static public int loading_progress_bar=2131362693;
    static public int lottie_layer_name=2131362694;
    static public int lvGift=2131362695;
    static public int m3_side_sheet=2131362696;
    static public int m_context=2131362697;
    static public int marquee=2131362698;
    static public int masked=2131362699;
    static public int match_constraint=2131362700;
    static public int match_parent=2131362701;
    static public int material_clock_display=2131362702;
    static public int material_clock_display_and_toggle=2131362703;
    static public int material_clock_face=2131362704;
    static public int material_clock_hand=2131362705;
    static public int material_clock_level=2131362706;
    static public int material_clock_period_am_button=2131362707;
    static public int material_clock_period_pm_button=2131362708;
    static public int material_clock_period_toggle=2131362709;
    static public int material_hour_text_input=2131362710;
    static public int material_hour_tv=2131362711;
    static public int material_label=2131362712;
    static public int material_minute_text_input=2131362713;
    static public int material_minute_tv=2131362714;
    static public int material_textinput_timepicker=2131362715;
    static public int material_timepicker_cancel_button=2131362716;
    static public int material_timepicker_container=2131362717;
    static public int material_timepicker_mode_button=2131362718;
    static public int material_timepicker_ok_button=2131362719;
    static public int material_timepicker_view=2131362720;
    static public int material_value_index=2131362721;
    static public int matrix=2131362722;
    static public int message=2131362723;
    static public int middle=2131362724;
    static public int mini=2131362725;
    static public int month_grid=2131362726;
    static public int month_navigation_bar=2131362727;
    static public int month_navigation_fragment_toggle=2131362728;
    static public int month_navigation_next=2131362729;
    static public int month_navigation_previous=2131362730;
    static public int month_title=2131362731;
    static public int motion_base=2131362732;
    static public int mtrl_anchor_parent=2131362733;
    static public int mtrl_calendar_day_selector_frame=2131362734;
    static public int mtrl_calendar_days_of_week=2131362735;
    static public int mtrl_calendar_frame=2131362736;
    static public int mtrl_calendar_main_pane=2131362737;
    static public int mtrl_calendar_months=2131362738;
    static public int mtrl_calendar_selection_frame=2131362739;
    static public int mtrl_calendar_text_input_frame=2131362740;
    static public int mtrl_calendar_year_selector_frame=2131362741;
    static public int mtrl_card_checked_layer_id=2131362742;
    static public int mtrl_child_content_container=2131362743;
    static public int mtrl_internal_children_alpha_tag=2131362744;
    static public int mtrl_motion_snapshot_view=2131362745;
    static public int mtrl_picker_fullscreen=2131362746;
    static public int mtrl_picker_header=2131362747;
    static public int mtrl_picker_header_selection_text=2131362748;
    static public int mtrl_picker_header_title_and_selection=2131362749;
    static public int mtrl_picker_header_toggle=2131362750;
    static public int mtrl_picker_text_input_date=2131362751;
    static public int mtrl_picker_text_input_range_end=2131362752;
    static public int mtrl_picker_text_input_range_start=2131362753;
    static public int mtrl_picker_title_text=2131362754;
    static public int mtrl_view_tag_bottom_padding=2131362755;
    static public int multiply=2131362756;
    static public int native_ads_layout=2131362757;
    static public int navigation_bar_item_active_indicator_view=2131362759;
    static public int navigation_bar_item_icon_container=2131362760;
    static public int navigation_bar_item_icon_view=2131362761;
    static public int navigation_bar_item_labels_group=2131362762;
    static public int navigation_bar_item_large_label_view=2131362763;
    static public int navigation_bar_item_small_label_view=2131362764;
    static public int navigation_header_container=2131362765;
    static public int neverCompleteToEnd=2131362767;
    static public int neverCompleteToStart=2131362768;
    static public int new_icon=2131362769;
    static public int newcount_tv=2131362770;
    static public int noState=2131362772;
    static public int none=2131362773;
    static public int normal=2131362774;
    static public int north=2131362775;
    static public int notification_background=2131362776;
    static public int notification_main_column=2131362777;
    static public int notification_main_column_container=2131362778;
    static public int off=2131362779;
    static public int on=2131362783;
    static public int one_star_image_view=2131362785;
    static public int outline=2131362786;
    static public int outward=2131362787;
    static public int overshoot=2131362788;
    static public int packed=2131362789;
    static public int parallax=2131362790;
    static public int parent=2131362791;
    static public int parentPanel=2131362792;
    static public int parentRelative=2131362793;
    static public int parent_matrix=2131362794;
    static public int password_toggle=2131362795;
    static public int path=2131362796;
    static public int pathRelative=2131362797;
    static public int percent=2131362799;
    static public int pin=2131362800;
    static public int position=2131362801;
    static public int postLayout=2131362802;
    static public int pressed=2131362803;
    static public int privacy_web_view=2131362804;
    static public int progress_circular=2131362805;
    static public int progress_horizontal=2131362806;
    static public int promotion_action_ad=2131362807;
    static public int promotion_ads_layout=2131362808;
    static public int promotion_ads_logo_image_view=2131362809;
    static public int promotion_ads_logo_layout=2131362810;
    static public int promotion_ads_skip_text_view=2131362811;
    static public int promotion_icon=2131362812;
    static public int promotion_play_icon_layout=2131362813;
    static public int promotion_play_icon_layout_app_info=2131362814;
    static public int promotion_play_icon_layout_icon=2131362815;
    static public int promotion_start_dialog_title=2131362816;
    static public int radio=2131362817;
    static public int rate_ad_layout=2131362818;
    static public int rate_bg_view=2131362819;
    static public int rate_button_layout=2131362820;
    static public int rate_content_layout=2131362821;
    static public int rate_desc_text_view=2131362822;
    static public int rate_for_us_text_view=2131362823;
    static public int rate_gift_bg_view=2131362824;
    static public int rate_layout=2131362825;
    static public int rate_text_view=2131362826;
    static public int recommend_download_text_view=2131362828;
    static public int recommend_left_line_view=2131362829;
    static public int recommend_right_line_view=2131362830;
    static public int rectangles=2131362831;
    static public int reload_button=2131362832;
    static public int report_drawn=2131362833;
    static public int restart=2131362834;
    static public int reverse=2131362835;
    static public int reverseSawtooth=2131362836;
    static public int right=2131362837;
    static public int rightToLeft=2131362838;
    static public int right_icon=2131362839;
    static public int right_side=2131362840;
    static public int rl_ad=2131362841;
    static public int rl_item=2131362842;
    static public int rl_remove_ads=2131362843;
    static public int rl_watch_video=2131362844;
    static public int rounded=2131362845;
    static public int row_index_key=2131362846;
    static public int rv_gift=2131362847;
    static public int rv_gift_game=2131362848;
    static public int rv_image=2131362849;
    static public int satellite=2131362851;
    static public int save_non_transition_alpha=2131362852;
    static public int save_overlay_view=2131362853;
    static public int sawtooth=2131362854;
    static public int scale=2131362855;
    static public int screen=2131362856;
    static public int scrollIndicatorDown=2131362858;
    static public int scrollIndicatorUp=2131362859;
    static public int scrollView=2131362860;
    static public int scrollable=2131362861;
    static public int search_badge=2131362862;
    static public int search_bar=2131362863;
    static public int search_bar_text_view=2131362864;
    static public int search_button=2131362865;
    static public int search_close_btn=2131362866;
    static public int search_edit_frame=2131362867;
    static public int search_go_btn=2131362868;
    static public int search_mag_icon=2131362869;
    static public int search_plate=2131362870;
    static public int search_src_text=2131362871;
    static public int search_view_background=2131362872;
    static public int search_view_clear_button=2131362873;
    static public int search_view_content_container=2131362874;
    static public int search_view_divider=2131362875;
    static public int search_view_dummy_toolbar=2131362876;
    static public int search_view_edit_text=2131362877;
    static public int search_view_header_container=2131362878;
    static public int search_view_root=2131362879;
    static public int search_view_scrim=2131362880;
    static public int search_view_search_prefix=2131362881;
    static public int search_view_status_bar_spacer=2131362882;
    static public int search_view_toolbar=2131362883;
    static public int search_view_toolbar_container=2131362884;
    static public int search_voice_btn=2131362885;
    static public int select_dialog_listview=2131362886;
    static public int selected=2131362887;
    static public int selection_type=2131362888;
    static public int sharedValueSet=2131362891;
    static public int sharedValueUnset=2131362892;
    static public int shortcut=2131362893;
    static public int sin=2131362897;
    static public int skipped=2131362899;
    static public int slide=2131362900;
    static public int snackbar_action=2131362901;
    static public int snackbar_text=2131362902;
    static public int software=2131362905;
    static public int south=2131362906;
    static public int space_h1=2131362907;
    static public int space_h2=2131362908;
    static public int spacer=2131362909;
    static public int special_effects_controller_view_tag=2131362910;
    static public int spline=2131362911;
    static public int split_action_bar=2131362912;
    static public int spread=2131362913;
    static public int spread_inside=2131362914;
    static public int spring=2131362915;
    static public int square=2131362916;
    static public int src_atop=2131362917;
    static public int src_in=2131362918;
    static public int src_over=2131362919;
    static public int standard=2131362920;
    static public int star_group=2131362921;
    static public int star_image_view=2131362922;
    static public int start=2131362923;
    static public int startHorizontal=2131362924;
    static public int startToEnd=2131362925;
    static public int startVertical=2131362926;
    static public int start_button=2131362927;
    static public int staticLayout=2131362928;
    static public int staticPostLayout=2131362929;
    static public int stop=2131362930;
    static public int stretch=2131362931;
    static public int submenuarrow=2131362932;
    static public int submit_area=2131362933;
    static public int tabMode=2131362935;
    static public int tag_accessibility_actions=2131362936;
    static public int tag_accessibility_clickable_spans=2131362937;
    static public int tag_accessibility_heading=2131362938;
    static public int tag_accessibility_pane_title=2131362939;
    static public int tag_on_apply_window_listener=2131362940;
    static public int tag_on_receive_content_listener=2131362941;
    static public int tag_on_receive_content_mime_types=2131362942;
    static public int tag_screen_reader_focusable=2131362943;
    static public int tag_state_description=2131362944;
    static public int tag_transition_group=2131362945;
    static public int tag_unhandled_key_event_manager=2131362946;
    static public int tag_unhandled_key_listeners=2131362947;
    static public int tag_window_insets_animation_callback=2131362948;
    static public int term_of_service_card_view=2131362949;
    static public int term_of_service_clause_text_view=2131362950;
    static public int term_of_service_content_text_view=2131362951;
    static public int term_of_service_icon_image_view=2131362952;
    static public int term_of_service_scroll_view=2131362953;
    static public int term_of_service_text_view=2131362954;
    static public int term_of_service_title_text_view=2131362955;
    static public int terrain=2131362956;
    static public int text=2131362957;
    static public int text2=2131362958;
    static public int textSpacerNoButtons=2131362960;
    static public int textSpacerNoTitle=2131362961;
    /**
     * text_input_end_icon (2131362964) comes before textinput_counter (2131362967) because "text_"
     * sorts before "texti". Names that differ only by an underscore therefore fall into separate
     * runs.
     */
    static public int text_input_end_icon=2131362964;
    static public int text_input_error_icon=2131362965;
    static public int text_input_start_icon=2131362966;
    static public int textinput_counter=2131362967;
    static public int textinput_error=2131362968;
    static public int textinput_helper_text=2131362969;
    static public int textinput_placeholder=2131362970;
    static public int textinput_prefix_text=2131362971;
    static public int textinput_suffix_text=2131362972;
    static public int three_star_image_view=2131362973;
    static public int time=2131362974;
    static public int tipTextView=2131362975;
    static public int tips=2131362976;
    static public int title=2131362977;
    static public int titleDividerNoCustom=2131362978;
    static public int title_template=2131362979;
    static public int toolbar=2131362981;
    static public int top=2131362990;
    static public int topPanel=2131362991;
    static public int touch_outside=2131362992;
    static public int touch_star_arrow_image_view=2131362993;
    static public int touch_star_text_view=2131362994;
    static public int transition_current_scene=2131362997;
    static public int transition_layout_save=2131362998;
    static public int transition_position=2131362999;
    static public int transition_scene_layoutid_cache=2131363000;
    static public int transition_transform=2131363001;
    static public int triangle=2131363002;
    static public int tv_ads=2131363003;
    static public int tv_app_name=2131363004;
    static public int tv_badge=2131363005;
    static public int tv_coins=2131363007;
    static public int tv_coins_enough=2131363008;
    /**
     * tv_description, tv_description_1 and tv_description_2 are 2131363009, 2131363010 and
     * 2131363011. The bare name is immediately followed by its numbered extensions.
     */
    static public int tv_description=2131363009;
    static public int tv_description_1=2131363010;
    static public int tv_description_2=2131363011;
    static public int tv_download=2131363012;
    static public int tv_get_coins=2131363013;
    static public int tv_gift=2131363014;
    static public int tv_gift_ads=2131363015;
    static public int tv_gift_title=2131363016;
    static public int tv_popular_ads=2131363017;
    static public int tv_rate_desc=2131363018;
    static public int tv_rate_for_us=2131363019;
    static public int tv_rate_here=2131363020;
    static public int tv_rated_gift_title=2131363021;
    static public int tv_remove_ads=2131363022;
    static public int tv_split_1=2131363026;
    static public int tv_split_2=2131363027;
    static public int tv_title=2131363028;
    static public int tv_watch_video=2131363029;
    static public int two_star_image_view=2131363030;
    static public int unchecked=2131363031;
    static public int uniform=2131363032;
    static public int unlabeled=2131363033;
    static public int up=2131363034;
    static public int vertical_only=2131363036;
    static public int video_editor_icon=2131363037;
    static public int view_bg=2131363038;
    static public int view_offset_helper=2131363039;
    static public int view_transition=2131363040;
    static public int view_tree_disjoint_parent=2131363041;
    static public int view_tree_lifecycle_owner=2131363042;
    static public int view_tree_on_back_pressed_dispatcher_owner=2131363043;
    static public int view_tree_saved_state_registry_owner=2131363044;
    static public int view_tree_view_model_store_owner=2131363045;
    static public int visible=2131363046;
    static public int visible_removing_fragment_view_tag=2131363047;
    static public int west=2131363048;
    static public int wide=2131363049;
    static public int with_icon=2131363051;
    static public int withinBounds=2131363052;
    static public int wrap=2131363053;
    static public int wrap_content=2131363054;
    static public int wrap_content_constrained=2131363055;
    /**
     * The wrv_ entries form the last large prefix block, starting at 2131363056 with
     * wrv_ac_config_div_fragment. Within it, sub-prefixes such as wrv_daily_, wrv_main_,
     * wrv_remote_ and wrv_ui_ each stay together because they share leading text.
     */
    static public int wrv_ac_config_div_fragment=2131363056;
    static public int wrv_btn_vip_settings=2131363057;
    static public int wrv_btn_widget_settings=2131363058;
    /**
     * wrv_daily_item_0 to _9 are the consecutive 2131363059 to 2131363068, and their single-digit
     * suffixes keep item_k equal to item_0 plus k. A two-digit suffix such as _10 would sort
     * between _1 and _2, as the accessibility_custom_action entries show, which would break that
     * arithmetic.
     */
    static public int wrv_daily_item_0=2131363059;
    static public int wrv_daily_item_1=2131363060;
    static public int wrv_daily_item_2=2131363061;
    static public int wrv_daily_item_3=2131363062;
    static public int wrv_daily_item_4=2131363063;
    static public int wrv_daily_item_5=2131363064;
    static public int wrv_daily_item_6=2131363065;
    static public int wrv_daily_item_7=2131363066;
    static public int wrv_daily_item_8=2131363067;
    static public int wrv_daily_item_9=2131363068;
    static public int wrv_div_alarm=2131363069;
    static public int wrv_div_daily=2131363070;
    static public int wrv_div_hourly=2131363071;
    static public int wrv_div_main=2131363072;
    static public int wrv_div_today=2131363073;
    static public int wrv_div_top=2131363074;
    static public int wrv_fg_theme_item_ProgressBar=2131363075;
    static public int wrv_fg_theme_item_div_progress_bar=2131363076;
    static public int wrv_fg_theme_item_icon=2131363077;
    static public int wrv_fg_theme_item_iv_check_mark=2131363078;
    static public int wrv_fg_theme_item_iv_vip_mark=2131363079;
    static public int wrv_fg_theme_item_name=2131363080;
    static public int wrv_fg_theme_item_title=2131363081;
    static public int wrv_fragment_theme_RecyclerView=2131363082;
    static public int wrv_fragment_theme_menu_item_tv_text=2131363083;
    static public int wrv_fragment_widget_tutorial_ViewPager=2131363084;
    static public int wrv_fragment_widget_tutorial_WidgetTutorialNavigatorView=2131363085;
    static public int wrv_fragment_widget_tutorial_iv_next=2131363086;
    static public int wrv_fragment_widget_tutorial_iv_previous=2131363087;
    static public int wrv_fragment_widget_tutorial_tv_steps=2131363088;
    static public int wrv_fragment_widget_tutorial_tv_title=2131363089;
    static public int wrv_func_location=2131363090;
    static public int wrv_func_refresh=2131363091;
    static public int wrv_func_theme=2131363092;
    /**
     * wrv_hourly_item_0 to _9 follow the same pattern as the daily items, running from 2131363093
     * to 2131363102. For example, hourly_item_7 is 2131363093 + 7 = 2131363100.
     */
    static public int wrv_hourly_item_0=2131363093;
    static public int wrv_hourly_item_1=2131363094;
    static public int wrv_hourly_item_2=2131363095;
    static public int wrv_hourly_item_3=2131363096;
    static public int wrv_hourly_item_4=2131363097;
    static public int wrv_hourly_item_5=2131363098;
    static public int wrv_hourly_item_6=2131363099;
    static public int wrv_hourly_item_7=2131363100;
    static public int wrv_hourly_item_8=2131363101;
    static public int wrv_hourly_item_9=2131363102;
    static public int wrv_item_des=2131363103;
    static public int wrv_item_max_temp=2131363104;
    static public int wrv_item_min_temp=2131363105;
    static public int wrv_item_rain=2131363106;
    static public int wrv_item_temp=2131363107;
    static public int wrv_item_time=2131363108;
    static public int wrv_item_weather_ic=2131363109;
    static public int wrv_item_week=2131363110;
    static public int wrv_item_week_eeee=2131363111;
    static public int wrv_main_bg=2131363112;
    static public int wrv_main_div=2131363113;
    static public int wrv_main_div_after_effect=2131363114;
    static public int wrv_main_div_image_temp=2131363115;
    static public int wrv_main_div_image_temp_max=2131363116;
    static public int wrv_main_div_image_temp_min=2131363117;
    static public int wrv_main_div_time_0=2131363118;
    static public int wrv_main_div_time_1=2131363119;
    static public int wrv_main_div_time_2=2131363120;
    static public int wrv_main_fg=2131363121;
    static public int wrv_main_iv_alarm_icon=2131363122;
    /**
     * The temp_num entries are ordered _1, _10, _100, _degree, _negative, at 2131363123 to
     * 2131363127. Text order puts _1 before _10 before _100, so the digit in the name is not an
     * offset into this run.
     */
    static public int wrv_main_iv_temp_num_1=2131363123;
    static public int wrv_main_iv_temp_num_10=2131363124;
    static public int wrv_main_iv_temp_num_100=2131363125;
    static public int wrv_main_iv_temp_num_degree=2131363126;
    static public int wrv_main_iv_temp_num_negative=2131363127;
    /**
     * Six clock name groups, HHMM, HH, MMDD, MMDD_EEEE, MMDD_EE and MM, each have suffixes _0 to
     * _2 and take three consecutive values, from 2131363128 up to 2131363145. HHMM sorts before
     * HH, and MMDD before MM, because a letter has a lower character code than the underscore. For
     * the same reason MMDD_EEEE precedes MMDD_EE. Within a group, suffix k adds k to its _0 entry.
     */
    static public int wrv_main_text_clock_HHMM_0=2131363128;
    static public int wrv_main_text_clock_HHMM_1=2131363129;
    static public int wrv_main_text_clock_HHMM_2=2131363130;
    static public int wrv_main_text_clock_HH_0=2131363131;
    static public int wrv_main_text_clock_HH_1=2131363132;
    static public int wrv_main_text_clock_HH_2=2131363133;
    static public int wrv_main_text_clock_MMDD_0=2131363134;
    static public int wrv_main_text_clock_MMDD_1=2131363135;
    static public int wrv_main_text_clock_MMDD_2=2131363136;
    static public int wrv_main_text_clock_MMDD_EEEE_0=2131363137;
    static public int wrv_main_text_clock_MMDD_EEEE_1=2131363138;
    static public int wrv_main_text_clock_MMDD_EEEE_2=2131363139;
    static public int wrv_main_text_clock_MMDD_EE_0=2131363140;
    static public int wrv_main_text_clock_MMDD_EE_1=2131363141;
    static public int wrv_main_text_clock_MMDD_EE_2=2131363142;
    static public int wrv_main_text_clock_MM_0=2131363143;
    static public int wrv_main_text_clock_MM_1=2131363144;
    static public int wrv_main_text_clock_MM_2=2131363145;
    static public int wrv_main_text_time_EEEE=2131363146;
    static public int wrv_main_text_time_MMDD=2131363147;
    static public int wrv_main_tv_alarm_content=2131363148;
    static public int wrv_main_tv_alarm_title=2131363149;
    static public int wrv_main_tv_alarm_title_anchor=2131363150;
    static public int wrv_main_tv_daily_temp=2131363151;
    static public int wrv_main_tv_des=2131363152;
    static public int wrv_main_tv_des_anchor=2131363153;
    static public int wrv_main_tv_location=2131363154;
    static public int wrv_main_tv_max_temp=2131363155;
    static public int wrv_main_tv_min_temp=2131363156;
    static public int wrv_main_tv_rain=2131363157;
    static public int wrv_main_tv_temp=2131363158;
    static public int wrv_main_tv_theme_name=2131363159;
    static public int wrv_main_tv_wind=2131363160;
    static public int wrv_main_weather_ic=2131363161;
    static public int wrv_main_weather_ic_anchor=2131363162;
    /**
     * Under wrv_remote_, the upper-case continuations from AppWidgetId (2131363163) to TextClock
     * (2131363169) come first. The lower-case ones start with clickable_div at 2131363170.
     */
    static public int wrv_remote_AppWidgetId=2131363163;
    static public int wrv_remote_ImageView=2131363164;
    static public int wrv_remote_Padding=2131363165;
    static public int wrv_remote_Root=2131363166;
    static public int wrv_remote_RuleView=2131363167;
    static public int wrv_remote_Size=2131363168;
    static public int wrv_remote_TextClock=2131363169;
    static public int wrv_remote_clickable_div=2131363170;
    static public int wrv_remote_div_TextClock=2131363171;
    static public int wrv_remote_div_func=2131363172;
    static public int wrv_remote_image_button=2131363173;
    static public int wrv_remote_iv_after_effect=2131363174;
    static public int wrv_remote_string_bitmap=2131363175;
    /**
     * wrv_ui_iv_00 to wrv_ui_iv_19 are 20 consecutive values, 2131363176 to 2131363195. Their
     * two-digit, zero-padded suffixes keep text order equal to numeric order, so wrv_ui_iv_NN
     * equals wrv_ui_iv_00 plus NN. For example, wrv_ui_iv_13 is 2131363176 + 13 = 2131363189.
     */
    static public int wrv_ui_iv_00=2131363176;
    static public int wrv_ui_iv_01=2131363177;
    static public int wrv_ui_iv_02=2131363178;
    static public int wrv_ui_iv_03=2131363179;
    static public int wrv_ui_iv_04=2131363180;
    static public int wrv_ui_iv_05=2131363181;
    static public int wrv_ui_iv_06=2131363182;
    static public int wrv_ui_iv_07=2131363183;
    static public int wrv_ui_iv_08=2131363184;
    static public int wrv_ui_iv_09=2131363185;
    static public int wrv_ui_iv_10=2131363186;
    static public int wrv_ui_iv_11=2131363187;
    static public int wrv_ui_iv_12=2131363188;
    static public int wrv_ui_iv_13=2131363189;
    static public int wrv_ui_iv_14=2131363190;
    static public int wrv_ui_iv_15=2131363191;
    static public int wrv_ui_iv_16=2131363192;
    static public int wrv_ui_iv_17=2131363193;
    static public int wrv_ui_iv_18=2131363194;
    static public int wrv_ui_iv_19=2131363195;
    static public int x_left=2131363196;
    static public int x_right=2131363197;
    static public int z_custom_text_view=2131363198;
    static public int z_loading_view=2131363199;
    /**
     * z_text_view is the last entry, at 2131363200. That is 16120447 below Integer.MAX_VALUE
     * (2147483647), and the first entry, 2131361793, is positive, so every listed value is a
     * positive int.
     */
    static public int z_text_view=2131363200;

    /**
     * Being private, this constructor stops code outside the class from creating an instance, and
     * the final class cannot be subclassed. All access goes through the static fields, and an
     * instance would carry no state of its own.
     */
    private ViewIds() {}
}
