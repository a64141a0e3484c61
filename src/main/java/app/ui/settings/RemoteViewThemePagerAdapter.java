/*
 * Supplies two pages and their titles to a ViewPager. A page's fragment is built anew when the
 * FragmentManager holds none for that position. Titles are resolved from the application instance
 * each time they are asked for.
 */
package app.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ids.StringIds;
import app.resources.StringRes;
import app.widget.setup.WidgetPinFragment;
import app.widget.setup.WidgetUpdateFragment;

import fenvaro.lib.weather.base.WeatherAppBase;

/**
 * The two pages of the theme settings screen, in the order of its "index" argument: 0 the widget
 * gallery (pin a widget), 1 the styles of the weather notification.
 */
public class RemoteViewThemePagerAdapter extends FragmentPagerAdapter {

    public RemoteViewThemePagerAdapter(FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the
        // other stays at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the notification page. getCount limits the positions to
        // 0 and 1.
        return position == 0 ? new WidgetPinFragment() : new WidgetUpdateFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads WeatherAppBase.instance, so the application must exist before any title is
        // requested.
        return WeatherAppBase.instance.getString(position == 0 ? StringIds.w_Widget_title : StringRes.w_Settings_notification_weather);
    }
}
