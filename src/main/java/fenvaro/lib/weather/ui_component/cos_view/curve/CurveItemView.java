/*
 * One list item's view of a shared curve: it draws the curve section around its data point.
 * Optionally it also draws a gradient fill under that section, a vertical line from the bottom
 * edge to the point, a dot at the point, and a label above or below it. The base class computes
 * the path slice and mDataPointY in its onDraw. Along the way the base onDraw calls
 * setPaddingTopBottom, which this class overrides to leave room for strokes and the label. The
 * setters only store paint settings; all geometry comes from the shared CurveBase helper.
 */
package fenvaro.lib.weather.ui_component.cos_view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.graphics.ColorUtils;

//每个条目的曲线
public class CurveItemView extends CurveItemViewBase {
	@NonNull
	private final Paint mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	@NonNull
	private final Paint mNorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	@NonNull
	private final Paint mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	@NonNull
	private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	@NonNull
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final PathMeasure mPathMeasure = new PathMeasure();

	@NonNull
	private final float[] mTempPos = new float[2];
	/**
	 * Built lazily in onDraw because its end point is the view height; it is cleared whenever the
	 * color or the layout changes, so the next draw rebuilds it.
	 */
	@Nullable
	private LinearGradient gradientShader;
	@Nullable
	private String text;
	private int gradientColor;
	private boolean textAboveCurve = true;
	private boolean doubleText = false;
	private boolean showText = false;
	private float textPadding = 0;
	private boolean showPoint = false;
	private boolean showGradient = false;
	private boolean showShowNormalLine = false;

	public CurveItemView(Context context) {
		super(context);
		init();
	}

	public CurveItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CurveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public CurveItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		mCurvePaint.setStyle(Paint.Style.STROKE);
		mCurvePaint.setStrokeCap(Paint.Cap.ROUND);
		mPointPaint.setStyle(Paint.Style.STROKE);
		mPointPaint.setStrokeCap(Paint.Cap.ROUND);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mGradientPaint.setStyle(Paint.Style.FILL);
		setCurve(Color.WHITE, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
	}

	public void setCurve(int color, float width) {
		mCurvePaint.setColor(color);
		mCurvePaint.setStrokeWidth(width);
		invalidate();
	}

	public void setGradient(boolean show, int color) {
		gradientShader = null;
		showGradient = show;
		gradientColor = color;
		invalidate();
	}

	@Override
	public void setPaddingTopBottom() {
		//页边距为点或者线大小
		//顶部边距为 点或者线大小+文字大小+文字间距
		mPaddings[0] = mPaddings[1] = (float) (CurveBase.maxOf(mPointPaint.getStrokeWidth(), mCurvePaint.getStrokeWidth()) + 1.);
		if (showText) {
			if (doubleText || textAboveCurve)
				mPaddings[0] += mTextPaint.descent() - mTextPaint.ascent() + textPadding;
			if (doubleText || !textAboveCurve)
				mPaddings[1] += mTextPaint.descent() - mTextPaint.ascent() + textPadding;
		}
	}

	public void setPathEffect(boolean solid) {
		if (solid) {
			// A true flag makes the curve dashed, with 2 dp dashes separated by 6 dp gaps; false
			// restores a plain stroke.
			float dash = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
			mCurvePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash * 3}, 0));
		} else {
			mCurvePaint.setPathEffect(null);
		}

	}

	public void setPoint(boolean show, int color, float width) {
		mPointPaint.setColor(color);
		mPointPaint.setStrokeWidth(width);
		showPoint = show;
		invalidate();
	}

	public void setShowNormalLine(boolean show, int color, float width) {
		mNorLinePaint.setColor(color);
		mNorLinePaint.setStrokeWidth(width);
		showShowNormalLine = show;
		invalidate();
	}

	public void setText(boolean show, int color, float size, float padding, boolean isBold) {
		showText = show;
		mTextPaint.setColor(color);
		mTextPaint.setTextSize(size);
		mTextPaint.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		textPadding = padding;
		invalidate();
	}

	public void setText(@Nullable String text, boolean textAboveCurve, boolean doubleText) {
		this.text = text;
		this.textAboveCurve = textAboveCurve;
		this.doubleText = doubleText;
		// Redraws only when labels are enabled, since otherwise the text is not drawn.
		if (showText)
			invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The base onDraw must run first, because it fills path and mDataPointY for this position.
		super.onDraw(canvas);
		final float startX = getWidth() / 2.f;
		if (gradientShader == null && showGradient) {
			// Vertical fade over the view's full height, from alpha 77 out of 255 at the top to 13
			// at the bottom.
			gradientShader = new LinearGradient(0, 0, 0, getHeight(),
					new int[]{ColorUtils.setAlphaComponent(gradientColor, 77), ColorUtils.setAlphaComponent(gradientColor, 13)}, null, Shader.TileMode.CLAMP);
			mGradientPaint.setShader(gradientShader);
		}
		//布局模式
		final boolean useRTL = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
		if (useRTL) {
			canvas.save();
			// Mirrors about the view's center for right-to-left layouts. The center x is the
			// mirror axis, so the point and line do not move.
			canvas.scale(-1, 1, startX, 0);
		}

		// The path is in whole-curve coordinates, where point i sits at x = i*width + width/2.
		// Shifting left by mPosition widths brings this item's point to the center; e.g. position
		// 3 in a 100 px view moves x = 350 to 50.
		int save = canvas.save();
		//page
		canvas.translate(-mPosition * getWidth(), 0);
		//曲线
		canvas.drawPath(path, mCurvePaint);
		// The fill closes the path by dropping from its last and first points straight to the
		// bottom edge. This alters the path field, which the base onDraw resets before the next
		// draw.
		if (showGradient) {
			//渐变
			mPathMeasure.setPath(path, false);
			mPathMeasure.getPosTan(mPathMeasure.getLength(), mTempPos, null);
			path.lineTo(mTempPos[0], getHeight());
			mPathMeasure.getPosTan(0, mTempPos, null);
			path.lineTo(mTempPos[0], getHeight());
			path.close();
			canvas.drawPath(path, mGradientPaint);
		}

		canvas.restoreToCount(save);
		//普通线
		if (showShowNormalLine)
			canvas.drawLine(startX, getHeight(), startX, mDataPointY, mNorLinePaint);
		//点
		if (showPoint)
			canvas.drawPoint(startX, mDataPointY, mPointPaint);
		// Text is drawn after the mirror is undone so glyphs are never reversed; it is centered on
		// the mirror axis anyway.
		if (useRTL) {
			canvas.restore();
		}
		//文字
		if (showText && text != null) {
			// Same gap as reserved in setPaddingTopBottom, so the label fits inside the padding.
			float margin = (float) (CurveBase.maxOf(mPointPaint.getStrokeWidth(), mCurvePaint.getStrokeWidth()) + 1.) + textPadding;
			// Above the curve, the baseline is placed so the glyph bottom (descent) sits margin
			// above the point. Below it, ascent is negative, so subtracting it puts the glyph top
			// margin below the point.
			float textPos = textAboveCurve
					? mDataPointY - margin - mTextPaint.descent()
					: mDataPointY + margin - mTextPaint.ascent();
			// Text is drawn only once a string has been set.
			canvas.drawText(text, startX, textPos, mTextPaint);
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A new size changes the gradient's height, so the shader is dropped for rebuilding.
		if (changed)
			gradientShader = null;
	}
}
