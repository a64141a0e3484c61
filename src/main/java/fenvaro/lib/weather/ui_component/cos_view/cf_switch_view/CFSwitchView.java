/*
 * Base view that redraws when the temperature unit setting changes, exposing the current unit in
 * isTempC and an animation progress sch for subclasses to draw with. While attached it listens to
 * UnitSettings. Each real change of unit flips isTempC and runs a 400 ms animation. That animation
 * drives sch from 0 to 1 through ViewProgressUpdateListener, which invalidates the view on every
 * frame.
 */
package fenvaro.lib.weather.ui_component.cos_view.cf_switch_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.settings.UnitSettingsListener;
import app.settings.UnitSettings;

public abstract class CFSwitchView extends View implements UnitSettingsListener {

	//是否摄氏度
	protected boolean isTempC;
	//动画进度
	protected float sch = 1;
	//属性动画
	private ValueAnimator valueAnimator;

	public CFSwitchView(Context context) {
		super(context);
		init();
	}

	public CFSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CFSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public CFSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setDuration(400);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.addUpdateListener(new ViewProgressUpdateListener(0, this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isInEditMode()) {
			// The layout editor gets Celsius and no listener registration, so UnitSettings is not
			// queried there.
			isTempC = true;
		} else {
			UnitSettings.addListener(this);
			isTempC = UnitSettings.isCelsius();
		}
		invalidate();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		UnitSettings.removeListener(this);
		// Ending the animator jumps it to its final frame, so a detached view is not left
		// mid-transition.
		valueAnimator.end();
	}


	@Override
	public void onUnitSettingsChange() {
		boolean tempC = UnitSettings.isCelsius();
		if (tempC != isTempC) {
			isTempC = tempC;
			valueAnimator.start();
		}
	}
}
