/*
 * Shows a centred dialog that lists radar layers, with a check mark on the entry whose key equals
 * selectedLayer. The caller must fill items and set selectedLayer and listener before it is shown;
 * otherwise onCreateView dismisses at once and returns no view. Rows come from LayerListAdapter
 * kind 0, and each row click is handed to dismissAction.
 */
package app.radar.layer;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiHandler;
import app.drawable.StyleResources;
import app.work.db.ToolbarBinding;

import java.util.ArrayList;

public class LayerPickerDialog extends DialogFragment {

    /**
     * Source list; onCreateView copies it into the adapter every time the view is built.
     */
    public final ArrayList<LayerItem> items = new ArrayList<>();
    public final LayerListAdapter adapter = new LayerListAdapter(this, 0);
    /**
     * Click handler that the adapter attaches to every row.
     */
    public final MultiHandler dismissAction = new MultiHandler(this, 13);
    public LayerClickListener listener;
    public ToolbarBinding binding;
    public String selectedLayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, StyleResources.DialogFullScreen);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().setGravity(Gravity.CENTER);
        // The width is 80% of the screen width, so 1080 px gives 864 px; the height wraps the
        // list.
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels *
                        0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // An empty list, an empty selection or no listener leaves nothing to show or report, so
        // the dialog closes.
        if (items.isEmpty() || TextUtils.isEmpty(selectedLayer) || listener == null) {
            dismiss();
            return null;
        }
        binding = ToolbarBinding.inflate(inflater, container);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(
                getContext(), RecyclerView.VERTICAL, false
        ));

        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        // Clearing first keeps rows from being duplicated when the view is built again.
        adapter.items.clear();
        if (!items.isEmpty()) {
            adapter.items.addAll(items);
        }
        adapter.notifyDataSetChanged();

        // Scrolls to the first row whose key matches the selection so it is visible; if none
        // matches, the list stays at the top.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).key.equals(selectedLayer)) {
                ((RecyclerView) binding.recyclerView).scrollToPosition(i);
                break;
            }
        }

        ((CardView) binding.root).setOnClickListener(v -> dismiss());
        // The card root, which dismisses the dialog when tapped, is the dialog's content.
        return (CardView) binding.root;
    }

}
