/*
 * One-shot handshake between a caller and the worker that adds a city. The worker checks
 * isFinished, claims the request with tryMarkStarted and delivers with setResult, while the caller
 * may instead cancel, which succeeds only before the claim. Either outcome posts an
 * UpdateResultTask to the main thread when a callback is set, and releases any thread blocked in
 * await.
 */
package app.citymanager;

import android.os.Handler;
import android.os.Looper;

import app.forecast.HourlyViewBinder;
import app.model.CityInfo;

public final class UpdateRequest {
    /**
     * A separate monitor and done flag, so await can block without holding the request's own lock.
     */
    public final boolean[] doneFlags = new boolean[]{false};
    public final HourlyViewBinder callback;
    public final CityInfo cityInfo;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CityWeatherState listResult;
    /**
     * Set by tryMarkStarted once the worker claims the request, after which cancel refuses.
     */
    public boolean cancelled = false;
    /**
     * Set only by cancel, and setResult does nothing once it is true.
     */
    public boolean finished = false;

    public UpdateRequest(CityInfo cityInfo, HourlyViewBinder callback) {
        this.callback = callback;
        this.cityInfo = cityInfo;
    }

    public static boolean isFinished(UpdateRequest updateRequest) {
        boolean result;
        synchronized (updateRequest) {
            result = updateRequest.finished;
        }
        return result;
    }

    public static void setResult(UpdateRequest request, CityWeatherState result) {
        synchronized (request) {
            if (!request.finished) {
                request.listResult = result;

                if (request.callback != null) {
                    // Task type 1 delivers listResult, with null meaning failure.
                    request.handler.post(new UpdateResultTask(request, 1));
                }

                synchronized (request.doneFlags) {
                    request.doneFlags[0] = true;
                    request.doneFlags.notifyAll();
                }
            }
        }
    }

    public static boolean tryMarkStarted(UpdateRequest request) {
        boolean result;
        synchronized (request) {
            if (!request.finished) {
                result = true;
                request.cancelled = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    public final synchronized boolean cancel() {
        if (this.cancelled) {
            return false;
        } else {
            this.finished = true;
            if (this.callback != null) {
                this.handler.post(new UpdateResultTask(this, 0));
            }

            synchronized (this.doneFlags) {
                this.doneFlags[0] = true;
                this.doneFlags.notifyAll();
            }
            return true;
        }
    }

    /**
     * Blocks until setResult or cancel sets the flag; an interrupt is swallowed, and the current
     * listResult is returned, which is null after a cancel.
     */
    public final CityWeatherState await() {
        synchronized (this.doneFlags) {
            if (!this.doneFlags[0]) {
                try {
                    this.doneFlags.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }

        return this.listResult;
    }
}
