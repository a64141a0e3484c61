/*
 * Declares an empty interface, used as the expand layout's listener type.
 */
package fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view;

public interface OnExpandChangeListener {
}
