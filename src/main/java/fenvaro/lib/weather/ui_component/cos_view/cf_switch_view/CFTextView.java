/*
 * Unit label showing °C or °F that fades between full and dim opacity depending on whether its own
 * unit matches the unit in UnitSettings. A click asks UnitSettings to switch to this label's unit
 * through UnitToggleClickListener. The resulting settings change starts a 250 ms animation.
 * Through ViewProgressUpdateListener, each frame of that animation sets sch and calls update to
 * recompute alpha.
 */
package fenvaro.lib.weather.ui_component.cos_view.cf_switch_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.settings.UnitSettingsListener;
import app.settings.UnitSettings;

public class CFTextView extends FontScaleTextView implements UnitSettingsListener {

	//是否显示摄氏度，否表示显示华氏度
	boolean isViewTempC = true;
	//设置里是否摄氏度，否表示华氏度
	private boolean isSettingsTempC;
	//动画进度
	float sch = 1;
	//属性动画
	private ValueAnimator valueAnimator;

	public CFTextView(Context context) {
		super(context);
		init();
	}

	public CFTextView(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public CFTextView(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		init();
	}

	private void init() {
		//初始化文本
		setText(isViewTempC ? "°C" : "°F");
		//初始化动画
		valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setDuration(250);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.addUpdateListener(new ViewProgressUpdateListener(1, this));
		//设置点击事件
		setOnClickListener(new UnitToggleClickListener(this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		UnitSettings.addListener(this);
		// Short-circuits in the layout editor, so UnitSettings.isCelsius is not called there and
		// the setting is treated as Celsius.
		isSettingsTempC = isInEditMode() || UnitSettings.isCelsius();
		update();
	}


	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		UnitSettings.removeListener(this);
		valueAnimator.end();
	}


	@Override
	public void onUnitSettingsChange() {
		boolean isCelsius = UnitSettings.isCelsius();
		if (isCelsius != isSettingsTempC) {
			isSettingsTempC = isCelsius;
			valueAnimator.start();
		}
	}

	/**
	 * Only the text changes here; the alpha is recomputed on the next update call.
	 */
	public void setViewTempC(boolean viewTempC) {
		isViewTempC = viewTempC;
		setText(isViewTempC ? "°C" : "°F");
	}

	public void update() {
		// When the units match, alpha rises from 0.3 to 1 as sch goes from 0 to 1; when they
		// differ it falls from 1 to 0.3. At sch = 0.5 both branches give 0.65.
		if (isSettingsTempC == isViewTempC) {
			//一样 亮
			setAlpha(0.3f + 0.7f * sch);
		} else {
			//不一样 暗
			setAlpha(0.3f + 0.7f * (1 - sch));
		}
	}
}
