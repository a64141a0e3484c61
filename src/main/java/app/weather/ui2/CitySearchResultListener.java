/*
 * Delivers a city search answer to the search activity in one of two ways chosen by action: 0
 * handles the answer to a typed query, and any other value replaces the activity's stored result
 * list.
 */
package app.weather.ui2;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import app.citymanager.CityTreeNode;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

import java.util.ArrayList;
import java.util.Objects;

public final class CitySearchResultListener {
    public final int action;
    public final CitySearchActivityBase activity;

    public CitySearchResultListener(CitySearchActivityBase activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onSearchResult(String query, ArrayList results) {
        CitySearchActivityBase activity = this.activity;
        switch (action) {
            case 0: {
                // The answer is dropped if the activity is closing or the query no longer matches
                // the activity's current one, so a late answer to an older query cannot replace
                // newer results.
                if (activity.isFinishing()) {
                    return;
                }
                if (!Objects.equals(activity.query, query)) {
                    return;
                }
                activity.releaseResources();
                // An empty answer shows a toast and refreshes the selection view, leaving the
                // shown list as it was; the query is set to null either way.
                if (results.isEmpty()) {
                    activity.showNoResultToast();
                    activity.refreshSelectedView();
                } else {
                    activity.resultAdapter.replaceItems(results);
                }
                activity.query = null;
                break;
            }
            default: {
                // The stored list is replaced in full, but the adapter shows it only when the
                // adapter and input exist and the input is empty.
                activity.results.clear();
                activity.results.addAll(results);
                CityTreeNode oldSelected = CitySearchActivityBase.selectedCity;
                activity.results.size();
                if (activity.resultAdapter == null) {
                    break;
                }
                AppCompatEditText editText = activity.searchInput;
                if (editText == null) {
                    break;
                }
                if (!TextUtils.isEmpty(editText.getText())) {
                    break;
                }
                activity.resultAdapter.replaceItems(activity.results);
            }
        }
    }
}
