/*
 * Holds one label text view from a layout whose root is a ConstraintLayout; the root itself is not
 * kept.
 */
package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class LabelBinding {
    public final FontScaleTextView label;

    public LabelBinding(ConstraintLayout root, FontScaleTextView label) {
        this.label = label;
    }
}
