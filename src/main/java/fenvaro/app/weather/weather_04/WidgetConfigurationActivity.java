/*
 * Supplies only the layout for the widget configuration screen; all behaviour comes from
 * _BaseWidgetConfigurationActivity through getConfigurationLayout.
 */
package fenvaro.app.weather.weather_04;

import app.res.LayoutIds;

import fenvaro.lib.weather.remote_view.ui.configuration._BaseWidgetConfigurationActivity;

/**
 * The app's widget configuration screen (the "configure" activity of its widget providers).
 */
public class WidgetConfigurationActivity extends _BaseWidgetConfigurationActivity
{
    @Override
    public int getConfigurationLayout()
    {
        return LayoutIds.wrv_activity_widget_configuration;
    }
}
