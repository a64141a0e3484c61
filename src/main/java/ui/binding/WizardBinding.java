/*
 * Groups the views of the first-run settings dialog in final fields set once by the constructor,
 * which stores each argument in the matching field without checking it. The radio rows are
 * MultiRoleViewBinding objects rather than views, so callers reach a row's own views through that
 * binding.
 */
package ui.binding;

import androidx.appcompat.widget.MultiRoleViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

/**
 * Views of the first-run settings dialog (dialog_wizard_settings): the preset and OK buttons and
 * the five radio rows, each bound with MultiRoleViewBinding.bindWizardRadio.
 */
public final class WizardBinding {
    public final ConstraintLayout root;
    public final FontScaleTextView englishButton;
    public final FontScaleTextView metricButton;
    public final FontScaleTextView okButton;
    public final MultiRoleViewBinding notificationRadio;
    public final MultiRoleViewBinding precipRadio;
    public final MultiRoleViewBinding tempRadio;
    public final MultiRoleViewBinding timeRadio;
    public final MultiRoleViewBinding windRadio;

    public WizardBinding(ConstraintLayout root, FontScaleTextView englishButton, FontScaleTextView metricButton,
                         FontScaleTextView okButton, MultiRoleViewBinding notificationRadio, MultiRoleViewBinding precipRadio, MultiRoleViewBinding tempRadio,
                         MultiRoleViewBinding timeRadio, MultiRoleViewBinding windRadio) {
        // The argument order is root, the three buttons, then the radio rows in alphabetical
        // order; all rows share one type, so swapping two of them still compiles and binds the
        // wrong row.
        this.root = root;
        this.englishButton = englishButton;
        this.metricButton = metricButton;
        this.okButton = okButton;
        this.notificationRadio = notificationRadio;
        this.precipRadio = precipRadio;
        this.tempRadio = tempRadio;
        this.timeRadio = timeRadio;
        this.windRadio = windRadio;
    }
}
