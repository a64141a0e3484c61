/*
 * Watches touches on a DragSortListView and drives its drag calls. ACTION_DOWN records the touch
 * point and which row's handle it hit. startDrag then begins at once, or only after the finger
 * passes the touch slop. ACTION_MOVE feeds continueDrag, and ACTION_UP or ACTION_CANCEL calls
 * stopDrag. As the list's FloatViewManager, this class also makes the floating row as a bitmap
 * snapshot in an ImageView, and clears that image when the drag ends. Settings such as the handle
 * id and init mode are read on each touch, so they can change between gestures.
 */
package net.fenvaro.weather.worldweather_v3.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Touch handler and floating-row maker for a DragSortListView: a touch on a row's drag handle
 * starts the drag, at once (ON_DOWN) or once the finger moves (ON_DRAG).
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

	public static final int ON_DOWN = 0;
	public static final int ON_DRAG = 1;

	private final DragSortListView mListView;
	/**
	 * Distance in pixels the finger must move before ON_DRAG mode starts a drag.
	 */
	private final int mTouchSlop;
	/**
	 * 0 makes the whole row the handle.
	 */
	private int mDragHandleId;
	private int mClickRemoveId;
	private boolean mSortEnabled = true;
	private int mDragInitMode = ON_DOWN;
	private int mFloatBGColor;

	/** The row whose handle was touched, or INVALID_POSITION. */
	private int mHitPos = DragSortListView.INVALID_POSITION;
	private int mDownX;
	private int mDownY;

	public DragSortController(DragSortListView dslv) {
		mListView = dslv;
		mTouchSlop = ViewConfiguration.get(dslv.getContext()).getScaledTouchSlop();
	}

	public void setDragHandleId(int id) {
		mDragHandleId = id;
	}

	/** The view a tap on which removes the row; the list's adapter handles that tap itself. */
	public void setClickRemoveId(int id) {
		mClickRemoveId = id;
	}

	public void setSortEnabled(boolean enabled) {
		mSortEnabled = enabled;
	}

	public void setDragInitMode(int mode) {
		mDragInitMode = mode;
	}

	/** Background colour of the floating row. */
	public void setBackgroundColor(int color) {
		mFloatBGColor = color;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Returning false leaves the event to the list, so taps and scrolling work as usual while
		// sorting is off.
		if (!mSortEnabled || !mListView.isDragEnabled()) {
			return false;
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = x;
				mDownY = y;
				mHitPos = handleHitPosition(x, y);
				// In ON_DOWN mode a hit starts the drag at once, and the gesture is consumed only
				// if startDrag succeeds.
				if (mHitPos != DragSortListView.INVALID_POSITION && mDragInitMode == ON_DOWN) {
					return mListView.startDrag(mHitPos, y);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mListView.isDragging()) {
					mListView.continueDrag(x, y);
					return true;
				}
				// Movement along either axis counts. With a slop of 8, moving 3 px across and 9 px
				// down starts the drag.
				if (mHitPos != DragSortListView.INVALID_POSITION && mDragInitMode == ON_DRAG
						&& (Math.abs(y - mDownY) > mTouchSlop || Math.abs(x - mDownX) > mTouchSlop)) {
					// Starting from the down point keeps the finger's offset within the row as it
					// was at touch-down; continueDrag then moves the float to the current point.
					if (mListView.startDrag(mHitPos, mDownY)) {
						mListView.continueDrag(x, y);
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Cleared on every release, so that a later move without a new down cannot start a
				// drag.
				mHitPos = DragSortListView.INVALID_POSITION;
				if (mListView.isDragging()) {
					mListView.stopDrag();
					return true;
				}
				break;
		}
		return false;
	}

	/** The position of the row whose drag handle is under (x, y), or INVALID_POSITION. */
	private int handleHitPosition(int x, int y) {
		int position = mListView.pointToPosition(x, y);
		if (position == DragSortListView.INVALID_POSITION) {
			return position;
		}
		// Children are indexed from the first visible row, so the position is first turned into a
		// child index.
		View row = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
		View handle = mDragHandleId == 0 ? row : row.findViewById(mDragHandleId);
		if (handle == null) {
			return DragSortListView.INVALID_POSITION;
		}
		Rect rect = new Rect();
		handle.getHitRect(rect);
		// getHitRect is in the coordinates of the handle's parent. Each parent up to the row adds
		// its own offset, and the row's offset then puts the rect in list coordinates, the same
		// space as the touch point.
		for (View p = (View) handle.getParent(); p != null && p != row; p = (View) p.getParent()) {
			rect.offset(p.getLeft(), p.getTop());
		}
		rect.offset(row.getLeft(), row.getTop());
		return rect.contains(x, y) ? position : DragSortListView.INVALID_POSITION;
	}

	@Override
	public View onCreateFloatView(int position) {
		View row = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
		// A row that has not been laid out has no size and cannot be drawn into a bitmap.
		// Returning null makes startDrag refuse the drag.
		if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(bitmap));
		ImageView floatView = new ImageView(mListView.getContext());
		// The background colour shows through any transparent parts of the snapshot.
		floatView.setBackgroundColor(mFloatBGColor);
		floatView.setImageBitmap(bitmap);
		return floatView;
	}

	/**
	 * Clears the image so the view no longer holds the snapshot bitmap. The cast relies on the
	 * float view having come from onCreateFloatView.
	 */
	@Override
	public void onDestroyFloatView(View floatView) {
		((ImageView) floatView).setImageDrawable(null);
	}
}
