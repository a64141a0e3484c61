/*
 * Shows a centred dialog that lists three fixed radar sources with their logos and a check mark on
 * the one whose id equals selectedId. listener must be set before the dialog is shown, or
 * onCreateView dismisses it at once. Rows come from LayerListAdapter kind 1, and each row click is
 * handed to dismissAction.
 */
package app.radar.layer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiTypeHandler;
import app.drawable.DrawableResources;
import app.work.db.ToolbarBinding;

import java.util.ArrayList;

public class SourcePickerDialog extends DialogFragment {

    /**
     * Compared with each SourceItem id, so it must use the same numbers 1 to 3 for a check mark to
     * appear.
     */
    public int selectedId;
    public RadarDialogListener listener;
    public ToolbarBinding binding;

    /**
     * Click handler that the adapter attaches to every row.
     */
    public final MultiTypeHandler dismissAction = new MultiTypeHandler(this, 11);

    public final ArrayList<SourceItem> items = new ArrayList<>();
    public final LayerListAdapter adapter = new LayerListAdapter(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, app.drawable.StyleResources.DialogFullScreen);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The width is 80% of the screen width, for example 1080 px gives 864 px; the height wraps
        // the list.
        dialog.getWindow().setLayout(
                (int) (getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // With no listener there is nothing to report a choice to, so the dialog closes without a
        // view.
        if (listener == null) {
            dismiss();
            return null;
        }
        binding = ToolbarBinding.inflate(inflater, container);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(
                getContext(), RecyclerView.VERTICAL, false
        ));

        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        // Ids 1, 2 and 3 identify the sources, and the label and logo go with each id.
        items.add(new SourceItem(1, "MSN", DrawableResources._base_logo_msn));
        items.add(new SourceItem(2, "Windy",     DrawableResources._base_logo_windy));
        items.add(new SourceItem(3, "GoWeatherRadar", DrawableResources._base_logo_go_weather_radar));

        // The adapter's copy is replaced with items and then redrawn.
        adapter.items.clear();
        if (!items.isEmpty()) {
            adapter.items.addAll(items);
        }
        adapter.notifyDataSetChanged();

        ((CardView) binding.root).setOnClickListener(v -> dismiss());
        // The card root, which dismisses the dialog when tapped, is the dialog's content.
        return (CardView) binding.root;
    }
}
