/*
 * A DataSetObserver that, on every change, casts target to WeatherPageFragment and hands it to
 * MainWeatherFragment.applyCurrentCity.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.database.DataSetObserver;

import app.forecast.WeatherPageFragment;
import app.weather.ui2.MainWeatherFragment;

/**
 * Observer of the home pager's city list (kind 2): when the pages change, the pager host shows the
 * title, flags and cached data of the page now current.
 */
public final class DataChangeObserver extends DataSetObserver {
    /**
     * kind is stored, but onChanged does not read it; the cast happens for any kind.
     */
    public final int kind;
    public final Object target;

    public DataChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        // target must be a WeatherPageFragment or this throws a ClassCastException. onInvalidated
        // is not overridden and keeps the DataSetObserver default.
        MainWeatherFragment.applyCurrentCity((WeatherPageFragment) target);
    }
}
