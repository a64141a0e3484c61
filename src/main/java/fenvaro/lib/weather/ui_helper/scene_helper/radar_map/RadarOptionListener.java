/*
 * Callback that reports the position of a chosen radar option.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

public interface  RadarOptionListener {
    void onOptionSelected(int position);
}
