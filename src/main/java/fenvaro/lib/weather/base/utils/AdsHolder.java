/*
 * Each holder creates and keeps its own WidgetHelper, built with a fixed argument.
 */
package fenvaro.lib.weather.base.utils;

import app.widget.WidgetHelper;

public final class AdsHolder {
    public final WidgetHelper adsManager = new WidgetHelper(23);
}
