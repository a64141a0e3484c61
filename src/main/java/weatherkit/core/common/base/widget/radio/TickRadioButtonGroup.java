/*
 * Keeps the buttons in insertion order, and a button's index in that list is its choice number.
 * check only sets the button states; the listener is notified only by onButtonClicked, which a
 * button can reach through the group handed to it in addButton.
 */
package weatherkit.core.common.base.widget.radio;

import fenvaro.lib.weather.wwo.cos_view.radio.TickRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Single choice among TickRadioButtons: a click checks that button and unchecks the others, then
 * tells the listener.
 */
public class TickRadioButtonGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(TickRadioButtonGroup group, int checkedIndex);
    }

    private final List<TickRadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;
    /**
     * Stays -1 until the first check, so the first click on any listed button goes through.
     */
    private int checkedIndex = -1;

    public void addButton(TickRadioButton button) {
        buttons.add(button);
        button.setTickRadioButtonGroup(this);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void check(int index) {
        checkedIndex = index;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(i == index);
        }
    }

    public void onButtonClicked(TickRadioButton button) {
        int index = buttons.indexOf(button);
        // Clicks on unknown buttons and on the checked one are ignored, so the listener sees only
        // real changes.
        if (index < 0 || index == checkedIndex) {
            return;
        }
        check(index);
        if (listener != null) {
            listener.onCheckedChanged(this, index);
        }
    }
}
