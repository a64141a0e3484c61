/*
 * A single ViewPager2 callback serves three kinds of target. Kind 0 drives a GuideFragment's
 * onboarding text, kind 1 keeps a TabRecyclerView's stored page position in step, and kind 2 feeds
 * a ViewPagerLinker a drag flag and a progress fraction. Each override ignores kinds it does not
 * handle, and target must match kind or the cast fails.
 */
package app.guide;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.resources.StringRes;
import app.tab.indicator.ScrollLinker;
import app.tab.indicator.ViewPagerLinker;

import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;

public final class GuidePageListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Chooses which branch each callback runs; it is fixed at construction.
     */
    public final int kind;
    public final Object target;

    public GuidePageListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 2:
                ScrollLinker scrollLinker = (ViewPagerLinker) this.target;
                scrollLinker.getClass();
                // State 0 is ViewPager2's idle state, so dragging and settling both set the flag.
                scrollLinker.setDragging(state != 0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.kind) {
            case 1:
                TabRecyclerView tabRecyclerView = (TabRecyclerView) this.target;
                // Decorations are invalidated only when the position or offset actually changed.
                if (tabRecyclerView.mViewPagerPosition != position || tabRecyclerView.mViewPagerPositionOffset != positionOffset) {
                    tabRecyclerView.mViewPagerPosition = position;
                    tabRecyclerView.mViewPagerPositionOffset = positionOffset;
                    float offset = tabRecyclerView.mViewPagerPositionOffset;
                    tabRecyclerView.invalidateItemDecorations();
                    break;
                }
                break;
            case 2:
                ViewPagerLinker viewPagerLinker = (ViewPagerLinker) this.target;
                viewPagerLinker.getClass();
                viewPagerLinker.pageOffset = positionOffset;
                int itemCount = viewPagerLinker.itemCount;
                // With fewer than two items there is no span to divide, so the progress stays
                // unchanged.
                if (itemCount > 1) {
                    float step = 1.0f / (itemCount - 1);
                    // Maps the page and offset onto 0 to 1 across the pager: with 5 items the step
                    // is 0.25, so page 2 at offset 0.5 gives 0.125 + 0.5 = 0.625.
                    viewPagerLinker.setProgress((step * positionOffset) + (position * step));
                    break;
                }
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                GuideFragment guideFragment = (GuideFragment) this.target;
                // Pages 0 and 3 show the ads layout. Pages 1 and 2 hide it and reset the pager's
                // vertical translation. Positions beyond 3 keep the previous texts.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position == 3) {
                                guideFragment.titleView.setText(StringRes.guide_title_4_Widget);
                                guideFragment.subtitleView.setText(StringRes.guide_subtitle_4_Widgets);
                                guideFragment.adsLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            guideFragment.titleView.setText(StringRes.guide_title_3_Radar);
                            guideFragment.subtitleView.setText(StringRes.guide_subtitle_3_Radar);
                            guideFragment.adsLayout.setVisibility(View.GONE);
                            guideFragment.viewPager.setTranslationY(0.0f);
                        }
                    } else {
                        guideFragment.titleView.setText(StringRes.guide_title_2_Authoritative);
                        guideFragment.subtitleView.setText(StringRes.guide_subtitle_2_72H14D);
                        guideFragment.adsLayout.setVisibility(View.GONE);
                        guideFragment.viewPager.setTranslationY(0.0f);
                    }
                } else {
                    guideFragment.titleView.setText(StringRes.guide_title_1_Accurate);
                    guideFragment.subtitleView.setText(StringRes.guide_subtitle_1_AllInOne);
                    guideFragment.adsLayout.setVisibility(View.VISIBLE);
                }
                // The last page labels the button as start and every other page as next; with no
                // adapter the next label is used.
                if (guideFragment.viewPager.getAdapter() != null && position == guideFragment.viewPager.getAdapter().getItemCount() - 1) {
                    guideFragment.nextButton.setText(StringRes.fenvaro_start);
                } else {
                    guideFragment.nextButton.setText(StringRes.fenvaro_action_next);
                }
                break;
        }
    }
}
