/*
 * Untyped holder with two unrelated shapes chosen by constructor, plus a list slicing helper.
 */
package app.work.db;

import java.util.ArrayList;
import java.util.List;

import app.model.CityData;

/**
 * Two shapes under one name: the weather of one city as a widget draws it (the city, its hourly
 * and daily forecasts and at most one alert), or the views of the JMA report page (root, details
 * web view, progress bar and list).
 */
public final class WeatherSnapshot {
    /**
     * Widget shape: filled by the caller after the empty constructor; the view fields stay null.
     */
    public CityData cityData;
    public ArrayList hourlyList;
    public ArrayList dailyList;
    public ArrayList alerts;

    /**
     * Report page shape: set by the four-argument constructor; the weather fields stay null.
     */
    public Object root;
    public Object detailsView;
    public Object progressBar;
    public Object recyclerView;

    public WeatherSnapshot() {
    }

    public WeatherSnapshot(Object root, Object detailsView, Object progressBar, Object recyclerView) {
        this.root = root;
        this.detailsView = detailsView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Copy of the list from the given index on; empty when the index is past the end.
     */
    public static ArrayList sliceFrom(List list, int from) {
        ArrayList result = new ArrayList();
        // A negative start is clamped to 0 and the sublist is copied into a new list. With five
        // items, from 2 gives three items, from 5 or more gives none, from -1 gives all five, and
        // a null list gives an empty one.
        if (list != null && from < list.size()) {
            result.addAll(list.subList(Math.max(from, 0), list.size()));
        }
        return result;
    }
}
