/*
 * Starts a city search from the keyboard's search key or Enter, unless the activity is closing.
 */
package app.weather.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.forecast.TaskRunnable;
import app.weather.convert.NetworkUtils;
import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final CitySearchActivity activity;

    public SearchEditorActionListener(CitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (this.activity.isFinishing()) {
            return false;
        }
        // IME_ACTION_NONE and IME_NULL cover Enter sent without a search action; a fast repeat
        // still returns true, so the key is consumed but no second search is posted.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_NULL) {
            if (NetworkUtils.isFastClick()) {
                return true;
            }
            // Posting runs the search after the editor event has finished.
            textView.post(new TaskRunnable(this, 7));
            return true;
        }
        return false;
    }
}
