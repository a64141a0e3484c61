package fenvaro.lib.weather.base.base_view.ads;

/**
 * Marker
 */
public interface AdsMarker {
}
