/*
 * Namespace of static int fields holding string resource ids, which callers pass to lookups such
 * as getString. The private constructor stops instantiation, so the class only groups these shared
 * values.
 */
package app.resources;

/**
 * Holds the string resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class StringRes {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int co_after_hours = 2131951910;
    /**
     * These fields are mutable statics, so one copy serves the whole process and any assignment
     * would change what every reader resolves.
     */
    public static int fenvaro_action_next = 2131952620;
    public static int fenvaro_start = 2131953504;
    public static int w_AirQuality_title = 2131954010;
    public static int w_Alert_End = 2131954011;
    public static int w_Alert_Start = 2131954015;
    public static int w_CurrentWeather_title = 2131954018;
    public static int w_Daily_DailyForecast = 2131954020;
    public static int w_Daily_Day = 2131954021;
    public static int w_Daily_Night = 2131954022;
    public static int w_Daily_today = 2131954024;
    public static int w_Earthquake_title = 2131954038;
    public static int w_Hourly_HourlyForecast = 2131954040;
    public static int w_Manger_CurrentLocation = 2131954061;
    public static int w_Platinum_PurchasePlatinum = 2131954063;
    public static int w_Settings_EnglishUnits = 2131954085;
    public static int w_Settings_MatchSystem_Auto = 2131954092;
    public static int w_Settings_MetricUnits = 2131954093;
    public static int w_Settings_Precipitation = 2131954096;
    public static int w_Settings_Temperature = 2131954109;
    public static int w_Settings_WindSpeed = 2131954113;
    /**
     * RemoteViewThemePagerAdapter reads this id as the title of its second page.
     */
    public static int w_Settings_notification_weather = 2131954129;
    public static int w_Settings_theme_title = 2131954139;
    public static int w_Settings_time_format = 2131954140;
    public static int w_Settings_title = 2131954141;
    /**
     * Each value must equal the id the build assigns to that name. A stale value resolves to a
     * different string or throws Resources.NotFoundException.
     */
    public static int w_common_now = 2131954173;
    public static int w_common_swipe_update = 2131954178;
    public static int w_common_update_data_failed = 2131954181;
    public static int w_common_update_data_successful = 2131954182;
    public static int w_common_update_data_up_to_date = 2131954183;
    public static int w_common_updating_weather = 2131954184;
    public static int w_jma_Maps = 2131954185;
    public static int w_jma_Report = 2131954186;
    public static int w_jma_VolcanoEarthquake = 2131954188;
    public static int guide_subtitle_1_AllInOne = 2131954214;
    public static int guide_subtitle_2_72H14D = 2131954215;
    public static int guide_subtitle_3_Radar = 2131954216;
    public static int guide_subtitle_4_Widgets = 2131954217;
    public static int guide_title_1_Accurate = 2131954218;
    public static int guide_title_2_Authoritative = 2131954219;
    public static int guide_title_3_Radar = 2131954220;
    public static int guide_title_4_Widget = 2131954221;

    /**
     * Private and empty, so no instance ever exists.
     */
    private StringRes() {
    }
}
