/*
 * Implemented by theme screens and waiting widgets; LocalTask calls one of these on the main
 * thread for each event, passing the style name, plus a percentage for progress.
 */
package app.weather;

/**
 * Receives the download events of a widget theme zip, each with the theme's style name.
 */
public interface WeatherCallback {
    void onLoading(String styleName);

    void onFailed(String styleName);

    void onUpdated(String styleName);

    void onCancelled(String styleName);

    /**
     * Download progress in percent.
     */
    void onResult(int progress, String styleName);

    void onFinished(String styleName);

    /**
     * The theme's zip was removed or replaced.
     */
    void onRefreshed(String styleName);
}
