/*
 * Debounces searches on the map search screen: each time the camera stops, the pending search task
 * is removed and posted again 500 ms later on the main handler, so a burst of camera stops runs
 * the search once, 500 ms after the last.
 */
package weather.map;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;

import app.forecast.TaskRunnable;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

public final class MapSearchCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final MapSearchActivityBase activity;

    public MapSearchCameraIdleListener(MapSearchActivityBase mapSearchActivityBase) {
        this.activity = mapSearchActivityBase;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
    public final void onCameraIdle() {
        MapSearchActivityBase mapSearchActivityBase = this.activity;
        Handler handler = mapSearchActivityBase.mainHandler;
        TaskRunnable taskRunnable = mapSearchActivityBase.searchRunnable;
        handler.removeCallbacks(taskRunnable);
        handler.postDelayed(taskRunnable, 500L);
    }
}
