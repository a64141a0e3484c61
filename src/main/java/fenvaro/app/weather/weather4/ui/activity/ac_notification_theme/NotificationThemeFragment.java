package fenvaro.app.weather.weather4.ui.activity.ac_notification_theme;

import androidx.fragment.app.Fragment;

/**
 * Fragment with no behaviour of its own; everything it does comes from Fragment.
 */
public class NotificationThemeFragment extends Fragment {
}
