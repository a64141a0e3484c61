/*
 * Keeps string ids as plain static fields for callers to pass to resource lookups such as
 * getString; the private constructor prevents instances.
 */
package app.drawable;

/**
 * Holds the string resource ids that its callers read; each value is the id that
 * src/main/res/values/public.xml pins for that name, the same as in the other holders.
 */
public final class RadarStringRes {

    /** Not final, so callers read the ids at run time instead of copying them in. */
    public static int Accu_AirQualityDescription = 2131951621;
    /**
     * Each value must equal the pinned id exactly; a wrong one makes getString return another
     * string or throw Resources.NotFoundException.
     */
    public static int Accu_Bullet_RelativeHumidity = 2131951631;
    public static int Accu_CloudCover = 2131951634;
    public static int Accu_Loading = 2131951660;
    public static int Accu_Pressure = 2131951680;
    public static int Accu_Rain = 2131951684;
    public static int Accu_Snow = 2131951698;
    public static int Accu_Temperature = 2131951706;
    public static int Wech_display_stale_data_toast = 2131951761;
    public static int Wech_edgemode_provider_severe_empty = 2131951762;
    public static int Wech_lbs_disabled_dialog_text = 2131951768;
    public static int Wech_wind = 2131951786;

    private RadarStringRes() {
    }
}
