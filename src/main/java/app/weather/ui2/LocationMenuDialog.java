/*
 * Dialog that lists the alerts taken from a city's info, or shows nothing when there is at most
 * one. With one or no entry, the constructor sets singleItem and builds no view, and show then
 * returns, so callers can always build and show it. Otherwise it inflates the layout into the
 * dialog's parent, checks the two required child views, caps the list height past five entries and
 * hands the entries to an adapter.
 */
package app.weather.ui2;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.forecast.ui.DetailAdapter;
import app.citymanager.CityWeatherState;
import app.forecast.MultiRoleHolder;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;
import app.dialog.BaseDialog;

import java.util.ArrayList;

public final class LocationMenuDialog extends BaseDialog {
    public final CityWeatherState location;
    public final MultiRoleHolder itemClickListener;
    public boolean initialized;
    public boolean singleItem;

    public LocationMenuDialog(Activity activity, CityWeatherState location) {
        super(activity);
        this.itemClickListener = new MultiRoleHolder(this, 10);
        this.initialized = false;
        this.singleItem = false;
        this.location = location;
        ArrayList cityTree = location.cityInfo.copyAlerts();
        // At most one entry returns before anything is inflated.
        if (cityTree.size() <= 1) {
            this.singleItem = true;
            return;
        } else {
            View dialogView = this.inflater.inflate(LayoutIds._base_dialog_location_menu, this.parent, false);
            this.parent.addView(dialogView);
            int viewId = ViewIds.base_dialog_RecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(dialogView, viewId);
            // viewId is reassigned before each lookup, so the thrown NullPointerException names
            // the view that was missing.
            if (recyclerView != null) {
                viewId = ViewIds.base_dialog_tv_title;
                FontScaleTextView titleView = (FontScaleTextView) ViewBindings.findChildViewById(dialogView, viewId);
                if (titleView != null) {
                    ConstraintLayout root = (ConstraintLayout) dialogView;
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                    if (cityTree.size() > 5) {
                        // limit the list to five and a half rows
                        View itemView = this.inflater.inflate(LayoutIds._base_dialog_location_menu_item, recyclerView, false);
                        // The row is measured unconstrained to get its natural height; for
                        // example, a 48 px row with 8 px padding above and below gives 48 * 5.5 +
                        // 16 = 280 px.
                        itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int itemHeight = itemView.getMeasuredHeight();
                        float listHeight = itemHeight * 5.5F + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                        ((ConstraintLayout.LayoutParams) recyclerView.getLayoutParams()).height = (int) listHeight;
                    }

                    SimpleListAdapter cityAdapter = new DetailAdapter(this, 3);
                    recyclerView.setAdapter(cityAdapter);
                    cityAdapter.replaceItems(cityTree);
                } else {
                    String resourceName = dialogView.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            } else {
                String resourceName = dialogView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public final void show() {
        // Skips showing when the constructor built no view.
        if (this.singleItem) {
            return;
        } else super.show();
    }
}
