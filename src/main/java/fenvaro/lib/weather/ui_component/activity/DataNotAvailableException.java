/*
 * Checked exception with the fixed message "data not available" and no cause, so callers must
 * catch or declare it.
 */
package fenvaro.lib.weather.ui_component.activity;

/**
 * Thrown while a detail page is built when its city or forecast data is not there, so the page
 * can show its empty state instead.
 */
public class DataNotAvailableException extends Exception {
    public DataNotAvailableException() {
        super("data not available");
    }
}
