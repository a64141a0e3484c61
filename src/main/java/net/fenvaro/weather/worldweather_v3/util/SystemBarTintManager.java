/*
 * The constructor adds one status-bar-high view to the top of the activity's decor view and hides
 * it. It shows only after setStatusBarTintEnabled(true), and the colour setter changes just its
 * background.
 */
package net.fenvaro.weather.worldweather_v3.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a tint view behind the translucent status bar: a view of the status bar's height added
 * to the top of the window's decor view.
 */
public class SystemBarTintManager {

	private final View mStatusBarTintView;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
		mStatusBarTintView = new View(activity);
		// The decor view is a FrameLayout, so FrameLayout params with top gravity pin the tint to
		// the top edge at full width.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
		params.gravity = Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		// Starts GONE, so a new manager draws nothing until it is enabled.
		mStatusBarTintView.setVisibility(View.GONE);
		decorViewGroup.addView(mStatusBarTintView);
	}

	private static int getStatusBarHeight(Resources res) {
		// Looks up the platform's dimension by name. A missing resource gives id 0 and therefore a
		// zero-height tint.
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintColor(int color) {
		mStatusBarTintView.setBackgroundColor(color);
	}
}
