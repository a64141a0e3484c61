/*
 * Runs one step of the _GoWeatherMapView load cycle on the view's message queue; the kind fixed at
 * construction picks the branch, and every branch reads or writes the view's shared isLoading
 * flag. Any kind other than 0 or 1 takes the failure branch.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

/**
 * Timed steps of the GoWeatherRadar map: kind 0 loads the map again when a load has not finished
 * in time, kind 1 dresses the page once it is found good, kind 2 shows the failure state.
 */
public final class MapRunnable implements Runnable {
    public final _GoWeatherMapView mapView;
    public final int kind;

    public MapRunnable(_GoWeatherMapView mapView, int kind) {
        this.mapView = mapView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // A retry reloads only while the load is still open, so a timer that fires after
                // kind 1 or the failure branch has cleared isLoading does nothing.
                if (mapView.isLoading) {
                    mapView.loadGoWeatherMapImp();
                }
                return;
            case 1:
                mapView.isLoading = false;
                // Clearing the flag and removing the queued retry come first, so a pending retry
                // cannot reload a page already judged good.
                mapView.removeCallbacks(mapView.reTryLoadingRunnable);
                mapView.manageMapElements();
                mapView.resetAddress();
                mapView.onHideLoading();
                return;
            default:
                mapView.isLoading = false;
                mapView.removeCallbacks(mapView.reTryLoadingRunnable);
                mapView.onShowLoadingFailed();
        }
    }
}
