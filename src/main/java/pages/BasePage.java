/*
 * Base of the locating pages: subclasses build the view and the five state displays, and this
 * class ties the shared locating observer to the page's visibility. onShow registers
 * locatingObserver on SharedStore.sharedStore and onHide removes it, so the two calls must stay
 * paired. The observer is created with the page and reused on every show. proceed() leaves the
 * flow for the city search screen.
 */
package pages;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.citymanager.SharedStore;
import app.ui.BaseFragment;
import app.ui.WeatherFrameLayout;

import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;

/**
 * Page that follows the shared locating state (SharedStore.sharedStore): while it shows, each
 * state change sets the explanation and state texts and calls the matching show method. proceed()
 * lets the user pick a city by hand instead.
 */
public abstract class BasePage extends BaseFragment<WeatherActivityBase> {
    public TextView explainText;
    public TextView stateText;
    // Set once a locating round has ended, so the next idle state shows that result first.
    public boolean hasLocateResult = false;
    /**
     * Built once per page and reused, so removeObserver in onHide finds the same instance that
     * onShow added.
     */
    public final LiveDataObserver locatingObserver = new LiveDataObserver(this, 4);

    public abstract View createView(LayoutInflater inflater, WeatherFrameLayout container);

    public abstract void showIdle();

    public abstract void showLocating();

    // The location is found and its weather is being loaded.
    public abstract void resumeLocating();

    public abstract void showSucceed();

    public abstract void showFailed();

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout container) {
        // Final, so every subclass's content goes through createView, and the container is passed
        // on unchanged.
        return createView(inflater, container);
    }

    @Override
    public void onShow() {
        SharedStore.sharedStore.observeForever(locatingObserver);
    }

    @Override
    public void onHide() {
        SharedStore.sharedStore.removeObserver(locatingObserver);
    }

    /**
     * Opens the city search so the user can add a city by hand.
     */
    public final void proceed() {
        startActivity(new Intent(activity, CitySearchActivity.class));
    }
}
