/*
 * Gathers what the daily chart needs for one element type: the type id, the scale maximum, the
 * column width in pixels, the element list and the curve points. The fields are set once in the
 * constructor and have no setters, and the adapter only reads them while binding.
 */
package com.fenvaro.air.bean;

import com.fenvaro.air.db.entity.AirElement;

import java.util.List;

public class DailyItemData {

    private int type;
    private int max;
    private int itemWidth;
    private List<AirElement> data;
    private BezierLinePoint mBezierLinePoint;

    public DailyItemData(int type, int max, int itemWidth, List<AirElement> data, BezierLinePoint mBezierLinePoint) {
        this.type = type;
        this.max = max;
        this.itemWidth = itemWidth;
        this.data = data;
        this.mBezierLinePoint = mBezierLinePoint;
    }

    public List<AirElement> getData() {
        return data;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getMax() {
        return max;
    }

    public int getType() {
        return type;
    }

    public BezierLinePoint getmBezierLinePoint() {
        return mBezierLinePoint;
    }

}
