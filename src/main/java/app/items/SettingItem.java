/*
 * Base for the wizard's two-option rows. The constructor sets the icon and both option texts and
 * sends every tap on the row's root to toggle; subclasses decide how the state is read and
 * flipped. refresh reads getState once and marks the row from it, so it must run after each toggle
 * before the row can show the change.
 */
package app.items;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MultiRoleViewBinding;

/**
 * One two-option row of the first-run settings dialog (a MultiRoleViewBinding.bindWizardRadio radio binding: a root, b icon,
 * c track, d_3 end text, e_3 start text). The start text names state 1 and the end text state 0;
 * a tap toggles the setting, and the listeners of that setting refresh the rows.
 */
public abstract class SettingItem {
    public final MultiRoleViewBinding radio;

    public SettingItem(MultiRoleViewBinding radio, int iconRes, int titleRes, String endText, String startText) {
        this.radio = radio;
        AppCompatImageView icon = (AppCompatImageView) radio.b;
        icon.setImageResource(iconRes);
        // The title is used only as the icon's content description, read by accessibility
        // services.
        icon.setContentDescription(icon.getContext().getString(titleRes));
        ((AppCompatTextView) radio.d_3).setText(endText);
        ((AppCompatTextView) radio.e_3).setText(startText);
        ((View) radio.a).setOnClickListener(v -> toggle());
    }

    /**
     * 1 when the setting is on the start option, 0 when on the end option.
     */
    public abstract int getState();

    public abstract void toggle();

    /**
     * Marks the option the setting is on now.
     */
    public static void refresh(SettingItem item) {
        // Any state other than 1 counts as the end option.
        boolean start = item.getState() == 1;
        ((View) item.radio.c).setActivated(start);
        ((View) item.radio.e_3).setSelected(start);
        ((View) item.radio.d_3).setSelected(!start);
    }
}
