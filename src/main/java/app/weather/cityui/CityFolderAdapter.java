/*
 * Shows tree nodes and cities in one flat RecyclerView list, indented by depth. getItemViewType
 * turns each item into a view type, which is the node's level or -2 for a city. onCreateViewHolder
 * uses that type once to fix the row's indent, fade and bold text, and onBindViewHolder only sets
 * the label. The deepest level seen so far is shared between holder creations, and city rows take
 * their indent from it.
 */
package app.weather.cityui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.LabelBinding;
import app.citymanager.CityTreeNode;
import app.weather.handlers.MultiRoleHandler;
import app.model.CityInfo;
import recycler.ItemHolder;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

import fenvaro.app.weather.weather_04.fragment.city_management.CityFolderActivity;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class CityFolderAdapter extends SimpleListAdapter {
    public final CityFolderActivity activity;
    /**
     * Deepest tree level among holders created so far; city rows are indented one step past it,
     * because a node at level L is indented only L - 1 steps.
     */
    public int maxPosition = 0;
    public int padding;
    public boolean isRtl;
    public final MultiRoleHandler stackListener = new MultiRoleHandler(this, 18);

    public CityFolderAdapter(CityFolderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final int getItemViewType(int position) {
        // A node at level 3 gets type 3 and a city gets -2, so RecyclerView pools holders per
        // level and only reuses a holder for an item of the same type.
        Object item = items.get(position);
        if (item instanceof CityInfo) {
            return -2;
        }
        if (item instanceof CityTreeNode) {
            return ((CityTreeNode) item).level;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder vh = (ItemHolder) holder;
        // Text is set only for nodes and cities; any other item keeps whatever text the reused
        // holder last showed.
        vh.data = items.get(position);
        if (vh.data instanceof CityTreeNode) {
            ((LabelBinding) vh.binding).label.setText(((CityTreeNode) vh.data).name);
        }
        if (vh.data instanceof CityInfo) {
            ((LabelBinding) vh.binding).label.setText(((CityInfo) vh.data).name);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The 16dp step and the layout direction are read on the first holder created and reused
        // for all later ones.
        if (padding == 0) {
            padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    activity.getResources().getDisplayMetrics());
            isRtl = activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }

        View view = LayoutInflater.from(activity).inflate(LayoutIds.fragment_city_folder_item, parent, false);
        int labelId = ViewIds.tv_city_folder_name;
        FontScaleTextView label = (FontScaleTextView) ViewBindings.findChildViewById(view, labelId);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(labelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout fragment_city_folder_item = (ConstraintLayout) view;
        LabelBinding binding = new LabelBinding(fragment_city_folder_item, label);
        ItemHolder holder = new ItemHolder(fragment_city_folder_item);
        holder.binding = binding;
        // Level 1 stays fully opaque with no indent; level 3 gets alpha 1 - 2 * 0.15 = 0.7 and two
        // 16dp steps on the start side, which is the left in LTR and the right in RTL.
        if (viewType > 0) {
            maxPosition = Math.max(maxPosition, viewType);
            fragment_city_folder_item.setAlpha(1 - ((viewType - 1) * 0.15f));
            int levelPadding = padding * (viewType - 1);
            fragment_city_folder_item.setPadding(isRtl ? 0 : levelPadding, 0, isRtl ? levelPadding : 0, 0);
            label.getPaint().setFakeBoldText(true);
        } else {
            // The indent is fixed when the holder is created, so a city holder made before a
            // deeper level appears keeps the smaller indent when it is rebound.
            fragment_city_folder_item.setPadding(isRtl ? 0 : padding * maxPosition, 0, isRtl ? padding * maxPosition : 0, 0);
        }
        holder.setClickCallback(stackListener);
        return holder;
    }
}
