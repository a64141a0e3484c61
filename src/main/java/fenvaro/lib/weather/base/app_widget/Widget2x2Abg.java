/*
 * Declares a concrete widget type with no members; all behaviour comes from
 * BaseWidget2x2_A_Background.
 */
package fenvaro.lib.weather.base.app_widget;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_A_Background;

public class Widget2x2Abg extends BaseWidget2x2_A_Background {
}
