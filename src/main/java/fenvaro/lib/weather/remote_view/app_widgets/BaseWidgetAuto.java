/*
 * Declares a widget class that adds no members, so it takes all of its behaviour from BaseWidget.
 */
package fenvaro.lib.weather.remote_view.app_widgets;

public class BaseWidgetAuto extends BaseWidget {
}
