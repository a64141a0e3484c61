/*
 * Shares one static ResultListener set; unregister locks on that set, which protects it only if
 * every other access locks the same set.
 */
package app.res;

import java.util.HashSet;

import app.weather.ui2.ResultListener;

public abstract class ListenerRegistry {

    public static final HashSet<ResultListener> listeners = new HashSet<>();

    public static void unregister(ResultListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
