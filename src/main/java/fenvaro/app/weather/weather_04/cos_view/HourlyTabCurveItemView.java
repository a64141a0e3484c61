/*
 * Stacks two CurveItemView layers that fill the same frame: a feel-like layer at 70% alpha with
 * its path effect enabled sits underneath, and a temperature layer sits on top. Both use white
 * styling with dp-based sizes. Each layer gets its own CurveBase through setCurveHelper, and
 * setPosition sets the index and labels for one forecast entry on both layers.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.bumptech.glide.DisplayFormat;

import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveBase;

import app.model.DailyForecast;

public class HourlyTabCurveItemView extends FrameLayout {
    private CurveItemView tempView;
    private CurveItemView feelLikeView;

    public HourlyTabCurveItemView(Context context) {
        super(context);
        init();
    }

    public HourlyTabCurveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourlyTabCurveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HourlyTabCurveItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        tempView = new CurveItemView(getContext());
        feelLikeView = new CurveItemView(getContext());
        // View alpha applies to the whole layer, so curve, points and text are dimmed together.
        feelLikeView.setAlpha(0.7f);

        LayoutParams layout1 = generateDefaultLayoutParams();
        layout1.width = LayoutParams.MATCH_PARENT;
        layout1.height = LayoutParams.MATCH_PARENT;

        LayoutParams layout2 = generateDefaultLayoutParams();
        layout2.width = LayoutParams.MATCH_PARENT;
        layout2.height = LayoutParams.MATCH_PARENT;

        // At density 3 these come to a 6px stroke, a 21px point radius, 39px text and a 6px
        // margin.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        float pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tempView.setCurve(Color.WHITE, strokeWidth);
        tempView.setPoint(true, Color.WHITE, pointRadius);
        tempView.setText(true, Color.WHITE, textSize, margin, false);

        feelLikeView.setCurve(Color.WHITE, strokeWidth);
        feelLikeView.setPoint(true, Color.WHITE, pointRadius);
        feelLikeView.setText(true, Color.WHITE, textSize, margin, false);
        feelLikeView.setPathEffect(true);

        // The index sets drawing order, so feelLikeView at 0 draws first and tempView at 1 draws
        // over it. attachViewToParent also skips the layout request that addView would make.
        attachViewToParent(feelLikeView, 0, layout1);
        attachViewToParent(tempView, 1, layout2);
    }

    public void setCurveHelper(CurveBase tempHelper, CurveBase feelLikeHelper) {
        tempView.setCurveHelper(tempHelper);
        feelLikeView.setCurveHelper(feelLikeHelper);
    }

    public void setPosition(int index, DailyForecast forecast) {
        // forecast.latitude feeds the temperature layer and forecast.longitude feeds the feel-like
        // layer. Exactly one layer gets true for the flag: with 20 and 18 the temperature label
        // gets true, and a tie also goes to the temperature layer.
        boolean higher = forecast.latitude >= forecast.longitude;
        String temp = DisplayFormat.temperature(forecast.latitude, false);
        String feelLike = DisplayFormat.temperature(forecast.longitude, false);
        tempView.setPosition(index);
        tempView.setText(temp, higher, true);
        feelLikeView.setPosition(index);
        feelLikeView.setText(feelLike, !higher, true);
    }
}
