/*
 * Binds the theme list. Rows are group titles or themes, and the two kinds use different layouts.
 * A theme row's click either applies the theme at once or opens an options popup. The popup's
 * adapter, the popup itself and the chosen theme are stored on the fragment so the item click
 * listener can act on them.
 */
package app.widget.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.WidgetStyle;
import app.resources.ViewIds;
import res.R;
import app.weather.MainHandlers;

import java.util.ArrayList;

/**
 * Rows of the theme list: group titles and themes. A theme row shows its preview and its state
 * (bound by the fragment's MultiHandler); a tap on a theme without a download applies it, any
 * other theme opens its options (download or cancel, apply or delete).
 */
public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ThemeListFragment fragment;
    /**
     * ThemeListItem rows in display order; the casts below fail on any other element type.
     */
    public final ArrayList items = new ArrayList();

    public ThemeListAdapter(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is a title row and type 1 a theme row; onCreateViewHolder picks the layout by
        // this value.
        return ((ThemeListItem) items.get(position)).style == null ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == 0 ? LayoutIds.wrv_fragment_widget_theme_rv_title : LayoutIds.wrv_fragment_widget_theme_rv_item;
        // Both row types share ThemeItemHolder, and its view cache works for either layout.
        return new ThemeItemHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeItemHolder holder = (ThemeItemHolder) viewHolder;
        ThemeListItem item = (ThemeListItem) items.get(position);
        // A title row only sets its text and gets no click listener.
        if (item.style == null) {
            ((TextView) ThemeItemHolder.findView(holder, R.id.wrv_fg_theme_item_title)).setText(item.title);
            return;
        }
        final WidgetStyle style = item.style;
        ((AppCompatImageView) ThemeItemHolder.findView(holder, ViewIds.wrv_fg_theme_item_icon)).setImageResource(style.previewResId);
        // Status views of the row are bound by the fragment's refresh handler, which uses the same
        // holder cache.
        fragment.refreshRunnable.bindThemeItem(holder, style);
        // The click listener is set on every bind because holders are recycled, so a row must not
        // keep a listener from another theme.
        if (style.download == null) {
            holder.itemView.setOnClickListener(new ThemeApplyClickListener(fragment, style));
        } else {
            holder.itemView.setOnClickListener(view -> showOptions(view, style));
        }
    }

    /**
     * Options of a downloadable theme: download or cancel while it is not on the device, apply or
     * delete once it is.
     */
    public final void showOptions(View anchor, WidgetStyle style) {
        // Stored before the popup opens, so the option click acts on this theme.
        fragment.selectedTheme = style;
        ArrayList<ThemeOption> options = new ArrayList<>();
        if (MainHandlers.isDownloaded(style)) {
            options.add(ThemeOption.APPLY);
            options.add(ThemeOption.DELETE);
        } else if (style.download.retryCount == 1) {
            options.add(ThemeOption.CANCEL);
        } else {
            options.add(ThemeOption.DOWNLOAD);
        }
        // The popup's adapter and the popup are kept on the fragment, where the item click
        // listener finds them.
        fragment.helper = new ThemeListHelper(options);
        ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        popup.setAnchorView(anchor);
        popup.setAdapter(fragment.helper);
        popup.setOnItemClickListener(new ThemeItemClickListener(fragment));
        fragment.dialog = popup;
        popup.show();
    }
}
