/*
 * Base fragment for the city management list. While shown, it registers a location status observer
 * and a city list observer on shared live data plus an addCity result listener; when hidden, it
 * removes them and clears the spin animator. The city list observer calls refreshTitle, which
 * counts enabled and other cities and writes the title with a count. onCreate starts a city list
 * load, and onDestroy clears the search city cache under its lock.
 */
package app.weather.ui2;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.citymanager.AppContextHolder;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.LocationSearch;
import app.citymanager.OperationType;
import app.citymanager.CityListLoader;
import app.citymanager.SharedStore;
import app.forecast.TaskRunnable;
import app.ids.StringIds;
import app.ui.BaseFragment;
import app.weather.cityui.CityManagementAdapter;
import callbacks.FragmentResultListener;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import app.dialog.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class LocationListFragment extends BaseFragment<WeatherActivityBase> {

    public AppCompatTextView statusView;
    public AppCompatImageView locateIconView;
    public AppCompatImageView locatingIndicator;
    public final FragmentResultListener resultListener;
    public final Handler handler2;
    public final TaskRunnable refreshTask;
    public final ValueAnimator spinAnimator;
    public final LocationStateObserver locationStateObserver;
    public final LocationStateObserver cityListObserver;
    /**
     * Icon resources for the idle, success and failed location states; they are not set in this
     * class, and the location observer picks one for status 0, 3 or 4.
     */
    public int idleIconRes;
    public int successIconRes;
    public int failedIconRes;
    /**
     * When true, the next successful locate opens the menu dialog for the first enabled city and
     * resets this flag.
     */
    public boolean showMenuOnSuccess;
    /**
     * City chosen for deletion; the delete click listener reads it.
     */
    public CityWeatherState pendingCity;
    public CityManagementAdapter adapter;
    public RecyclerView recyclerView;
    public Toast toast;
    /**
     * Filled by refreshTitle; the search click listener compares it with 10.
     */
    public int otherCount;
    public AppCompatTextView titleView;
    public int favoriteCount;
    /**
     * Last city list event handled, so the same event object delivered again does not rebuild the
     * list.
     */
    public OperationType lastEvent;
    public BaseDialog dialog;
    public static final int DEFAULT_MODE = 0;

    public LocationListFragment() {
        this.spinAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.showMenuOnSuccess = false;
        this.resultListener = new FragmentResultListener(this);
        this.locationStateObserver = new LocationStateObserver(this, 0);
        this.lastEvent = null;
        this.cityListObserver = new LocationStateObserver(this, 1);
        this.handler2 = new Handler(Looper.getMainLooper());
        this.refreshTask = new TaskRunnable(this, 6);
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onShow() {
        // Sets up a 2000 ms linear animation that repeats forever and adds its update listener; it
        // is not started here.
        this.spinAnimator.setDuration(2000L);
        this.spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.spinAnimator.setInterpolator(new LinearInterpolator());
        this.spinAnimator.addUpdateListener(new com.airbnb.lottie.AnimatorUpdateAction(this, 13));
        // observeForever has no lifecycle owner, so both observers stay registered until onHide
        // removes them; onShow and onHide must stay paired.
        SharedStore.sharedStore.observeForever(this.locationStateObserver);
        CityListManager.loadingState.observeForever(this.cityListObserver);
        // getViewLifecycleOwner throws when the fragment has no view, so this must run after the
        // view exists.
        this.getParentFragmentManager().setFragmentResultListener("addCity", this.getViewLifecycleOwner(), this.resultListener);
    }

    @Override
    public void onHide() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // Removing every listener undoes the update listener added in onShow, so the next onShow
        // does not add a second one.
        this.spinAnimator.cancel();
        this.spinAnimator.removeAllUpdateListeners();
        this.spinAnimator.removeAllListeners();
        SharedStore.sharedStore.removeObserver(this.locationStateObserver);
        CityListManager.loadingState.removeObserver(this.cityListObserver);
        getParentFragmentManager().clearFragmentResultListener("addCity");
    }

    // attaches a drag helper to the city list
    @Override
    public final void onSettled() {
        // adapter must be set before this runs; its stateHolder serves as the touch callback.
        ItemTouchHelper touchHelper = new ItemTouchHelper(adapter.stateHolder);
        RecyclerView view = this.recyclerView;
        // If the helper is already attached to this RecyclerView, it is not attached again; it
        // takes its swipe thresholds from resources and the touch slop.
        touchHelper.attachToRecyclerView(view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap map = LocationSearch.cityCache;
        WeakReference weak = new WeakReference<>(null);
        AppContextHolder.sessionStore.runTask(new CityListLoader(1, weak));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HashMap map = LocationSearch.cityCache;
        synchronized (map) {
            map.clear();
        }
    }

    public void refreshTitle(ArrayList<CityWeatherState> list) {
        this.favoriteCount = 0;
        this.otherCount = 0;
        // With no stored cities both counts stay 0, even if list holds items.
        if (CityListManager.getCityCount() > 0) {
            int index = 0;
            while (index < list.size()) {
                if (list.get(index).cityInfo.enabled) {
                    ++this.favoriteCount;
                } else {
                    ++this.otherCount;
                }
                ++index;
            }
        }
        if (this.titleView == null) {
            return;
        }

        // An empty count shows the bare title with no numbers.
        if (this.otherCount + this.favoriteCount == 0) {
            this.titleView.setText(StringIds.w_Manager_Locations);
            return;
        }

        // The limit shown is 10 plus the enabled count; for example, 2 enabled and 3 others gives
        // (5/12).
        this.titleView.setText(this.getString(StringIds.w_Manager_Locations) + "(" + (otherCount + favoriteCount) + "/" + (favoriteCount + 10) + ")");
    }
}
