/*
 * Keeps one shared loader for the press report list and works like the earthquake loader.
 * fetchIfStale requests press_list.js from the host stored under JmaHost and passes the reply to
 * callback. It skips the request while loading or within two hours of lastUpdate. state starts as
 * an empty list.
 */
package app.jma;

import app.drawable.AppGlobals;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.work.db.CurveView;
import weather.map.FeedParser;

import java.util.ArrayList;
import java.util.Date;

public final class ReportFeedLoader {
    public static final ReportFeedLoader INSTANCE = new ReportFeedLoader();
    public final Handler handler;
    public final TaskRunnable timeoutTask;
    public final MutableLiveData state;
    public final CurveView requester;
    public final FeedParser callback;
    public boolean loading;
    public long lastUpdate;

    public ReportFeedLoader() {
        requester = new CurveView(13);
        state = new MutableLiveData(new ArrayList());
        lastUpdate = 0L;
        loading = false;
        callback = new FeedParser(this, 2);
        handler = new Handler(Looper.getMainLooper());
        // Kind 3 tells TaskRunnable to cast its target to ReportFeedLoader and retry only while
        // state has observers.
        timeoutTask = new TaskRunnable(this, 3);
    }

    // Reloads the feed when the cached data is older than two hours.
    public final void fetchIfStale() {
        if (loading) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        new Date(lastUpdate).toString();
        long now = System.currentTimeMillis();
        // This uses the same window as the earthquake loader, 7,200,000 ms. A clock set back
        // before lastUpdate counts as stale and triggers a fetch.
        if (now >= lastUpdate && now <= lastUpdate + 7_200_000L) {
            return;
        }
        loading = true;
        requester.fetch(AppGlobals.preferences.getString("JmaHost", "https://www.jma.go.jp") + "/jma/press_list.js", callback);
    }
}
