/*
 * Immutable holder of the values one weather notification needs: each field is set once by the
 * constructor and read directly, with no checks on null text or the id's range.
 */
package notification;

/**
 * What the ongoing weather notification shows: title text, small icon, the city and the
 * notification id.
 */
public final class WeatherNotificationInfo {
    public final String text;
    public final int icon;
    public final int cityId;
    public final int idNotification;

    public WeatherNotificationInfo(String text, int icon, int cityId, int idNotification) {
        this.text = text;
        this.icon = icon;
        this.cityId = cityId;
        this.idNotification = idNotification;
    }
}
