/*
 * Re-runs setUrl for one index with its stored key, so a fresh picture is resolved and the next
 * timer is set; it does nothing once the index is cleared.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.text.TextUtils;

public final class DelayedLoadTask implements Runnable {
    public final BackgroundManager manager;
    public final int index;

    public DelayedLoadTask(BackgroundManager backgroundManager, int index) {
        manager = backgroundManager;
        this.index = index;
    }

    @Override
    public final void run() {
        String url = manager.getUrl(index);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        manager.setUrl(index, url);
    }
}
