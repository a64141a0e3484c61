/*
 * Holds a curve path together with its points, and optionally its midpoints or a view height. The
 * constructor used decides which of mMidPoints and mViewHeight stay at null or 0, so readers must
 * check for those defaults.
 */
package com.fenvaro.air.bean;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class BezierLinePoint {
    public Path mLinePath;
    public List<PointF> mPoints, mMidPoints;
    public int mViewHeight;

    public BezierLinePoint(Path mLinePath, List<PointF> mPoints) {
        this.mLinePath = mLinePath;
        this.mPoints = mPoints;
    }

    public BezierLinePoint(Path mLinePath, List<PointF> mPoints, List<PointF> mMidPoints) {
        this.mLinePath = mLinePath;
        this.mPoints = mPoints;
        this.mMidPoints = mMidPoints;
    }

    public BezierLinePoint(int mViewHeight, Path mLinePath, List<PointF> mPoints) {
        this.mViewHeight = mViewHeight;
        this.mLinePath = mLinePath;
        this.mPoints = mPoints;
    }
}
