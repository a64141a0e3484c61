package ui.binding;

import androidx.appcompat.widget.d0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

/**
 * Views of the first-run settings dialog (dialog_wizard_settings): the preset and OK buttons and
 * the five radio rows, each bound with d0_2.b.
 */
public final class WizardBinding {
    public final ConstraintLayout root;
    public final FontScaleTextView englishButton;
    public final FontScaleTextView metricButton;
    public final FontScaleTextView okButton;
    public final d0_2 notificationRadio;
    public final d0_2 precipRadio;
    public final d0_2 tempRadio;
    public final d0_2 timeRadio;
    public final d0_2 windRadio;

    public WizardBinding(ConstraintLayout root, FontScaleTextView englishButton, FontScaleTextView metricButton,
                         FontScaleTextView okButton, d0_2 notificationRadio, d0_2 precipRadio, d0_2 tempRadio,
                         d0_2 timeRadio, d0_2 windRadio) {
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
