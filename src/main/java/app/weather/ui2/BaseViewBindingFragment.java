/*
 * Keeps a tabbed settings page on the pager tab it was last on: onHide reads the pager's current
 * tab into selectedIndex, and onShow turns the pager back to it.
 */
package app.weather.ui2;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the settings pages with a tabbed pager (the theme page): createView binds the pager to
 * viewPager and sets selectedIndex, the page to open on. Each time the page shows, the pager
 * (once it has its pages) turns to selectedIndex; hiding the page keeps the page it was on.
 */
public abstract class BaseViewBindingFragment extends BaseSettingsFragment {
    public int selectedIndex;
    public ViewPager viewPager;

    @Override
    public void onShow() {
        // An adapter-less pager has no pages to turn to, so selectedIndex waits for a later show;
        // false turns without the slide animation.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(selectedIndex, false);
        }
    }

    @Override
    public void onHide() {
        if (viewPager != null) {
            selectedIndex = viewPager.getCurrentItem();
        }
    }
}
