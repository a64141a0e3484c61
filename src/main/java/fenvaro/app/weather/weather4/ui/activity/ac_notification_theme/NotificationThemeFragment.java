package fenvaro.app.weather.weather4.ui.activity.ac_notification_theme;

import weatherlib.core.app.config.ui.fragment.BaseFragment;

/**
 * Fragment with no behaviour of its own; everything it does comes from BaseFragment.
 */
public class NotificationThemeFragment extends BaseFragment {
}
