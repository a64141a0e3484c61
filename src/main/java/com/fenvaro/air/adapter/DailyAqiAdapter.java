/*
 * Lays out one column per daily element of the selected type, with date and weekday labels, a
 * curve segment and animated maximum and minimum columns. The data for each type is prebuilt in a
 * SparseArray keyed by type and holds the column width, the scale maximum, the curve points and
 * the element list. setup must run before the first bind because it creates both date formats and
 * stores that array. After that, selectType swaps the shown list. A click on a column opens a tip
 * with that day's average, maximum and minimum.
 */
package com.fenvaro.air.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.aqi.core.R;
import com.fenvaro.air.utils.AqiUtils;
import app.aqi.core.util.DateFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.air.bean.DailyItemData;
import com.fenvaro.air.db.entity.AirElement;
import com.fenvaro.air.db.entity.LocationFeed;
import com.fenvaro.air.widget.ColumnarView;
import com.fenvaro.air.widget.SingleBezierView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DailyAqiAdapter extends BaseQuickAdapter<AirElement, BaseViewHolder> {
    public int textColor;
    public int lineColor;
    /**
     * Prebuilt data per element type. convert looks up each item's type here, so an item whose
     * type has no entry is left unbound.
     */
    public SparseArray<DailyItemData> itemDataByType;
    public SimpleDateFormat weekFormat;
    public SimpleDateFormat dayFormat;


    public DailyAqiAdapter(int layoutResId, List<AirElement> data) {
        super(layoutResId, data);

    }

    /**
     * When a feed is given, both formats use its time-zone id, so dates read in the location's
     * local time. Without a feed, they keep the zone chosen by DateFormatUtils. itemData must hold
     * an entry for type, or the getData call fails.
     */
    public void setup(int lineColor, int textColor, int type, LocationFeed locationFeed, SparseArray<DailyItemData> itemData) {
        this.lineColor = lineColor;
        this.textColor = textColor;
        this.itemDataByType = itemData;
        dayFormat = DateFormatUtils.createFormat("MM/dd");
        weekFormat = DateFormatUtils.createWeekFormat();
        if (locationFeed != null) {
            dayFormat.setTimeZone(TimeZone.getTimeZone(locationFeed.getTz()));
            weekFormat.setTimeZone(TimeZone.getTimeZone(locationFeed.getTz()));
        }
        super.setNewData(itemData.get(type).getData());
    }

    /**
     * Needs setup to have stored the array and an entry for this type.
     */
    public void selectType(int type) {
        super.setNewData(itemDataByType.get(type).getData());
    }

    @Override
    public void convert(BaseViewHolder helper, final AirElement item) {
        DailyItemData itemData = itemDataByType.get(item.getType());
        if (itemData == null) {
            return;
        }
        View itemDaily = helper.getView(R.id.item_daily);
        // Every column of a type gets the same width from the type data, so the columns line up
        // with the shared curve points.
        itemDaily.getLayoutParams().width = itemData.getItemWidth();
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvWeek = helper.getView(R.id.tv_week);

        final String day = dayFormat.format(new Date(item.getTime()));
        tvDate.setText(day);

        final String week = weekFormat.format(new Date(item.getTime()));
        tvWeek.setText(week);

        tvDate.setTextColor(textColor);
        tvWeek.setTextColor(textColor);

        SingleBezierView itemBezier = helper.getView(R.id.item_bezier);
        // The curve is drawn only when there are more than two points; with two or fewer it is
        // hidden. Each row passes its adapter position along with the shared point list and path.
        if (itemData.getmBezierLinePoint().mPoints != null && itemData.getmBezierLinePoint().mPoints.size() > 2) {
            itemBezier.setVisibility(View.VISIBLE);
            itemBezier.setPosition(helper.getAdapterPosition());
            itemBezier.setItemData((int) item.getAvg());
            itemBezier.setTextPaintColor(textColor);
            itemBezier.setLinePaintColor(lineColor);
            itemBezier.setLinePaint((int) AqiUtils.dpToPx(2f), itemData.getItemWidth());
            itemBezier.setPoints(itemData.getmBezierLinePoint().mPoints);
            itemBezier.setLinePath(itemData.getmBezierLinePoint().mLinePath);
        } else {
            itemBezier.setVisibility(View.GONE);
        }

        ColumnarView maxView = helper.getView(R.id.columnar_max_view);//获取view增加动画效果
        // Both columns receive the same type-wide maximum next to their own value and row
        // position.
        maxView.setAllPer(textColor, (int) item.getMax(), item.getType(), itemData.getMax(), helper.getAdapterPosition());
        ColumnarView minView = helper.getView(R.id.columnar_min_view);//获取view增加动画效果
        minView.setAllPer(textColor, (int) item.getMin(), item.getType(), itemData.getMax(), helper.getAdapterPosition());
        //顶部间距为最大值加10dp
        ViewGroup.MarginLayoutParams maxLayoutParams = (ConstraintLayout.LayoutParams) maxView.getLayoutParams();
        ViewGroup.MarginLayoutParams minLayoutParams = (ConstraintLayout.LayoutParams) minView.getLayoutParams();
        //类型为4时顶部间距为最大值加20dp
        if (itemData.getType() == 4) {
            maxLayoutParams.topMargin = (int) (itemData.getMax() + AqiUtils.dpToPx(20f));
            minLayoutParams.topMargin = (int) (itemData.getMax() + AqiUtils.dpToPx(20f));
        } else {
            maxLayoutParams.topMargin = (int) (itemData.getMax() + AqiUtils.dpToPx(10f));
            minLayoutParams.topMargin = (int) (itemData.getMax() + AqiUtils.dpToPx(10f));
        }

        // Setting the params back asks for a new layout, so the changed margins take effect.
        maxView.setLayoutParams(maxLayoutParams);
        minView.setLayoutParams(minLayoutParams);

        // Both columns restart their 1.5 s rise on every bind, including rebinds of a recycled
        // row.
        animateColumn(maxView);
        animateColumn(minView);

        // The day and week strings are formatted once per bind and reused in the tip text, joined
        // by a space.
        itemDaily.setOnClickListener(view -> showTip(item, day, week, view));
    }

    /**
     * Element types 1, 2, 3 and 4 map to tip types 0, 1, 4 and 7. Any other type returns without
     * showing a tip.
     */
    private void showTip(final AirElement item, String formatDay, String formatWeek, View view) {
        final int tipType;
        switch (item.getType()) {
            case 1:
                tipType = 0;
                break;
            case 2:
                tipType = 1;
                break;
            case 3:
                tipType = 4;
                break;
            case 4:
                tipType = 7;
                break;
            default:
                tipType = -1;
                break;
        }
        if (tipType == -1) {
            return;
        }
        // The base adapter's context is passed inside a weak reference rather than as a direct
        // reference.
        WeakReference<Context> weakContext = new WeakReference<>(mContext);

        AqiUtils.showElementTip(weakContext, tipType, item.getAvg(), item.getMax(), item.getMin(), formatDay + " " + formatWeek);
    }

    /**
     * Vertical column animation
     */
    public final void animateColumn(final ColumnarView view) {
        //属性动画对象
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(1500);
        // Each frame hands the fraction from 0 to 1 to the column, which scales its fill by it.
        valueAnimator.addUpdateListener(animation -> view.setSch(animation.getAnimatedFraction()));
        valueAnimator.start();
    }
}
