/*
 * Handles the search screen's clicks with one listener class whose type code picks the action: 0
 * goes back, 1 shows the keyboard, and any other code clears the search input.
 */
package app.weather.cityui;

import android.view.View;

import app.citymanager.CityTreeNode;
import app.weather.convert.NetworkUtils;

import fenvaro.app.weather.weather_04.fragment.city_management.CitySearchActivity;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

public final class SearchClickListener implements View.OnClickListener {
    public final int type;
    public final CitySearchActivity activity;

    public SearchClickListener(CitySearchActivity citySearchActivity, int i) {
        this.type = i;
        this.activity = citySearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CitySearchActivity activity = this.activity;
        // type is fixed at construction, so each control needs its own instance carrying its own
        // code.
        switch (this.type) {
            case 0:
                // Back and the keyboard action are dropped when NetworkUtils reports a fast repeated
                // click. The clear action is not gated.
                if (!NetworkUtils.isFastClick()) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                if (!NetworkUtils.isFastClick()) {
                    CityTreeNode cityTreeNode = CitySearchActivityBase.selectedCity;
                    activity.showKeyboard();
                    return;
                }
                return;
            default:
                // Clears only when the input returns an Editable; a null text leaves nothing to
                // clear.
                if (activity.searchInput.getText() != null) {
                    activity.searchInput.getText().clear();
                    return;
                }
                return;
        }
    }
}
