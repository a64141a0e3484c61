/*
 * Sets up each BaseFragment as the fragment manager attaches it, passing the activity and the
 * fragment's own arguments to setup.
 */
package home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.ui.BaseFragment;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * Registered by the weather activity before any transaction runs: pages that the fragment
 * manager attaches on its own (restored after recreation) are set up with this activity and their
 * saved arguments, like the pages the activity creates itself.
 */
public final class BackStackChangeListener implements FragmentOnAttachListener {
    public final WeatherActivityBase activity;

    public BackStackChangeListener(WeatherActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // A fragment whose activity field is already set has been set up, so this listener leaves
        // it alone.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).activity == null) {
            ((BaseFragment) fragment).setup(activity, fragment.getArguments());
        }
    }
}
