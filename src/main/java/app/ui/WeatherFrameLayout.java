/*
 * FrameLayout whose addView(View, int, LayoutParams) override is empty, so children passed to it
 * through the standard addView overloads, which route to it, are never attached.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.res.drawable.UiComponentState;

public final class WeatherFrameLayout extends FrameLayout {

    public WeatherFrameLayout(Context context) {
        super(context);
    }

    // Child views are not attached here.
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
    }
}
