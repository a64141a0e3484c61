/*
 * Each add registers one listener on both the button and its row, so either tap runs check(id)
 * before onCheckedChanged(id), and callbacks see checkedId already updated. A tap on the button
 * that is already checked calls onCheckedChanged again.
 */
package fenvaro.lib.weather.ui_component.cos_view.radio;

import android.util.SparseArray;
import android.view.View;

import fenvaro.lib.weather.wwo.cos_view.radio.TickRadioButtonTickVer;

/**
 * Single choice among tick radio buttons, each kept under an int id (a data source, a setting's
 * value). A tap on a button or on its row checks its id, unchecks the others and then calls
 * onCheckedChanged; check() sets the choice without calling it.
 */
public abstract class RadioGroupHelper {
    /**
     * -1 means nothing is checked.
     */
    public int checkedId = -1;
    public final SparseArray<TickRadioButtonTickVer> buttons = new SparseArray<>();

    public abstract void onCheckedChanged(int id);

    /**
     * The button starts checked when its id is the one already checked.
     */
    public final void add(final int id, TickRadioButtonTickVer button, View area) {
        // Adding an id again replaces the stored button.
        buttons.put(id, button);
        button.setChecked(id == checkedId);
        View.OnClickListener listener = v -> {
            check(id);
            onCheckedChanged(id);
        };
        button.setOnClickListener(listener);
        area.setOnClickListener(listener);
    }

    public final void check(int id) {
        checkedId = id;
        for (int i = 0; i < buttons.size(); i++) {
            // An id never added unchecks every button.
            buttons.valueAt(i).setChecked(buttons.keyAt(i) == id);
        }
    }
}
