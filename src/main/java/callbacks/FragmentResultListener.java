/*
 * Turns any fragment result into an add event for the city list, so the list reloads through the
 * same observer path as an ordinary add.
 */
package callbacks;

import android.os.Bundle;

import app.citymanager.OperationType;
import app.weather.ui2.LocationListFragment;

/**
 * Fragment result listener of the city management screen (key "addCity"): a city was added, so
 * the list reloads as for an add event of the city list.
 */
public final class FragmentResultListener implements androidx.fragment.app.FragmentResultListener {
    public final LocationListFragment fragment;

    public FragmentResultListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // Neither the key nor the bundle is read, so every result delivered here triggers one
        // reload.
        fragment.cityListObserver.onChanged(new OperationType(OperationType.ADD));
    }
}
