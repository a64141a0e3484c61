/*
 * Keeps the drag state itself. A non-null mFloatView means a drag is running, mSrcPos is where it
 * began, and mFloatPos is the row under the finger. startDrag, continueDrag and stopDrag are meant
 * to run in that order, and each ends with invalidate so that dispatchDraw repaints the floating
 * row at mFloatTop. The adapter is never reordered here; that is left to the DropListener.
 */
package net.fenvaro.weather.worldweather_v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to a new place: while a drag runs, a floating copy of the
 * row follows the finger and the row itself is hidden; on release the DropListener gets the old
 * and the new position.
 */
public class DragSortListView extends ListView {

	/** Told where a dragged row was dropped. */
	public interface DropListener {
		void drop(int from, int to);
	}

	/** Makes the floating copy of a row and takes it back when the drag ends. */
	public interface FloatViewManager {
		View onCreateFloatView(int position);

		void onDestroyFloatView(View floatView);
	}

	private DropListener mDropListener;
	private FloatViewManager mFloatViewManager;
	private boolean mDragEnabled = true;

	private View mFloatView;
	/**
	 * INVALID_POSITION whenever no drag is running.
	 */
	private int mSrcPos = INVALID_POSITION;
	private int mFloatPos = INVALID_POSITION;
	private int mFloatTop;
	/**
	 * Distance from the row's top to the touch point at the start, kept so the float stays at the
	 * same spot under the finger.
	 */
	private int mTouchOffsetY;

	public DragSortListView(Context context) {
		super(context);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	public void setFloatViewManager(FloatViewManager manager) {
		mFloatViewManager = manager;
	}

	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	public boolean isDragEnabled() {
		return mDragEnabled;
	}

	public boolean isDragging() {
		return mFloatView != null;
	}

	/**
	 * Starts dragging the row at position, touched at y (in list coordinates). Returns false when
	 * dragging is off, a drag already runs or no floating view can be made.
	 */
	public boolean startDrag(int position, int y) {
		if (!mDragEnabled || mFloatView != null || mFloatViewManager == null) {
			return false;
		}
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row == null) {
			return false;
		}
		View floatView = mFloatViewManager.onCreateFloatView(position);
		if (floatView == null) {
			return false;
		}
		// Measured and laid out by hand because the float is never added as a child; the list
		// draws it itself.
		floatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
		floatView.layout(0, 0, row.getWidth(), row.getHeight());
		mFloatView = floatView;
		mSrcPos = position;
		mFloatPos = position;
		// For example, a touch at y 130 on a row whose top is 100 gives an offset of 30, and a
		// finger later at 250 puts the float's top at 220.
		mTouchOffsetY = y - row.getTop();
		mFloatTop = row.getTop();
		// INVISIBLE keeps the row's space, so the other rows do not shift during the drag.
		row.setVisibility(View.INVISIBLE);
		invalidate();
		return true;
	}

	/** Moves the floating row with the finger and works out the row it would land on. */
	public void continueDrag(int x, int y) {
		if (mFloatView == null) {
			return;
		}
		mFloatTop = y - mTouchOffsetY;
		// Between rows or past the ends, pointToPosition gives INVALID_POSITION. Then a point
		// above the list picks the first visible row, one below picks the last, and a gap inside
		// the list keeps the previous target.
		int pos = pointToPosition(x, y);
		if (pos != INVALID_POSITION) {
			mFloatPos = pos;
		} else if (y < 0) {
			mFloatPos = getFirstVisiblePosition();
		} else if (y > getHeight()) {
			mFloatPos = getLastVisiblePosition();
		}
		invalidate();
	}

	/** Ends the drag; the drop listener is told unless the row is back at its place. */
	public void stopDrag() {
		if (mFloatView == null) {
			return;
		}
		View floatView = mFloatView;
		// Cleared first, so isDragging is already false while the listener runs.
		mFloatView = null;
		// The hidden child is not remembered, so every child is made visible.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(View.VISIBLE);
		}
		mFloatViewManager.onDestroyFloatView(floatView);
		// Dropping back on the source row, or off every row, notifies no one.
		if (mDropListener != null && mFloatPos != INVALID_POSITION && mFloatPos != mSrcPos) {
			mDropListener.drop(mSrcPos, mFloatPos);
		}
		mSrcPos = INVALID_POSITION;
		mFloatPos = INVALID_POSITION;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children draw first, so the floating row lands on top. x stays 0 because the float was
		// laid out at the list's left edge.
		super.dispatchDraw(canvas);
		if (mFloatView != null) {
			canvas.save();
			canvas.translate(0, mFloatTop);
			mFloatView.draw(canvas);
			canvas.restore();
		}
	}
}
