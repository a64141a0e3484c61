/*
 * Base view for one item in a horizontally scrolling RecyclerView of curve items. All the items
 * share one CurveBase helper, which holds data positions, control points, the full Bézier path,
 * its PathMeasure and cumulative lengths. Each onDraw sets paddings, writes item size and paddings
 * into the helper, and rebuilds the full path once when they changed. It then cuts the stretch
 * from the previous to the next point into path and stores this item's point height in
 * mDataPointY. computeCursorPos maps the list's scroll fraction onto that curve. setCurveHelper
 * must be called before the first draw.
 */
package fenvaro.lib.weather.ui_component.cos_view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;


public class CurveItemViewBase extends View {
	@NonNull
	protected final float[] mPaddings = new float[2];
	@NonNull
	protected final float[] mCursorPos = new float[2];
	@NonNull
	protected final float[] mCursorTan = new float[2];
	/**
	 * One-element arrays used as outputs of computeCursorPos: segment index, fraction within it,
	 * and data value at the cursor.
	 */
	@NonNull
	protected final int[] mCursorIndex = new int[1];
	@NonNull
	protected final float[] mCursorIndexOffset = new float[1];
	@NonNull
	protected final double[] mCursorValue = new double[1];
	protected final Path path = new Path();
	@NonNull
	protected CurveBase mCurveHelper;
	protected int mPosition;
	protected float mDataPointY;
	@Nullable
	private Paint debugPaint;
	/**
	 * On by default only when the view is exactly this class, so subclasses skip the red overlay
	 * unless setDebug(true) is called.
	 */
	private boolean debug = getClass() == CurveItemViewBase.class;

	@Nullable
	private RecyclerView mRecyclerViewParent;

	public CurveItemViewBase(Context context) {
		super(context);
	}

	public CurveItemViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CurveItemViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CurveItemViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Nullable
	private RecyclerView findRecyclerParent() {
		View obj = this;
		ViewParent p;
		// Climbs through ViewGroup parents until a RecyclerView is found; the first parent that is
		// not a ViewGroup ends the search with null.
		for (; ; ) {
			p = obj.getParent();
			if (p instanceof RecyclerView) {
				return (RecyclerView) p;
			} else if (p instanceof ViewGroup)
				obj = (View) p;
			else
				break;
		}
		return null;
	}

	/**
	 * @return success
	 */
	public boolean computeCursorPos() {
		// Returns false only when not inside a RecyclerView, otherwise true even if the helper
		// geometry was too small to update the outputs. Relies on cachedValues built by an earlier
		// onDraw.
		if (mRecyclerViewParent == null)
			return false;
		final float range = mRecyclerViewParent.computeHorizontalScrollRange();
		final float extent = mRecyclerViewParent.computeHorizontalScrollExtent();
		final float offset = mRecyclerViewParent.computeHorizontalScrollOffset();
		//传入value的范围在0~1
		float value;
		// A zero offset skips the division, which would be 0/0 when the content fits and range
		// equals extent.
		if (offset == 0) {
			value = 0.f;
		} else {
			value = offset / (range - extent);
		}
		final CurveBase helper = mCurveHelper;
		if (value < 0)
			value = 0;
		if (value > 1)
			value = 1;
		//返回游标位置
		if (helper.positions.length > 1 && !(helper.leftMargin <= 0) && !(helper.topMargin <= 0)
				&& !(helper.scale <= 0)) {
			final float[] values = helper.positions;
			// Example with 5 points and value 0.6: index = (int) 2.4 = 2 and the segment spans 0.5
			// to 0.75. The cursor therefore lies 0.4 of the way along the path length between
			// points 2 and 3. Value 1 gives index 4, clamped to 3 so index + 1 stays in range.
			int index = (int) ((values.length - 1) * value);
			if (index >= values.length - 1)
				index = values.length - 2;
			final float[] lengths = helper.cachedValues;
			float segmentStart = (float) index / (lengths.length - 1);
			float segmentEnd = (index + 1.f) / (lengths.length - 1);
			float startLength = lengths[index];
			//在相邻两点的路径长度之间插值
			float distance = (lengths[index + 1] - startLength) * ((value - segmentStart) / (segmentEnd - segmentStart)) + startLength;
			helper.pathMeasure.getPosTan(distance, mCursorPos, mCursorTan);
			float itemWidth = helper.leftMargin;
			// Points sit at the middle of each item width, so x = 2.4w + w/2 gives cursor index 2
			// with offset 0.4.
			float cursorIndex = (mCursorPos[0] - itemWidth / 2.f) / itemWidth;
			int cursorIndexInt = (int) cursorIndex;
			float cursorIndexOffset = cursorIndex - cursorIndexInt;
			if (mCursorIndex != null && mCursorIndex.length > 0) {
				mCursorIndex[0] = cursorIndexInt;
			}
			if (mCursorIndexOffset != null && mCursorIndexOffset.length > 0) {
				mCursorIndexOffset[0] = cursorIndexOffset;
			}
			if (mCursorValue != null && mCursorValue.length > 0) {
				double max = helper.maxValue;
				// y at the top padding yields maxValue and y at the bottom of the content area
				// yields minValue, linearly in between.
				double ratio = (mCursorPos[1] - helper.xOffset) / helper.scale;
				mCursorValue[0] = max - (max - helper.minValue) * ratio;
			}
		}
		return true;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		mRecyclerViewParent = findRecyclerParent();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mRecyclerViewParent = null;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//设置padding
		setPaddingTopBottom();
		//计算值
		final CurveBase helper = mCurveHelper;
		final float width = getWidth();
		final float height = getHeight();
		final float paddingTop = mPaddings[0];
		final float paddingBottom = mPaddings[1];
		// The helper is shared, so the first item to draw after a size or padding change updates
		// it and flags a rebuild. Here leftMargin holds the item width, topMargin the height,
		// xOffset the top padding, padding the bottom padding and scale the content height.
		if (helper.leftMargin != width || helper.topMargin != height
				|| helper.xOffset != paddingTop || helper.padding != paddingBottom) {
			helper.leftMargin = width;
			helper.topMargin = height;
			helper.xOffset = paddingTop;
			helper.padding = paddingBottom;
			helper.scale = height - paddingTop - paddingBottom;
			helper.valid = true;
		}
		// Geometry must be positive and mPosition must index a data point; otherwise mDataPointY
		// is 0 and path is not regenerated.
		final boolean valid = !(helper.leftMargin <= 0) && !(helper.topMargin <= 0) && !(helper.scale <= 0)
				&& mPosition >= 0 && mPosition < helper.positions.length;
		mDataPointY = valid ? helper.getPosition(mPosition) : 0;
		//获取到贝塞尔曲线
		if (valid) {
			final PathMeasure measure = helper.pathMeasure;
			// helper.valid means a rebuild is pending; it is cleared at once so the other items
			// reuse the rebuilt path.
			if (helper.valid) {
				//重新生成整条曲线
				helper.valid = false;
				final Path fullPath = helper.path;
				fullPath.reset();
				final float[] values = helper.positions;
				// cachedValues[i] becomes the path length from point 0 to point i, and yOffset the
				// total length.
				helper.cachedValues = new float[values.length];
				final float w = helper.leftMargin;
				if (!(w <= 0) && !(helper.topMargin <= 0) && !(helper.scale <= 0) && values.length > 0) {
					if (values.length == 1) {
						fullPath.moveTo(w * 0.5f + 0 * w, helper.getPosition(0));
						measure.setPath(fullPath, false);
						helper.cachedValues[0] = measure.getLength();
						measure.setPath(fullPath, false);
						helper.yOffset = measure.getLength();
					} else {
						final float[] controls = helper.controlPoints;
						// Two control values per point: cp[2i] shapes the curve arriving at point
						// i and cp[2i+1] the curve leaving it. Both are fractions of the content
						// height measured below the top padding.
						if (controls != null && controls.length == values.length * 2) {
							fullPath.moveTo(w * 0.5f + 0 * w, helper.getPosition(0));
							measure.setPath(fullPath, false);
							helper.cachedValues[0] = measure.getLength();
							for (int i = 1; i < helper.positions.length; i++) {
								int prev = i - 1;
								float itemWidth = helper.leftMargin;
								float[] cp = helper.controlPoints;
								float contentHeight = helper.scale;
								float top = helper.xOffset;
								// Both control x values, prev*w + w and i*w, are the shared edge
								// of items i-1 and i; the end point is the center of item i.
								fullPath.cubicTo(prev * itemWidth + itemWidth, cp[prev * 2 + 1] * contentHeight + top,
										itemWidth * i, cp[i * 2] * contentHeight + top,
										itemWidth * 0.5f + i * itemWidth, helper.getPosition(i));
								measure.setPath(fullPath, false);
								helper.cachedValues[i] = measure.getLength();
							}
							measure.setPath(fullPath, false);
							helper.yOffset = measure.getLength();
						} else {
							//控制点数量不对
							measure.setPath(fullPath, false);
							// With a mismatched control count the path stays empty and every
							// cached length remains 0.
							helper.yOffset = 0;
						}
					}
				} else {
					measure.setPath(fullPath, false);
				}
			}
			//截取当前位置前后各一段
			path.reset();
			// Example with 5 points: position 0 takes points 0 to 1, position 2 takes 1 to 3, and
			// position 4 takes 3 to 4. Passing true starts the slice as a new contour.
			int from = mPosition - 1;
			int to = mPosition + 1;
			if (from < 0)
				from = 0;
			final float[] values = helper.positions;
			if (to > values.length - 1)
				to = values.length - 1;
			measure.getSegment(from < 0 ? 0 : helper.cachedValues[from],
					to >= values.length ? helper.yOffset : helper.cachedValues[to], path, true);
		}
		// The overlay below is drawn only outside the layout editor and when debug is on.
		if (isInEditMode() || !debug) return;
		if (debugPaint == null) {
			debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			debugPaint.setColor(Color.RED);
			debugPaint.setStyle(Paint.Style.STROKE);
			debugPaint.setStrokeWidth(1);
		}
		boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
		if (isRtl) {
			canvas.save();
			canvas.scale(-1, 1, getWidth() / 2.f, 0);
		}
		//保存一开始的matrix
		int save = canvas.save();
		//移动到对应page
		canvas.translate(-mPosition * getWidth(), 0);
		//绘制曲线
		canvas.drawPath(path, debugPaint);
		//--------
		//include padding
		if (computeCursorPos()) {
			// Marks the cursor with a 40 px X.
			float dt = 20;
			canvas.drawLine(mCursorPos[0] - dt, mCursorPos[1] - dt, mCursorPos[0] + dt, mCursorPos[1] + dt, debugPaint);
			canvas.drawLine(mCursorPos[0] - dt, mCursorPos[1] + dt, mCursorPos[0] + dt, mCursorPos[1] - dt, debugPaint);
		}
		//-------
		//恢复上一个matrix？
		canvas.restoreToCount(save);
		//点
		//设置Y轴数据
		canvas.drawLine(getWidth() / 2.f, mDataPointY - 10, getWidth() / 2.f, mDataPointY + 10, debugPaint);
		//F框
		//---|
		canvas.drawLine(0, 0, getWidth(), 0, debugPaint);
		//|
		//|
		canvas.drawLine(0, 0, 0, getHeight(), debugPaint);
		//|
		//|
		canvas.drawLine(getWidth(), getHeight(), getWidth(), 0, debugPaint);
		//___|
		canvas.drawLine(getWidth(), getHeight(), 0, getHeight(), debugPaint);
		if (isRtl) {
			canvas.restore();
		}
	}

	/**
	 * Replacing the helper does not flag a rebuild by itself; onDraw compares the new helper's
	 * stored sizes and checks its valid flag.
	 */
	public void setCurveHelper(@NonNull CurveBase curveHelper) {
		mCurveHelper = curveHelper;
		invalidate();
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setPosition(int position) {
		mPosition = position;
		invalidate();
	}

	//设置top和bottom的padding
	public void setPaddingTopBottom() {
		// Default of 10 px each. Subclasses override this, and onDraw calls it on every frame
		// before comparing the paddings with the helper.
		mPaddings[0] = 10;
		mPaddings[1] = 10;
	}
}
