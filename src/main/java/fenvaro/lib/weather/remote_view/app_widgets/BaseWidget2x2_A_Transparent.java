package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * Adds nothing to BaseWidget; it is another receiver class with identical behaviour.
 */
public class BaseWidget2x2_A_Transparent extends BaseWidget {
}
