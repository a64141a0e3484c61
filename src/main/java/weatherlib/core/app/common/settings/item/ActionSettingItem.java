/*
 * Builds one settings row, lets the subclass fill its two text lines, and sends taps on the row to
 * the subclass's onClick. Each call to show adds a new row to the parent.
 */
package weatherlib.core.app.common.settings.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Settings row that runs an action when tapped; the subclass fills in its title and value.
 */
public abstract class ActionSettingItem {
    public final Context context;

    public ActionSettingItem(Context context) {
        this.context = context;
    }

    public abstract void onClick();

    public abstract void bindView(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom);

    public void show(ViewGroup parent, int topColor, int bottomColor, int dividerColor, int background) {
        SettingItemRow row = new SettingItemRow(context, topColor, bottomColor, dividerColor, background, null);
        // The text is bound only here; the row does not rebind it after a tap.
        bindView(row.centerTop, row.centerBottom);
        row.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSettingItem.this.onClick();
            }
        });
        row.addTo(parent);
    }
}
