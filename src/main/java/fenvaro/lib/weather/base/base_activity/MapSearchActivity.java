/*
 * Map-based city search. When the base class reports a picked location, a progress dialog with the
 * updating message is shown with a five-second timeout. Any previous controller is marked
 * cancelled and its weather request stopped. A new controller carrying the geocoder results and
 * coordinates is then run through WeatherAppBase.LOG, and results come back through
 * resultCallback.
 */
package fenvaro.lib.weather.base.base_activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.ActionDispatcher;
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

import app.citymanager.UpdateRequest;

import app.dialog.LifecycleTask;

import java.util.ArrayList;

import app.ids.StringIds;

import weather.map.MapSearchHolder;
import app.weather.ui2.MapSearchController;

public class MapSearchActivity extends MapSearchActivityBase {
    public MapSearchController pendingRequest;
    public LifecycleTask weatherLoader;
    public final MapSearchHolder resultCallback = new MapSearchHolder(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader and its callback are created here, so onLocationPicked depends on onCreate
        // having run first.
        weatherLoader = new LifecycleTask(this);
        weatherLoader.callback = new ActionDispatcher(this, 4);
    }

    @Override
    public final void onLocationPicked(ArrayList geocoderResults, double latitude, double longitude) {
        LifecycleTask loader = weatherLoader;
        String message = getString(StringIds.w_common_updating_weather);
        loader.messageView.setText(message);
        loader.show();
        weatherLoader.setTimeout(5000L);
        MapSearchController previous = this.pendingRequest;
        if (previous != null) {
            // The flag is set even when the old controller has no request yet, which is the null
            // case checked below.
            previous.cancelled = true;
            UpdateRequest request = previous.request;
            if (request != null) {
                request.cancel();
            }
        }
        // Stored before execution, so the next pick can always find and cancel this controller.
        MapSearchController controller = this.pendingRequest = new MapSearchController(geocoderResults, latitude, longitude, resultCallback);
        WeatherAppBase.LOG.execute(controller);
    }

}
