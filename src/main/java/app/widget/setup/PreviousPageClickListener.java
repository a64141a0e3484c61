/*
 * Click handler that moves the tutorial dialog's pager back one page; the page change callback
 * hides this button on the first page.
 */
package app.widget.setup;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final WidgetPinFragment.TutorialDialogFragment fragment;

    public PreviousPageClickListener(WidgetPinFragment.TutorialDialogFragment tutorialDialogFragment) {
        this.fragment = tutorialDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewPager2 viewPager2 = this.fragment.viewPager;
        viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
    }
}
