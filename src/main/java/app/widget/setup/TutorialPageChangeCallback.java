/*
 * Keeps the tutorial dialog's controls in step with the pager: for each selected page it sets the
 * arrows' visibility and the step caption.
 */
package app.widget.setup;

import androidx.viewpager2.widget.ViewPager2;

public final class TutorialPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final WidgetPinFragment.TutorialDialogFragment fragment;

    public TutorialPageChangeCallback(WidgetPinFragment.TutorialDialogFragment tutorialDialogFragment) {
        this.fragment = tutorialDialogFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        WidgetPinFragment.TutorialDialogFragment tutorialDialogFragment = this.fragment;
        // 8 is View.GONE and 0 is View.VISIBLE; with four steps, page 0 hides the previous arrow
        // and page 3 hides the next arrow.
        tutorialDialogFragment.previousButton.setVisibility(position == 0 ? 8 : 0);
        tutorialDialogFragment.nextButton.setVisibility(position == tutorialDialogFragment.steps.length + -1 ? 8 : 0);
        tutorialDialogFragment.stepsText.setText(tutorialDialogFragment.steps[position].textResId);
    }
}
