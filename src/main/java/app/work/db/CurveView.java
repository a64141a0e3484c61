/*
 * Fetches feeds for FeedParsers on a worker thread. The worker parses the stream and posts the
 * result to the main thread. There, a result is delivered only if its URL is still the parser's
 * latest request. The other constructors only store views in the untyped fields.
 */
package app.work.db;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.WeakHashMap;

import fenvaro.lib.weather.base.WeatherAppBase;
import weather.map.FeedParser;
import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;

/**
 * Holder merged from two shapes: the views of a small layout (a root and up to two children), or
 * a feed requester that downloads a URL on a worker thread, lets the FeedParser read it, and hands
 * the result back to the parser on the main thread. Only the newest request of each parser is
 * delivered; an older answer arriving late is dropped.
 */
public final class CurveView {
    public final int kind;
    public Object root;
    public Object firstView;
    public Object secondView;
    /**
     * The URL last requested by each parser (requester only); weak keys, so a dropped parser
     * leaves no entry behind.
     */
    public final AbstractMap map;
    public final Handler handler;

    /**
     * Requester form: only this constructor creates the map and handler, which fetch needs.
     */
    public CurveView(int kind) {
        this.kind = kind;
        this.map = new WeakHashMap<FeedParser, String>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public CurveView(Object root, Object firstView, Object secondView) {
        this.kind = 0;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.map = null;
        this.handler = null;
    }

    /**
     * The boolean only selects this two-view shape.
     */
    public CurveView(Object root, int kind, Object firstView, boolean unused) {
        this.kind = kind;
        this.root = root;
        this.firstView = firstView;
        this.map = null;
        this.handler = null;
    }

    public final void fetch(final String url, final FeedParser parser) {
        // The newest URL is recorded before the download starts, so a later fetch for the same
        // parser replaces it straight away.
        synchronized (map) {
            map.put(parser, url);
        }
        WeatherAppBase.LOG.execute(() -> {
            Object result = null;
            ClosingInputStream stream = WeatherApi.fetchStream(url);
            // With no stream, or a failed parse, null is posted and goes through the same
            // newest-request check.
            if (stream != null) {
                try {
                    result = parser.parse(stream);
                } catch (IOException ignored) {
                    // A failed read is delivered as null, which makes the parser retry.
                } finally {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            final Object parsed = result;
            // Posted to the main thread, where the map is read and the parser receives its result.
            handler.post(() -> {
                String current;
                synchronized (map) {
                    current = (String) map.get(parser);
                    // Only a matching answer clears the entry, so a newer request's entry stays.
                    // Example: fetch A, then B; A's late answer sees B and is dropped, and B's
                    // answer clears the entry and is delivered. If the same URL is fetched twice,
                    // the first answer clears it and the second is dropped.
                    if (url.equals(current)) {
                        map.remove(parser);
                    }
                }
                if (url.equals(current)) {
                    parser.deliver(parsed);
                }
            });
        });
    }
}
