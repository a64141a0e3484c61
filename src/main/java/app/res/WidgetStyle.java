/*
 * Builds the registry of widget and notification themes. Each WidgetStyle carries a name, an
 * archive file name, a group id and three resource ids, and styles made with the longer
 * constructor also hold a RetryEntry for downloading. The static initializer creates every style,
 * nine of them only as locals, and registers each into a map by name and a map of lists by group
 * id. Among registered styles, group -1 holds notification styles, 1 the auto widgets, 2 the 5x2
 * themes and 3 the 2x2 widgets. getGroupTitle reads resources through WidgetRuntime.appContext,
 * and equality depends on styleName alone.
 */
package app.res;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.weather.MainHandlers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WidgetStyle {
    /**
     * This is the key in stylesByName and the sole basis of equals and hashCode.
     */
    public final String styleName;
    public final String zipName;
    /**
     * The long constructor always sets this to 2.
     */
    public final int groupId;
    public final int kind;
    public final int titleResId;
    public final int previewResId;
    /**
     * This is null for styles built with the short constructor; the long constructor stores its
     * sixth argument here.
     */
    public final String themeKey;
    /**
     * This is null for short-constructor styles, which leaves them without a download entry.
     */
    public final RetryEntry download;

    /**
     * These raw maps are initialized before the style constants and the static block, so they
     * already exist when register runs. stylesByName maps a String name to a WidgetStyle.
     */
    public static final HashMap stylesByName = new HashMap();
    /**
     * This map goes from a boxed group id to an ArrayList of WidgetStyle, kept in registration
     * order.
     */
    public static final HashMap stylesByGroup = new HashMap();

    /**
     * The four notification styles are in group -1 and share one archive name; being built with
     * the short constructor, they get no download entry.
     */
    public final static WidgetStyle notificationSystemDaily = new WidgetStyle("wrv_notification_system_daily", "wrv_notification_1.zip", -1, WidgetResIds.Accu_DailyForecast_Abbr20, LayoutIds.notification_theme_system_daily, DrawableIds.wrv_notification_system_daily);
    public final static WidgetStyle notificationSystemHourly = new WidgetStyle("wrv_notification_system_hourly", "wrv_notification_1.zip", -1, WidgetResIds.Accu_HourlyForecast, LayoutIds.notification_theme_system_hourly, DrawableIds.wrv_notification_system_hourly);
    public final static WidgetStyle notificationBackgroundDaily = new WidgetStyle("wrv_notification_background_daily", "wrv_notification_1.zip", -1, WidgetResIds.Accu_DailyForecast_Abbr20, LayoutIds.notification_theme_background_daily, DrawableIds.wrv_notification_background_daily);
    public final static WidgetStyle notificationBackgroundHourly = new WidgetStyle("wrv_notification_background_hourly", "wrv_notification_1.zip", -1, WidgetResIds.Accu_HourlyForecast, LayoutIds.notification_theme_background_hourly, DrawableIds.wrv_notification_background_hourly);

    /**
     * The auto styles use group 1 and share their archive name with the 2x2 styles below.
     */
    public final static WidgetStyle autoTransparent = new WidgetStyle("wrv_auto_transparent", "wrv_auto_all.zip", 1, WidgetResIds.wrv_auto_transparent, LayoutIds.widget_auto_nxn_transparent, DrawableIds.wrv_auto_transparent);
    public final static WidgetStyle autoBackground = new WidgetStyle("wrv_auto_background", "wrv_auto_all.zip", 1, WidgetResIds.wrv_auto_background, LayoutIds.widget_auto_nxn_with_bg, DrawableIds.wrv_auto_background);
    /**
     * The four 2x2 styles use group 3 and all pass WidgetResIds.wrv_2x2 as the fourth argument.
     */
    public final static WidgetStyle widget2x2ABackground = new WidgetStyle("wrv_2x2_a_background", "wrv_auto_all.zip", 3, WidgetResIds.wrv_2x2, LayoutIds.widget_2x2_a_with_bg, DrawableIds.wrv_2x2_a_background);
    public final static WidgetStyle widget2x2ATransparent = new WidgetStyle("wrv_2x2_a_transparent", "wrv_auto_all.zip", 3, WidgetResIds.wrv_2x2, LayoutIds.widget_2x2_a_transparent, DrawableIds.wrv_2x2_a_transparent);
    public final static WidgetStyle widget2x2BBackground = new WidgetStyle("wrv_2x2_b_background", "wrv_auto_all.zip", 3, WidgetResIds.wrv_2x2, LayoutIds.widget_2x2_b_with_bg, DrawableIds.wrv_2x2_b_background);
    public final static WidgetStyle widget2x2BTransparent = new WidgetStyle("wrv_2x2_b_transparent", "wrv_auto_all.zip", 3, WidgetResIds.wrv_2x2, LayoutIds.widget_2x2_b_transparent, DrawableIds.wrv_2x2_b_transparent);

    /**
     * colorfulCalendar1 and metal pass group 2 explicitly through the short constructor. They join
     * the same group as the downloadable 5x2 themes but have a null download.
     */
    public final static WidgetStyle colorfulCalendar1 = new WidgetStyle("wrv_5x2_colorful_calendar_1", "wrv_5x2_colorful_calendar_1.zip", 2, WidgetResIds.wrv_5x2_colorful_calendar_1, LayoutIds.widget_5x2_colorful_calendar_1, DrawableIds.wrv_5x2_colorful_calendar_1);
    public final static WidgetStyle metal = new WidgetStyle("wrv_5x2_metal", "wrv_5x2_metal.zip", 2, WidgetResIds.wrv_5x2_metal, LayoutIds.widget_5x2_metal, DrawableIds.wrv_5x2_metal);
    /**
     * The long constructor forces group 2 and builds a RetryEntry. It also calls
     * MainHandlers.isDownloaded for each style while the class initializes.
     */
    public final static WidgetStyle summer = new WidgetStyle("wrv_5x2_summer", "wrv_5x2_summer.zip", WidgetResIds.wrv_5x2_summer, LayoutIds.widget_5x2_summer, DrawableIds.wrv_5x2_summer, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_summer.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_summer.zip", 1237412L, "c0d0891aeb70ed42f5e1c3ad39490eac");
    public final static WidgetStyle warmCabin = new WidgetStyle("wrv_5x2_warm_cabin", "wrv_5x2_warm_cabin.zip", WidgetResIds.wrv_5x2_warm_cabin, LayoutIds.widget_5x2_warm_cabin, DrawableIds.wrv_5x2_warm_cabin, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_warm_cabin.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_warm_cabin.zip", 243333L, "48741D4FD28403951F02D503800AEDB0");
    public final static WidgetStyle greenCity = new WidgetStyle("wrv_5x2_green_city", "wrv_5x2_green_city.zip", WidgetResIds.wrv_5x2_green_city, LayoutIds.widget_5x2_green_city, DrawableIds.wrv_5x2_green_city, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_green_city.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_green_city.zip", 1389067L, "FF10A57DA3820CC25EEEEA7F12B3C759");
    public final static WidgetStyle tech = new WidgetStyle("wrv_5x2_tech", "wrv_5x2_tech.zip", WidgetResIds.wrv_5x2_tech, LayoutIds.widget_5x2_tech, DrawableIds.wrv_5x2_tech, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_tech.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_tech.zip", 184047L, "91241981E54E07A5CB9E129F5884DB7C");
    public final static WidgetStyle illustration = new WidgetStyle("wrv_5x2_illustration", "wrv_5x2_illustration.zip", WidgetResIds.wrv_5x2_illustration, LayoutIds.widget_5x2_illustration, DrawableIds.wrv_5x2_illustration, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_illustration.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_illustration.zip", 807816L, "CE321135EE179F46EB589C726D121D93");
    public final static WidgetStyle wafu = new WidgetStyle("wrv_5x2_wafu", "wrv_5x2_wafu.zip", WidgetResIds.wrv_5x2_wafu, LayoutIds.widget_5x2_wafu, DrawableIds.wrv_5x2_wafu, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_wafu.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_wafu.zip", 422269L, "4C098BEC49074DCB2EA6D2E3573FFA9B");
    public final static WidgetStyle blackCalendar = new WidgetStyle("wrv_5x2_black_calendar", "wrv_5x2_black_calendar.zip", WidgetResIds.wrv_5x2_black_calendar, LayoutIds.widget_5x2_black_calendar, DrawableIds.wrv_5x2_black_calendar, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_black_calendar.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_black_calendar.zip", 687320L, "979DD51FFA0AABC510A92B3C0075C512");
    public final static WidgetStyle stamp = new WidgetStyle("wrv_5x2_stamp", "wrv_5x2_stamp.zip", WidgetResIds.wrv_5x2_stamp, LayoutIds.widget_5x2_stamp, DrawableIds.wrv_5x2_stamp, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_stamp.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_stamp.zip", 413480L, "F0BC1659AA50239288803955E1758D39");
    public final static WidgetStyle nature = new WidgetStyle("wrv_5x2_nature", "wrv_5x2_nature.zip", WidgetResIds.wrv_5x2_nature, LayoutIds.widget_5x2_nature, DrawableIds.wrv_5x2_nature, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_nature.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_nature.zip", 3003767L, "A6FFBF18977BA70D3AFA0FA0D4A60A75");

    static {
        // These nine styles are locals, so after initialization the only way to reach them is
        // through stylesByName or stylesByGroup.
        WidgetStyle flatLandscape = new WidgetStyle("wrv_5x2_flat_landscape", "wrv_5x2_flat_landscape.zip", WidgetResIds.wrv_5x2_flat_landscape, LayoutIds.widget_5x2_flat_landscape, DrawableIds.wrv_5x2_flat_landscape, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_flat_landscape.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_flat_landscape.zip", 1982758L, "E6CECEBA6EAC0561C52FD6A413CF6450");
        WidgetStyle cute3d = new WidgetStyle("wrv_5x2_cute_3d", "wrv_5x2_cute_3d.zip", WidgetResIds.wrv_5x2_cute_3d, LayoutIds.widget_5x2_cute_3d, DrawableIds.wrv_5x2_cute_3d, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_cute_3d.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_cute_3d.zip", 1323321L, "D95AF93F530ADFE0E904BF65FDA3DF31");
        WidgetStyle colorfulCalendar2 = new WidgetStyle("wrv_5x2_colorful_calendar_2", "wrv_5x2_colorful_calendar_2.zip", WidgetResIds.wrv_5x2_colorful_calendar_2, LayoutIds.widget_5x2_colorful_calendar_2, DrawableIds.wrv_5x2_colorful_calendar_2, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_colorful_calendar_2.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_colorful_calendar_2.zip", 808940L, "72231AF312FEEF2CE3CAA1A34DA2478A");
        WidgetStyle colorfulCalendar3 = new WidgetStyle("wrv_5x2_colorful_calendar_3", "wrv_5x2_colorful_calendar_3.zip", WidgetResIds.wrv_5x2_colorful_calendar_3, LayoutIds.widget_5x2_colorful_calendar_3, DrawableIds.wrv_5x2_colorful_calendar_3, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_colorful_calendar_3.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_colorful_calendar_3.zip", 660298L, "72B0A9046AA310E29DAD7AD3A773F196");
        WidgetStyle realistic = new WidgetStyle("wrv_5x2_realistic", "wrv_5x2_realistic.zip", WidgetResIds.wrv_5x2_realistic, LayoutIds.widget_5x2_realistic, DrawableIds.wrv_5x2_realistic, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_realistic.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_realistic.zip", 2204614L, "05C9FBB6391EC06CE1C4B706785BFB63");
        WidgetStyle notebook = new WidgetStyle("wrv_5x2_notebook", "wrv_5x2_notebook.zip", WidgetResIds.wrv_5x2_notebook, LayoutIds.widget_5x2_notebook, DrawableIds.wrv_5x2_notebook, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_notebook.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_notebook.zip", 421673L, "6E1B8A00CA882213EE8A890DC63205AA");
        WidgetStyle illustration2 = new WidgetStyle("wrv_5x2_illustration2", "wrv_5x2_illustration2.zip", WidgetResIds.wrv_5x2_illustration2, LayoutIds.widget_5x2_illustration2, DrawableIds.wrv_5x2_illustration2, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_illustration2.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_illustration2.zip", 138468L, "7668DCD74327DF30EDE77F8D6F43FCBD");
        WidgetStyle tech2 = new WidgetStyle("wrv_5x2_tech2", "wrv_5x2_tech2.zip", WidgetResIds.wrv_5x2_tech2, LayoutIds.widget_5x2_tech2, DrawableIds.wrv_5x2_tech2, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_tech2.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_tech2.zip", 368410L, "95FED9DC1FB4FE597216B81F523217FA");
        WidgetStyle twentyFiveD = new WidgetStyle("wrv_5x2_25d", "wrv_5x2_25d.zip", WidgetResIds.wrv_5x2_25d, LayoutIds.widget_5x2_25d, DrawableIds.wrv_5x2_25d, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_25d.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_25d.zip", 317826L, "A84507F6EBB6805ACC084D39F6D35111");

        // The order of register calls fixes list order within each group; for example,
        // getStylesByGroup(2) starts with colorfulCalendar1, metal, notebook.
        register(notificationSystemDaily);
        register(notificationSystemHourly);
        register(notificationBackgroundDaily);
        register(notificationBackgroundHourly);

        register(autoBackground);
        register(autoTransparent);

        // Twenty styles are registered into group 2 from here through realistic.
        register(colorfulCalendar1);
        register(metal);
        register(notebook);
        register(illustration2);
        register(tech2);
        register(twentyFiveD);
        register(colorfulCalendar2);
        register(colorfulCalendar3);
        register(summer);
        register(flatLandscape);
        register(cute3d);
        register(warmCabin);
        register(greenCity);
        register(tech);
        register(illustration);
        register(wafu);
        register(blackCalendar);
        register(stamp);
        register(nature);
        register(realistic);

        // The 2x2 styles are registered last and form group 3 on their own.
        register(widget2x2ABackground);
        register(widget2x2ATransparent);
        register(widget2x2BBackground);
        register(widget2x2BTransparent);
    }

    public static void register(WidgetStyle style) {
        // A second style with the same name would replace this map entry, while the group list
        // below would keep both.
        stylesByName.put(style.styleName, style);

        // The group id is boxed so map lookups compare Integer values, matching the autoboxed key
        // in getStylesByGroup.
        Integer group = style.groupId;
        ArrayList groupStyles = (ArrayList)stylesByGroup.get(group);
        // A group's list is created when the first style of that group is registered.
        if (groupStyles == null) {
            groupStyles = new ArrayList();
            stylesByGroup.put(group, groupStyles);
        }

        groupStyles.add(style);
    }

    /**
     * Returns null for a group with nothing registered, such as 0. It returns the list stored in
     * the map, so changes a caller makes to it also change the registry.
     */
    public static ArrayList getStylesByGroup(int group) {
        return (ArrayList)stylesByGroup.get(group);
    }

    public static String getGroupTitle(int group) {
        String title = "";
        // Group -1 has no return of its own and falls through into default, which returns the
        // title just loaded. Any unlisted group returns the empty string.
        switch (group) {
            case -1:
                title = WidgetRuntime.appContext.getResources().getString(WidgetResIds.co_notification_weather);
            default:
                return title;
            case 1:
                title = WidgetRuntime.appContext.getResources().getString(WidgetResIds.co_widget_auto);
                return title;
            case 2:
                title = WidgetRuntime.appContext.getResources().getString(WidgetResIds.co_widget_style);
                return title;
            case 3:
                // Group 3 uses a literal title instead of a string resource.
                title = "2x2";
                return title;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Only styles of exactly this class are compared, and only by styleName; every other
            // field is ignored, so two instances with the same name are equal.
            if (other != null && this.getClass() == other.getClass()) {
                WidgetStyle otherStyle = (WidgetStyle)other;
                return this.styleName.equals(otherStyle.styleName);
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing only styleName keeps hashCode consistent with equals.
        return Objects.hash(new Object[]{this.styleName});
    }

    /**
     * Leaves themeKey and download null, so these styles have no download entry.
     */
    public WidgetStyle(String styleName, String zipName, int groupId, int kind, int titleResId, int previewResId) {
        this.styleName = styleName;
        this.zipName = zipName;
        this.groupId = groupId;
        this.kind = kind;
        this.titleResId = titleResId;
        this.previewResId = previewResId;

        this.themeKey = null;
        this.download = null;
    }

    /**
     * Takes no group argument and always places the style in group 2.
     */
    public WidgetStyle(String styleName, String zipName, int kind, int titleResId, int previewResId, String themeKey, String downloadUrl, long size, String md5) {
        this.styleName = styleName;
        this.zipName = zipName;
        this.groupId = 2;
        this.kind = kind;
        this.titleResId = titleResId;
        this.previewResId = previewResId;

        this.themeKey = themeKey;
        // The RetryEntry constructor receives the URL, the md5 string and the size in that order,
        // which differs from this constructor's parameter order.
        this.download = new RetryEntry(downloadUrl, md5, size);
        // retryCount becomes 2 when the style is already downloaded and 0 otherwise. This runs
        // after every field, download included, has been assigned, so isDownloaded receives a
        // fully populated style.
        this.download.retryCount = MainHandlers.isDownloaded(this) ? 2 : 0;
    }
}
