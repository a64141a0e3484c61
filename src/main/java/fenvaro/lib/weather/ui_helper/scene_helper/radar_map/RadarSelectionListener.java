/*
 * Callback that reports the position of a selected radar item.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

public interface RadarSelectionListener {
    void onSelected(int position);
}
