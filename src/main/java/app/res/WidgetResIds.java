/*
 * Serves as a namespace of static int fields holding string resource ids, which callers pass to
 * lookups such as getString. The private constructor keeps it from being instantiated.
 */
package app.res;

/**
 * Holds the string resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class WidgetResIds {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int Accu_DailyForecast_Abbr20 = 2131951638;
    /**
     * As mutable statics, one shared copy serves the whole process, and an assignment anywhere
     * would change what every reader resolves.
     */
    public static int Accu_HourlyForecast = 2131951650;
    public static int Wech_updatingData = 2131951782;
    public static int Wech_widget_setup_title = 2131951785;
    public static int co_add_wg_step1 = 2131951905;
    public static int co_add_wg_step2 = 2131951906;
    public static int co_add_wg_step3 = 2131951907;
    public static int co_add_wg_step4 = 2131951908;
    public static int co_downloading = 2131952038;
    public static int co_notification_weather = 2131952229;
    public static int co_please_wait_download = 2131952273;
    public static int co_widget_auto = 2131952508;
    public static int co_widget_style = 2131952518;
    public static int fenvaro_apply = 2131952654;
    public static int fenvaro_delete = 2131952783;
    public static int fenvaro_download = 2131952811;
    public static int fenvaro_download_failed = 2131952812;
    public static int fenvaro_low_internal_storage = 2131953029;
    /**
     * Each value must equal the id the build assigns to that name. A stale value resolves to a
     * different string or throws Resources.NotFoundException.
     */
    public static int wrv_2x2 = 2131954191;
    public static int wrv_5x2_25d = 2131954192;
    public static int wrv_5x2_black_calendar = 2131954193;
    public static int wrv_5x2_colorful_calendar_1 = 2131954194;
    public static int wrv_5x2_colorful_calendar_2 = 2131954195;
    public static int wrv_5x2_colorful_calendar_3 = 2131954196;
    public static int wrv_5x2_cute_3d = 2131954197;
    public static int wrv_5x2_flat_landscape = 2131954198;
    public static int wrv_5x2_green_city = 2131954199;
    public static int wrv_5x2_illustration = 2131954200;
    public static int wrv_5x2_illustration2 = 2131954201;
    public static int wrv_5x2_metal = 2131954202;
    public static int wrv_5x2_nature = 2131954203;
    public static int wrv_5x2_notebook = 2131954204;
    public static int wrv_5x2_realistic = 2131954205;
    public static int wrv_5x2_stamp = 2131954206;
    public static int wrv_5x2_summer = 2131954207;
    public static int wrv_5x2_tech = 2131954208;
    public static int wrv_5x2_tech2 = 2131954209;
    public static int wrv_5x2_wafu = 2131954210;
    public static int wrv_5x2_warm_cabin = 2131954211;
    public static int wrv_auto_background = 2131954212;
    public static int wrv_auto_transparent = 2131954213;

    /**
     * Private and empty, so the class only carries its static fields.
     */
    private WidgetResIds() {
    }
}
