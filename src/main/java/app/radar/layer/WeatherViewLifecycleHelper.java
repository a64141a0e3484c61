/*
 * Adapts lifecycle callbacks to several weather views. The constructor chosen sets a mode and a
 * host object, and each callback casts the host back according to that mode. The radar and JMA map
 * cards (modes 0 and 2) create and destroy their web views. The Google map view (1) also forwards
 * start, resume, pause and stop. The report card and page (3, 4) and the earthquake card and page
 * (5, other) subscribe to a feed's LiveData in onCreate and unsubscribe in onDestroy; the report
 * page also creates and destroys its web view. The string passed to super names the helper.
 */
package app.radar.layer;

import app.forecast.MultiRoleHolder;
import app.jma.EarthquakeFeedLoader;
import app.jma.EarthquakePageHolder;
import app.jma.InfoCardHolder;
import app.jma.ReportFeedLoader;
import app.jma.ReportPageHolder;
import app.page.BasePageHelper;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;
import fenvaro.lib.weather.ui_helper.utils.LifecycleHelper;

public final class WeatherViewLifecycleHelper extends LifecycleHelper {
    /**
     * Mode meanings: 0 radar card, 1 Google map, 2 JMA map card, 3 report card, 4 report page, 5
     * earthquake card, and any other value the earthquake page. Each callback casts host according
     * to this value.
     */
    public final int mode;
    public final Object host;

    /**
     * The byte parameter is not read. It only separates this overload from the radar one, since
     * both take a WeatherMapCard.
     */
    public WeatherViewLifecycleHelper(WeatherMapCard card, byte dummy) {
        super("_JmaMapCardHelper");
        this.mode = 2;
        this.host = card;
    }

    public WeatherViewLifecycleHelper(WeatherMapCard card) {
        super("_RadarPageHelper");
        this.mode = 0;
        this.host = card;
    }

    public WeatherViewLifecycleHelper(_GmsMapView mapView) {
        super("GmsMapView");
        this.mode = 1;
        this.host = mapView;
    }

    public WeatherViewLifecycleHelper(InfoCardHolder holder) {
        super("_JmaReportCardHelper");
        this.mode = 3;
        this.host = holder;
    }

    public WeatherViewLifecycleHelper(ReportPageHolder holder) {
        super("_JmaReportPageHelper");
        this.mode = 4;
        this.host = holder;
    }

    /**
     * The caller supplies the mode. For 5 the host is later cast to InfoCardHolder, and for values
     * with no case to EarthquakePageHolder, so the helper passed must have the matching type.
     */
    public WeatherViewLifecycleHelper(BasePageHelper helper, int mode) {
        super("_JmaVolcanoEarthquakeCardHelper");
        this.mode = mode;
        this.host = helper;
    }

    @Override
    public final void onCreate() {
        switch (mode) {
            case 0: {
                WeatherMapCard card = (WeatherMapCard) host;
                RadarViewHolder holder = (RadarViewHolder) card.binding;
                holder.webView.create();
                break;
            }
            case 1: {
                _GmsMapView mapView = (_GmsMapView) host;
                // Passes null saved state to MapView.onCreate, so no map state is restored from a
                // bundle.
                mapView.mapView.onCreate(null);
                break;
            }
            case 2: {
                WeatherMapCard card = (WeatherMapCard) host;
                MultiRoleHolder holder = (MultiRoleHolder) card.binding;
                _JmaMapWebView mapWebView = (_JmaMapWebView) holder.target;
                mapWebView.create();
                break;
            }
            case 3: {
                // observeForever ties the observer to no lifecycle owner, so only the matching
                // removeObserver in onDestroy stops delivery to this callback.
                ReportFeedLoader.INSTANCE.state.observeForever((LiveDataObserver) ((InfoCardHolder) host).callback);
                break;
            }
            case 4: {
                ReportPageHolder holder = (ReportPageHolder) host;
                _JmaReportWebView jmaReportWebView = (_JmaReportWebView) holder.views.detailsView;
                jmaReportWebView.create();
                // The details web view is created before observing starts, so the first value
                // LiveData delivers on registration reaches an already created view.
                ReportFeedLoader.INSTANCE.state.observeForever(holder.weatherViewCallback);
                break;
            }
            case 5: {
                EarthquakeFeedLoader.INSTANCE.state.observeForever((LiveDataObserver) ((InfoCardHolder) host).callback);
                break;
            }
            default: {
                EarthquakeFeedLoader.INSTANCE.state.observeForever(((EarthquakePageHolder) host).sceneCallback);
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        switch (mode) {
            // Only the Google map forwards resume. Every other mode does nothing here, including
            // modes with no case; pause, start and stop follow the same pattern.
            case 0:
                break;
            case 1:
                ((_GmsMapView) host).mapView.onResume();
                break;
        }
    }

    @Override
    public final void onPause() {
        switch (mode) {
            case 0:
                break;
            case 1:
                ((_GmsMapView) host).mapView.onPause();
                break;
        }
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                break;
            case 1:
                ((_GmsMapView) host).mapView.onStart();
                break;
        }
    }

    @Override
    public final void onStop() {
        switch (mode) {
            case 0:
                break;
            case 1:
                ((_GmsMapView) host).mapView.onStop();
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Mirrors onCreate case by case. Each removed observer is the same object onCreate
        // registered, read again from the host.
        switch (mode) {
            case 0: {
                WeatherMapCard card = (WeatherMapCard) host;
                RadarViewHolder holder = (RadarViewHolder) card.binding;
                holder.webView.destroy();
                break;
            }
            case 1: {
                _GmsMapView mapView = (_GmsMapView) host;
                mapView.mapView.onDestroy();
                break;
            }
            case 2: {
                WeatherMapCard card = (WeatherMapCard) host;
                MultiRoleHolder holder = (MultiRoleHolder) card.binding;
                _JmaMapWebView mapWebView = (_JmaMapWebView) holder.target;
                mapWebView.destroy();
                break;
            }
            case 3: {
                ReportFeedLoader.INSTANCE.state.removeObserver((LiveDataObserver) ((InfoCardHolder) host).callback);
                break;
            }
            case 4: {
                ReportPageHolder holder = (ReportPageHolder) host;
                _JmaReportWebView jmaReportWebView = (_JmaReportWebView) holder.views.detailsView;
                jmaReportWebView.destroy();
                ReportFeedLoader.INSTANCE.state.removeObserver(holder.weatherViewCallback);
                break;
            }
            case 5: {
                EarthquakeFeedLoader.INSTANCE.state.removeObserver((LiveDataObserver) ((InfoCardHolder) host).callback);
                break;
            }
            default: {
                EarthquakeFeedLoader.INSTANCE.state.removeObserver(((EarthquakePageHolder) host).sceneCallback);
                break;
            }
        }
    }
}
