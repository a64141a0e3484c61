/*
 * Implemented by the fullscreen map's owner; called by CloseClickListener kind 2.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

/**
 * Told when the user leaves the fullscreen map with its exit button.
 */
public interface FullscreenListener {
    void onExitFullscreen();
}
