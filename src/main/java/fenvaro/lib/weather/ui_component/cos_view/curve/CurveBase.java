/*
 * Turns a list of items into a smooth curve description. setData reads each item through the
 * subclass's toValue, normalizes the values against the given max and min, then derives
 * extrapolated start and end positions and a pair of control values around every point.
 * getPosition later maps an index to a coordinate using scale and xOffset, so those must be set
 * before it is read. Each setData call replaces items, values, positions and controlPoints and
 * sets valid to true.
 */
package fenvaro.lib.weather.ui_component.cos_view.curve;

import android.graphics.Path;
import android.graphics.PathMeasure;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.res.drawable.UiComponentState;

import java.util.ArrayList;

public abstract class CurveBase {
    public double maxValue, minValue;
    public final ArrayList items = new ArrayList();
    public double[] values = new double[0];
    public float[] positions = new float[0];
    public float startPosition = 0f;
    public float endPosition = 0f;
    /**
     * Two entries per point: entry 2k is the control value on the side toward point k-1, and entry
     * 2k+1 is on the side toward point k+1. It is null when fewer than two points exist.
     */
    public float[] controlPoints;
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path path = new Path();
    public boolean valid = true;

    /**
     * Drawing state shared by every cell of a curve (CurveItemViewBase): leftMargin and topMargin
     * are one cell's width and height, xOffset and padding its top and bottom padding, scale the
     * content height between them, yOffset the whole path's length; path is the whole curve,
     * cachedValues the path length up to each point, and valid asks for the path to be rebuilt.
     */
    public float leftMargin = 0, topMargin = 0;
    public float xOffset = 0, yOffset = 0, scale, padding;


    /**
     * Folds the extra arguments into the larger of a and b; an empty vararg just returns
     * Math.max(a, b).
     */
    public static double maxOf(double a, double b, double... vararg) {
        double ret = Math.max(a, b);
        if (vararg.length > 0) {
            for (double temp : vararg) {
                ret = Math.max(ret, temp);
            }
        }
        return ret;
    }

    public static double minOf(double a, double b, double... vararg) {
        double ret = Math.min(a, b);
        if (vararg.length > 0) {
            for (double temp : vararg) {
                ret = Math.min(ret, temp);
            }
        }
        return ret;
    }

    public float[] cachedValues;

    /**
     * Indices below zero read startPosition and indices at or past the end read endPosition, so
     * callers can ask for the neighbours of the first and last point. For example, position 0.3
     * with scale 100 and xOffset 20 gives 50.
     */
    public final float getPosition(int index) {
        float ret;
        if (index < 0) {
            ret = startPosition;
        } else if (index >= positions.length) {
            ret = endPosition;
        } else {
            ret = positions[index];
        }
        ret = ret * scale + xOffset;
        return ret;
    }

    /**
     * Subclasses supply the numeric value of one item; setData calls it once per item, in list
     * order.
     */
    public abstract double toValue(Object o);

    // Normalizes the values into inverted [0, 1] positions and computes the curve's control points.
    public final void setData(ArrayList list, double maxValue, double minValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;

        items.clear();
        if (list != null) {
            items.addAll(list);
        }

        values = new double[items.size()];
        for (int i = 0; i < items.size(); i++) {
            values[i] = toValue(items.get(i));
        }
        positions = new float[values.length];
        // Cleared first so an empty or one-item list keeps no control points from an earlier call;
        // a null list is treated as empty.
        controlPoints = null;
        if (positions.length != 0) {
            float max = (float) this.maxValue;
            float min = (float) this.minValue;

            // With max 10 and min 0, a value of 7 becomes 0.7 and then 0.3, so larger values map
            // nearer 0. max must differ from min, since their difference is the divisor.
            for (int i = 0; i < positions.length; i++) {
                positions[i] = (float) values[i] - min;
                positions[i] /= (max - min);
                positions[i] = 1 - positions[i];
            }
            // One point has no neighbour to extrapolate from, so both ends repeat it and
            // controlPoints stays null.
            if (positions.length == 1) {
                startPosition = endPosition = positions[0];
            } else {
                // chord holds the midpoints between neighbouring points, and bisector holds the
                // midpoints of those, one per interior point.
                float[] chord = new float[positions.length - 1];
                for (int i = 0; i < positions.length - 1; i++) {
                    chord[i] = (positions[i] + positions[i + 1]) / 2;
                }
                float[] bisector = new float[chord.length - 1];
                for (int i = 0; i < bisector.length; i++) {
                    bisector[i] = (chord[i] + chord[i + 1]) / 2;
                }
                controlPoints = new float[positions.length * 2];


                for (int i = 0; i < bisector.length; i++) {
                    float v1, v2;
                    // An interior local peak or trough gets both control values equal to itself,
                    // which gives a flat tangent there.
                    if ((positions[i + 1] >= positions[i] && positions[i + 1] >= positions[i + 2]) ||
                            (positions[i + 1] <= positions[i] && positions[i + 1] <= positions[i + 2])) {
                        v1 = positions[i + 1];
                        v2 = positions[i + 1];
                    } else {
                        // Otherwise both neighbouring chord midpoints shift by the same delta so
                        // their average equals the point. For example, positions 0, 0.5 and 1 give
                        // chords 0.25 and 0.75, bisector 0.5, delta 0, and control values 0.25 and
                        // 0.75.
                        float delta = positions[i + 1] - bisector[i];
                        v1 = chord[i] + delta;
                        v2 = chord[i + 1] + delta;
                        // Each clamp moves v1 and v2 by opposite amounts, keeping them inside [0,
                        // 1] while the point stays at their midpoint.
                        float shift = 0;
                        if (v1 < 0) {
                            shift = 0 - v1;
                        } else if (v1 > 1) {
                            shift = 1 - v1;
                        }
                        v1 = v1 + shift;
                        v2 = v2 - shift;
                        shift = 0;
                        if (v2 < 0) {
                            shift = 0 - v2;
                        } else if (v2 > 1) {
                            shift = 1 - v2;
                        }
                        v1 = v1 - shift;
                        v2 = v2 + shift;
                    }
                    controlPoints[i * 2 + 2] = v1;
                    controlPoints[i * 2 + 3] = v2;
                }
                startPosition = positions[0];
                // Extrapolates linearly as 2*p0 - p1 and clamps the result to [0, 1]; p0 0.3 and
                // p1 0.5 give 0.1.
                startPosition = (startPosition - positions[1]) + startPosition;
                if (startPosition > 1) {
                    startPosition = 1;
                }
                if (startPosition < 0) {
                    startPosition = 0;
                }
                endPosition = positions[positions.length - 1];
                endPosition = (endPosition - positions[positions.length - 2]) + endPosition;
                if (endPosition > 1) {
                    endPosition = 1;
                }
                if (endPosition < 0) {
                    endPosition = 0;
                }

                // The first point's pair starts from the extrapolated start and chord[0], then
                // shifts by delta so the point again sits midway between them.
                float v1 = (startPosition + positions[0]) / 2;
                float v2 = (chord[0] + v1) / 2;
                float delta = positions[0] - v2;
                v1 += delta;
                v2 = chord[0] + delta;
                controlPoints[0] = v1;
                controlPoints[1] = v2;

                v1 = (endPosition + positions[positions.length - 1]) / 2;
                v2 = (chord[chord.length - 1] + v1) / 2;
                delta = positions[positions.length - 1] - v2;
                v1 += delta;
                v2 = chord[chord.length - 1] + delta;
                // For the last point the chord side goes to the second-to-last slot and the end
                // side to the last slot.
                controlPoints[controlPoints.length - 1] = v1;
                controlPoints[controlPoints.length - 2] = v2;

            }
        }
        valid = true;
        if (maxValue < minValue) {
        }


    }
}
