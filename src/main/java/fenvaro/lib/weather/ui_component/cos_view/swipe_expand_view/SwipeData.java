/*
 * An empty final class; SwipeConstraintLayout keeps one instance per axis.
 */
package fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view;

public final class SwipeData {
}
