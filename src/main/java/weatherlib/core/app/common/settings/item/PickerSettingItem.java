/*
 * Builds a settings row that opens a single-choice dialog when tapped. The subclass supplies the
 * current index, the row text and the handling of a new choice. The current index is asked for
 * both when the row is built and each time the dialog opens, so it must reflect the stored
 * setting. After a pick the dialog closes, the subclass is told first, and the row text is rebound
 * second. The optional data list sets a text size for each entry.
 */
package weatherlib.core.app.common.settings.item;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Settings row whose value is picked from a list: tapping it opens a single-choice dialog with the
 * entries, and picking another entry reports it and shows it in the row. With data, entry i is
 * shown at the font scale data[i] so the choice can be compared.
 */
public abstract class PickerSettingItem {
    public final Context context;
    public final String title;
    public final ArrayList<String> items;
    /**
     * Optional; it may be null or shorter than items, and the entries beyond its end keep the
     * default size.
     */
    public final ArrayList<Float> data;

    public PickerSettingItem(Context context, String title, ArrayList<String> items) {
        this(context, title, items, null);
    }

    public PickerSettingItem(Context context, String title, ArrayList<String> items, ArrayList<Float> data) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.data = data;
    }

    public abstract int getSelectedIndex(ArrayList<String> arrayList);

    public abstract void onItemSelected(int selectedIndex, String text);

    public abstract void onPickerCreated(PickerHolder pickerHolder, int count);

    public abstract void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index);

    public void show(ViewGroup parent, int topColor, int bottomColor, int dividerColor, int background) {
        final SettingItemRow row = new SettingItemRow(context, topColor, bottomColor, dividerColor, background, null);
        bindItem(row.centerTop, row.centerBottom, items, getSelectedIndex(items));
        row.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(row);
            }
        });
        row.addTo(parent);
    }

    private void showPicker(final SettingItemRow row) {
        // Captured once per opening, so a pick is compared with the value at the time the dialog
        // opened.
        final int selected = getSelectedIndex(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (data != null && position < data.size()) {
                    // Dividing by the current font scale cancels the scaling that sp units add, so
                    // the entry ends at 16 × data[i]. For example, data 1.4 under a font scale of
                    // 1.2 gives about 18.67 sp, shown as 22.4 dp, which is 16 × 1.4.
                    float scale = data.get(position) / context.getResources().getConfiguration().fontScale;
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * scale);
                }
                return view;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the current entry again changes nothing.
                        if (which != selected) {
                            onItemSelected(which, items.get(which));
                            // The row is rebound with the picked index directly.
                            bindItem(row.centerTop, row.centerBottom, items, which);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        // Runs after show, handing the subclass the dialog's list and the number of entries.
        onPickerCreated(new PickerHolder(dialog.getListView()), items.size());
    }

    /**
     * The list of the open picker dialog.
     */
    public static class PickerHolder {
        private final ListView view;

        public PickerHolder(ListView view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
