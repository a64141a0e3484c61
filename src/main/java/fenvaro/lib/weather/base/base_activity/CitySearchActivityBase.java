/*
 * Abstract base for a city search screen. On creation it queues two city-list loads through the
 * shared task runner, each reporting to a listener held only by a weak reference, and applies the
 * same transparent edge-to-edge window as the folder screen. A picked city, whether chosen
 * directly or returned from the folder screen, goes through fetchWeather, which stops any running
 * request before starting one that reports to hourlyBinder. The static selectedCity drives the
 * empty-view banner and is cleared on destroy; subclasses supply the updating message and resource
 * release.
 */
package fenvaro.lib.weather.base.base_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ViewClickAction;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.citymanager.CityTreeNode;
import app.citymanager.CityListLoader;
import app.citymanager.LocationSearch;
import app.citymanager.CityListManager;
import app.citymanager.AppContextHolder;
import app.citymanager.UpdateRequest;

import app.weather.cityui.CitySearchAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.model.CityInfo;

import app.weather.ui2.CitySearchResultListener;
import app.weather.ui2.CitySearchActivityHolder;

import app.forecast.HourlyViewBinder;

import app.task.TaskRunner;

import app.ids.StringIds;

import app.util2.StringHelpers;

public abstract class CitySearchActivityBase extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; refreshSelectedView reads it and onDestroy resets
     * it to null.
     */
    public static CityTreeNode selectedCity;

    // City whose weather is currently being requested.
    public CityInfo pendingCityRequest;
    public Class activityClass;

    public final ArrayList results = new ArrayList<>();
    public Toast noResultToast;
    public UpdateRequest weatherRequest;
    public String query;

    public View emptyView;
    public AppCompatTextView selectedCityText;
    public AppCompatEditText searchInput;
    public AppCompatImageView clearButton;
    public CitySearchAdapter resultAdapter;

    /**
     * Wrapped in a weak reference and handed to the list loader started with argument 1 in
     * onCreate.
     */
    public final CitySearchResultListener inputListener = new CitySearchResultListener(this, 1);
    /**
     * Receives the result of the list loader started with argument 0 in onCreate.
     */
    public final CitySearchActivityHolder searchWatcher = new CitySearchActivityHolder(this);
    /**
     * Callback passed to every weather request that fetchWeather starts.
     */
    public final HourlyViewBinder hourlyBinder = new HourlyViewBinder(this, 10);
    public final CitySearchResultListener clearListener = new CitySearchResultListener(this, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap map = LocationSearch.cityCache;
        // With weak references, the loaders do not keep the listeners, or through them this
        // activity, alive if the screen is destroyed first.
        WeakReference ref0 =
                new WeakReference<>(inputListener);
        TaskRunner manager = AppContextHolder.sessionStore;
        manager.runTask(new CityListLoader(1, ref0));

        WeakReference ref1 =
                new WeakReference<>(searchWatcher);
        manager.runTask(new CityListLoader(0, ref1));
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden before subclass cleanup, so searchInput must still be non-null
        // here.
        hideKeyboard();
        releaseResources();
        // A null request means none was ever started; otherwise it is cancelled.
        if (this.weatherRequest != null) {
            this.weatherRequest.cancel();
        }
        selectedCity = null;
    }

    /**
     * Hides the soft keyboard attached to searchInput's window and drops its focus. It returns
     * early only when there is no input method service, and it needs a non-null searchInput.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        hasWindowFocus();
        searchInput.isFocused();
        imm.isActive(this.searchInput);
        imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        searchInput.clearFocus();
    }

    public abstract void releaseResources();

    /**
     * Shows emptyView only while a city is selected and copies that city's name into
     * selectedCityText when both exist. It does nothing if emptyView is unset. A new click action
     * is attached on every call, even when the view is hidden.
     */
    public final void refreshSelectedView() {
        View view = emptyView;
        if (view != null) {
            view.setVisibility(selectedCity != null ? View.VISIBLE : View.GONE);
            if (selectedCityText != null && selectedCity != null) {
                selectedCityText.setText(selectedCity.name);
            }
            view.setOnClickListener(new ViewClickAction(this, 13));
        }
    }

    public abstract void showUpdatingMessage(String str);

    /**
     * With no prior request, or when cancel() on the previous one returns true, it hides the
     * keyboard, shows the updating message, records the city and starts a new load. If cancel()
     * returns false, the call is ignored and the earlier request keeps running.
     */
    public final void fetchWeather(CityInfo cityInfo) {
        UpdateRequest request = this.weatherRequest;
        if (request == null || request.cancel()) {
            hideKeyboard();
            showUpdatingMessage(getString(StringIds.w_common_updating_weather));
            this.pendingCityRequest = cityInfo;
            this.weatherRequest = CityListManager.loadCityAsync(cityInfo, null, false, false, 0, hourlyBinder);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 with RESULT_OK (-1) takes the city the folder screen left in its static
        // slot. The slot is cleared before fetching, so a later result cannot fetch the same city
        // again.
        if (requestCode == 101 && resultCode == -1) {
            CityInfo city = CityFolderActivityBase.pendingCity;
            if (city != null) {
                CityFolderActivityBase.pendingCity = null;
                fetchWeather(city);
            }
        }
    }

    /**
     * Opens the keyboard only if searchInput already has focus. Otherwise it just requests focus
     * and does not call showSoftInput.
     */
    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        hasWindowFocus();
        searchInput.isFocused();
        imm.isActive(this.searchInput);
        if (searchInput.isFocused()) {
            imm.showSoftInput(searchInput, 0);
        } else {
            searchInput.requestFocus();
        }
    }

    /**
     * Builds the no-result text, a newline, then the spell-check hint. It cancels any toast left
     * from an earlier call so repeated searches replace the message rather than stack it, then
     * shows a new short toast.
     */
    public final void showNoResultToast() {
        String noResult = StringHelpers.appendThreeStrings(new StringBuilder(), getString(StringIds.w_Manager_search_no_result), "\n", getString(StringIds.w_Manager_search_check_spell));
        Toast toast = this.noResultToast;
        if (toast != null) {
            toast.cancel();
        }
        this.noResultToast = Toast.makeText(this, noResult, 0);
        this.noResultToast.setText(noResult);
        this.noResultToast.show();
    }
}
