/*
 * Passes the pager's scroll position and fraction to the main weather fragment before it refreshes
 * offsets, and applies the current city when a page is selected; scroll state changes are ignored.
 */
package app.weather.ui2;

import androidx.viewpager.widget.ViewPager;

import app.forecast.WeatherPageFragment;
import app.weather.ui2.MainWeatherFragment;

public final class PagePositionListener implements ViewPager.OnPageChangeListener {
    public final MainWeatherFragment pager;

    public PagePositionListener(MainWeatherFragment pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        this.pager.currentIndex = position;
        this.pager.currentOffset = offset;
        this.pager.refreshOffsets();
    }

    @Override
    public final void onPageSelected(int index) {
        // The pager is cast to WeatherPageFragment, so it must be one or this throws.
        MainWeatherFragment.applyCurrentCity((WeatherPageFragment) this.pager);
    }
}
