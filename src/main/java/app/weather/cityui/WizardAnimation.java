/*
 * Applies one progress value f to the wizard page's views, with kind, fixed per instance, choosing
 * which views change and how. LocationWizardPage adds kinds 0 and 1 to its enter timeline and
 * kinds 2, 3 and 4 to its exit timeline.
 */
package app.weather.cityui;

import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.app.weather.weather_04.cos_view.LocationWizardIconView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class WizardAnimation extends AnimationSegment {
    public final int kind;
    public final LocationWizardPage page;

    public WizardAnimation(LocationWizardPage locationWizardPage, int i) {
        this.kind = i;
        this.page = locationWizardPage;
    }

    @Override
    public final void applyProgress(float f) {
        int i = this.kind;
        LocationWizardPage locationWizardPage = this.page;
        switch (i) {
            case 0:
                ((FontScaleTextView) locationWizardPage.binding.c).setScaleX(f);
                ((FontScaleTextView) locationWizardPage.binding.c).setScaleY(f);
                return;
            case 1:
                ((FontScaleTextView) locationWizardPage.binding.b).setScaleX(f);
                ((FontScaleTextView) locationWizardPage.binding.b).setScaleY(f);
                return;
            // Kinds 2 and 3 mirror 0 and 1, taking the scale from 1 at f = 0 down to 0 at f = 1.
            case 2:
                ((FontScaleTextView) locationWizardPage.binding.c).setScaleX(1.0f - f);
                ((FontScaleTextView) locationWizardPage.binding.c).setScaleY(1.0f - f);
                return;
            case 3:
                ((FontScaleTextView) locationWizardPage.binding.b).setScaleX(1.0f - f);
                ((FontScaleTextView) locationWizardPage.binding.b).setScaleY(1.0f - f);
                return;
            default:
                LocationWizardIconView icon = (LocationWizardIconView) locationWizardPage.binding.d_3;
                // Example: icon top 400 and height 100 give a centre of 450, and root height 1200
                // gives a half of 600. So height = (600 - 450) / 2 = 75 and height2 = 100 * 0.2 /
                // 2 = 10. At f = 1 the icon moves 75 and scales to 1.2, while the text view moves
                // 85. The extra 10 is how far a 1.2 scale about the default centre pivot pushes
                // the icon's bottom edge.
                float top = (icon.getHeight() / 2.0f) + icon.getTop();
                float height = ((((ConstraintLayout) locationWizardPage.binding.a).getHeight() / 2.0f) - top) / 2.0f;
                float height2 = (icon.getHeight() * 0.20000005f) / 2.0f;
                icon.setTranslationY(height * f);
                ((FontScaleTextView) locationWizardPage.binding.e_3).setTranslationY((height * f) + (f * height2));
                icon.setScaleX((f * 0.20000005f) + 1.0f);
                icon.setScaleY((f * 0.20000005f) + 1.0f);
                return;
        }
    }
}
