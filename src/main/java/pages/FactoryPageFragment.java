/*
 * Shared shell of the per-city factory pages. createContentView makes an empty FrameLayout and
 * hands it to the subclass's factory together with this fragment's lifecycle. It then applies the
 * home page's text colours and font scale. Subclasses only choose the factory, and onShow and
 * onHide do nothing here.
 */
package pages;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.PageTypeBase;

import app.drawable.WeatherPageFactory;
import app.resources.ColorRes;
import app.ui.BaseFragment;
import app.ui.WeatherFrameLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleHelper;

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
        // the page's texts get the colours and font scale the home page gives its cards
        PageTypeBase.applyStyle(root, root.getResources().getColor(ColorRes.text_color_main_white), root.getResources().getColor(ColorRes.text_color_sub), FontScaleHelper.getScale());
        return root;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
