/*
 * Serves four kinds of RecyclerView rows from one adapter, chosen by kind: 0 for LayerPickerDialog
 * rows, 1 for SourcePickerDialog rows, 2 for ReportPageHolder earthquake rows, and every other
 * value for EarthquakePageHolder feed rows. Each method casts owner to the type that matches kind,
 * so a mismatched pair fails with ClassCastException when the first row is created.
 * onCreateViewHolder stores the view binding in holder.tag, and onBindViewHolder reads it back and
 * puts the bound item in holder.data. For kinds 2 and above, binding adds the holder to
 * owner.holders, and recycling removes it again for kinds 2 and 3.
 */
package app.radar.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayerItemBinding;
import app.binding.JmaItemBinding;
import app.feed.FeedEntry;
import app.feed.JmaEarthquakeInfo;
import app.jma.EarthquakePageHolder;
import app.jma.ReportPageHolder;
import com.bumptech.glide.Glide;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;

public final class LayerListAdapter extends SimpleListAdapter {

    /**
     * Selects the branch of every switch below; it is fixed for the adapter's lifetime.
     */
    public final int kind;
    /**
     * Must be a LayerPickerDialog for kind 0, a SourcePickerDialog for kind 1, a ReportPageHolder
     * for kind 2, and an EarthquakePageHolder otherwise.
     */
    public final Object owner;

    public LayerListAdapter(Object owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                LayerPickerDialog dialog = (LayerPickerDialog) owner;
                LayerItemBinding binding = LayerItemBinding.inflate(
                        LayoutInflater.from(dialog.getContext()), parent
                );

                ItemViewHolder holder = new ItemViewHolder(
                        binding.getRoot(), new int[0]
                );
                // Keeping the binding on the holder lets onBindViewHolder reach the row's views
                // without looking them up again.
                holder.tag = binding;

                // A row click goes to the dialog's handler, which gets the item through the data
                // that onBindViewHolder stores on the holder.
                holder.setClickCallback(dialog.dismissAction);
                return holder;
            }
            case 1: {
                SourcePickerDialog dialog = (SourcePickerDialog) owner;
                LayerItemBinding binding = LayerItemBinding.inflate(
                        LayoutInflater.from(dialog.getContext()), parent
                );

                ItemViewHolder holder = new ItemViewHolder(
                        binding.getRoot(), new int[0]
                );
                holder.tag = binding;

                holder.setClickCallback(dialog.dismissAction);
                return holder;
            }
            case 2: {
                ReportPageHolder holder = (ReportPageHolder) owner;
                // Report and feed rows take their view from the owner's own adapter instead of
                // inflating against parent.
                JmaItemBinding binding = JmaItemBinding.bind(
                        holder.adapter.createView()
                );

                ItemViewHolder view = new ItemViewHolder(
                        binding.root, new int[0]
                );
                view.tag = binding;

                view.setClickCallback(data -> {
                    JmaEarthquakeInfo info = (JmaEarthquakeInfo) data.data;
                });
                return view;
            }
            default: {
                EarthquakePageHolder holder = (EarthquakePageHolder) owner;
                JmaItemBinding binding = JmaItemBinding.bind(
                        holder.adapter.createView()
                );

                ItemViewHolder view = new ItemViewHolder(
                        binding.root, new int[0]
                );
                view.tag = binding;

                view.setClickCallback(data -> {
                    FeedEntry entry = (FeedEntry) data.data;
                });
                return view;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        switch (kind) {
            case 0: {
                ItemViewHolder holder = (ItemViewHolder) baseHolder;
                LayerItemBinding binding = (LayerItemBinding) holder.tag;
                LayerItem item = (LayerItem) items.get(position);
                // Storing the item here is what the click callbacks read back as data.data.
                holder.data = item;

                binding.label.setText(item.label);

                LayerPickerDialog dialog = (LayerPickerDialog) owner;
                // The check mark shows only on the row whose key equals the dialog's
                // selectedLayer; equals is called on item.key, so every layer key must be
                // non-null.
                binding.selected.setVisibility(item.key.equals(dialog.selectedLayer) ?
                        View.VISIBLE : View.GONE);

                // Glide is tied to the dialog fragment's lifecycle and loads the icon from the
                // item's URL.
                Glide.with(dialog).load(
                        item.iconUrl).into(binding.icon);

                break;
            }
            case 1: {
                ItemViewHolder holder = (ItemViewHolder) baseHolder;
                LayerItemBinding binding = (LayerItemBinding) holder.tag;
                SourceItem item = (SourceItem) items.get(position);
                holder.data = item;

                binding.label.setText(item.name);

                SourcePickerDialog dialog = (SourcePickerDialog) owner;
                // Source rows use a local drawable, not a URL, and mark the row whose id matches
                // the dialog's selectedId.
                binding.selected.setVisibility(item.id == dialog.selectedId ?
                        View.VISIBLE : View.GONE);

                binding.icon.setImageResource(item.iconRes);
                break;
            }
            case 2: {
                ItemViewHolder holder = (ItemViewHolder) baseHolder;
                JmaEarthquakeInfo item = (JmaEarthquakeInfo) items.get(position);
                JmaItemBinding binding = (JmaItemBinding) holder.tag;
                holder.data = item;

                ReportPageHolder owner = (ReportPageHolder) this.owner;
                // Styles the row with the owner's current fromColor, toColor and progress, so a
                // row bound later matches the ones already on screen.
                ReportPageHolder.applyTextStyle(
                        binding, owner.fromColor, owner.toColor, owner.progress
                );

                // Numbering starts at 1: position 0 with title "Quake" shows "1.Quake".
                binding.titleText.setText((position + 1) + "." + item.title);
                binding.subtitleText.setText(item.date);
                // Report rows have no detail text, so the detail view is hidden rather than left
                // blank.
                binding.detailText.setVisibility(View.GONE);

                // The owner keeps each bound holder, which gives it the set of rows currently
                // shown; onViewRecycled removes them.
                owner.holders.add(holder);
                break;
            }
            default: {
                ItemViewHolder holder = (ItemViewHolder) baseHolder;
                FeedEntry item = (FeedEntry) items.get(position);
                JmaItemBinding binding = (JmaItemBinding) holder.tag;
                holder.data = item;

                EarthquakePageHolder owner = (EarthquakePageHolder) this.owner;
                EarthquakePageHolder.applyTextStyle(
                        binding, owner.fromColor, owner.toColor, owner.progress
                );

                binding.titleText.setText((position + 1) + "." + item.title);
                // Feed rows show the formatted updated time and the entry content as detail.
                binding.subtitleText.setText(FeedEntry.formatDate(item.updated));
                binding.detailText.setText(item.content);

                owner.holders.add(holder);
                break;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder baseHolder) {
        // Only kinds 2 and 3 unregister the holder from the owner, and they return before the
        // super call; kinds 0 and 1 fall through to the default recycling.
        switch (kind) {
            case 2: {
                ItemViewHolder holder = (ItemViewHolder) baseHolder;
                ReportPageHolder owner = (ReportPageHolder) this.owner;
                owner.holders.remove(holder);
                return;
            }
            case 3: {
                ItemViewHolder holder = (ItemViewHolder) baseHolder;
                EarthquakePageHolder owner = (EarthquakePageHolder) this.owner;
                owner.holders.remove(holder);
                return;
            }
        }
        super.onViewRecycled(baseHolder);
    }
}
