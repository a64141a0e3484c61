package pages;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.drawable.WeatherPageFactory;
import app.ui.BaseFragment;
import app.ui.WeatherFrameLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * Full-screen page of one city ("cityId" argument) whose content is built by one of the shared
 * page factories in WeatherPageTypes; the factory's page follows this fragment's lifecycle.
 */
public abstract class FactoryPageFragment extends BaseFragment<WeatherActivityBase> {

    public abstract WeatherPageFactory pageFactory();

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout container) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // the page covers the home page under it (the colour of the other detail pages)
        root.setBackgroundColor(0xFF8FB4D9);
        pageFactory().attachLifecycle(root, getLifecycle());
        return root;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
