/*
 * Redraws the theme list whenever any theme download reports an event, so each row's state label
 * follows loading, progress, failure and completion.
 */
package app.widget.theme;

import app.weather.WeatherCallback;

/**
 * Follows the downloads of theme zips for the theme list: any change of a theme's download redraws
 * the list rows.
 */
public final class ThemeDownloadListener implements WeatherCallback {
    public final ThemeListFragment fragment;

    public ThemeDownloadListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Redraws every row, not only the one named by styleName, because the adapter holds rows
     * rather than an index by style.
     */
    private void refresh() {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoading(String styleName) {
        refresh();
    }

    @Override
    public final void onFailed(String styleName) {
        refresh();
    }

    @Override
    public final void onUpdated(String styleName) {
        refresh();
    }

    @Override
    public final void onCancelled(String styleName) {
        refresh();
    }

    @Override
    public final void onResult(int progress, String styleName) {
        // The progress value is not read; each progress report simply causes a full redraw.
        refresh();
    }

    @Override
    public final void onFinished(String styleName) {
        refresh();
    }

    @Override
    public final void onRefreshed(String styleName) {
        refresh();
    }
}
