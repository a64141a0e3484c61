/*
 * Keeps one shared loader for the earthquake and volcano feed. fetchIfStale requests eqvol.xml
 * through requester and passes the reply to callback, while state is a LiveData list that starts
 * empty. The loading and lastUpdate fields gate the request, so no request starts while loading is
 * true.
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

public final class EarthquakeFeedLoader {
    public static final EarthquakeFeedLoader INSTANCE = new EarthquakeFeedLoader();
    public final Handler handler;
    public final TaskRunnable timeoutTask;
    public final MutableLiveData state;
    public final CurveView requester;
    public final FeedParser callback;
    public boolean loading;
    public long lastUpdate;

    public EarthquakeFeedLoader() {
        requester = new CurveView(13);
        state = new MutableLiveData(new ArrayList());
        lastUpdate = 0L;
        loading = false;
        callback = new FeedParser(this, 3);
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new TaskRunnable(this, 2);
    }

    // Reloads the feed when the cached data is older than two hours.
    public final void fetchIfStale() {
        // A request already in flight wins; loading is set true below and is not cleared anywhere
        // in this class.
        if (loading) {
            return;
        }
        // Drops any queued run of timeoutTask before deciding afresh.
        handler.removeCallbacks(timeoutTask);
        new Date(lastUpdate).toString();
        long now = System.currentTimeMillis();
        // The fresh window is [lastUpdate, lastUpdate + 2 h]. With lastUpdate 0, the first call
        // fetches. With lastUpdate 1,000,000 and now 8,000,000, now is within 8,200,000 and the
        // call returns. A now earlier than lastUpdate counts as stale.
        if (now >= lastUpdate && now <= lastUpdate + 7_200_000L) {
            return;
        }
        loading = true;
        requester.fetch(AppGlobals.preferences.getString("JmaDataHost", "https://www.data.jma.go.jp") + "/developer/xml/feed/eqvol.xml", callback);
    }
}
