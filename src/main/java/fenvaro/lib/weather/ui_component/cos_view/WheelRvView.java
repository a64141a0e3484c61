/*
 * Keeps a list of strings shown as fixed-height rows in a RecyclerView that is measured to exactly
 * three rows and padded by one row at each end, so a LinearSnapHelper can centre any row, the
 * first and last included. setCurrentItem scrolls at once and also stores the position in
 * pendingItem, which the next layout applies again after the padding is in place and then clears.
 * Scroll callbacks and every layout recompute which child is snapped and fade the others.
 */
package fenvaro.lib.weather.ui_component.cos_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: a list of labels that snaps so one label sits in the middle row; that
 * label is the current item. Three rows are visible, the middle one drawn fully opaque.
 */
public class WheelRvView extends RecyclerView {
    /**
     * VISIBLE_ROWS times itemHeight gives the forced view height; the rows above and below the
     * middle one are faded.
     */
    private static final int VISIBLE_ROWS = 3;

    private final ArrayList<String> data = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Row height in px: 40dp converted with the display density, e.g. 80 px at density 2; every
     * label gets this height, which the row and padding math relies on.
     */
    private int itemHeight;
    /**
     * Position waiting for the next layout, or -1 when none is pending.
     */
    private int pendingItem = -1;

    public WheelRvView(@NonNull Context context) {
        this(context, null);
    }

    public WheelRvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelRvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(this);
        setAdapter(new WheelAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateAlpha();
            }
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height the parent offers is ignored; with 80 px rows the view is always 240 px tall.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // One row of padding above and below lets the first and last label reach the middle row.
        if (getPaddingTop() != itemHeight || getPaddingBottom() != itemHeight) {
            // Only reset when the values differ, since setPadding asks for a new layout.
            setPadding(getPaddingLeft(), itemHeight, getPaddingRight(), itemHeight);
        }
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout so the scroll uses the padding just set.
        if (pendingItem >= 0) {
            int item = pendingItem;
            pendingItem = -1;
            // With one row of top padding, offset 0 puts the item's top at the middle row's top,
            // so it sits in the middle.
            layoutManager.scrollToPositionWithOffset(item, 0);
        }
        updateAlpha();
    }

    public final void setNewData(List<String> items) {
        data.clear();
        // Null clears the wheel instead of failing.
        if (items != null) {
            data.addAll(items);
        }
        getAdapter().notifyDataSetChanged();
    }

    public final void setCurrentItem(int position) {
        // Out-of-range positions, and every position while the list is empty, are ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        pendingItem = position;
        // This scroll also asks for a layout, whose onLayout repeats the scroll and clears
        // pendingItem.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * The label in the middle row; before the first layout, the item last set.
     */
    public final int getCurrentItem() {
        if (pendingItem >= 0) {
            return pendingItem;
        }
        // findSnapView picks the child nearest the centre; it is null when no child is laid out.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            // No child yet: -1 for an empty list, otherwise 0.
            return data.isEmpty() ? -1 : 0;
        }
        return getChildAdapterPosition(snapView);
    }

    private void updateAlpha() {
        View snapView = snapHelper.findSnapView(layoutManager);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Middle row fully opaque, the others at 35%.
            child.setAlpha(child == snapView ? 1.0f : 0.35f);
        }
    }

    private final class WheelAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppCompatTextView label = new AppCompatTextView(parent.getContext());
            label.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Empty subclass because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((AppCompatTextView) holder.itemView).setText(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
