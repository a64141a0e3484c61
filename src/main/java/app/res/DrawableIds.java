/*
 * Holds one int id per named drawable resource as public static fields that other code reads
 * directly. The fields are not final, so they are not compile-time constants: they cannot serve as
 * switch case labels, and any code can reassign them at run time.
 */
package app.res;

public final class DrawableIds {

    /**
     * Values go up by one in field order, from 2131755012 here to 2131755041 at the last field,
     * with no gaps.
     */
    public static int wrv_2x2_a_background = 2131755012;
    public static int wrv_2x2_a_transparent = 2131755013;
    public static int wrv_2x2_b_background = 2131755014;
    public static int wrv_2x2_b_transparent = 2131755015;
    public static int wrv_5x2_25d = 2131755016;
    public static int wrv_5x2_black_calendar = 2131755017;
    public static int wrv_5x2_colorful_calendar_1 = 2131755018;
    public static int wrv_5x2_colorful_calendar_2 = 2131755019;
    public static int wrv_5x2_colorful_calendar_3 = 2131755020;
    public static int wrv_5x2_cute_3d = 2131755021;
    public static int wrv_5x2_flat_landscape = 2131755022;
    public static int wrv_5x2_green_city = 2131755023;
    public static int wrv_5x2_illustration = 2131755024;
    public static int wrv_5x2_illustration2 = 2131755025;
    public static int wrv_5x2_metal = 2131755026;
    public static int wrv_5x2_nature = 2131755027;
    public static int wrv_5x2_notebook = 2131755028;
    public static int wrv_5x2_realistic = 2131755029;
    public static int wrv_5x2_stamp = 2131755030;
    public static int wrv_5x2_summer = 2131755031;
    public static int wrv_5x2_tech = 2131755032;
    public static int wrv_5x2_tech2 = 2131755033;
    public static int wrv_5x2_wafu = 2131755034;
    public static int wrv_5x2_warm_cabin = 2131755035;
    public static int wrv_auto_background = 2131755036;
    public static int wrv_auto_transparent = 2131755037;
    public static int wrv_notification_background_daily = 2131755038;
    public static int wrv_notification_background_hourly = 2131755039;
    public static int wrv_notification_system_daily = 2131755040;
    public static int wrv_notification_system_hourly = 2131755041;

    /**
     * Private and empty, so no code outside the class can create an instance; every id is reached
     * through the static fields.
     */
    private DrawableIds() {
    }
}
