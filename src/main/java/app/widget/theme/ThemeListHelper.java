/*
 * Feeds the list of one theme's options to a popup list.
 */
package app.widget.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Entries of the options popup of one theme (ThemeOption); an entry's item id is its option id,
 * which ThemeItemClickListener switches on.
 */
public final class ThemeListHelper extends BaseAdapter {
    public final ArrayList<ThemeOption> options;

    public ThemeListHelper(ArrayList<ThemeOption> options) {
        this.options = options;
    }

    @Override
    public final int getCount() {
        return options.size();
    }

    @Override
    public final Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from the option, not the position, so the click listener's switch does not
        // depend on the order of options.
        return options.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new row uses the platform single-line layout, whose root is
        // a TextView, so the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        // labelRes is a string resource id, so setText looks the label up in the resources.
        view.setText(options.get(position).labelRes);
        return view;
    }
}
