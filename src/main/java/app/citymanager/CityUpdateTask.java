/*
 * Delivers one change to a city's flags, first to the global CityListManager listeners and then to
 * the city's own callbacks. Holding the owner's callbacks monitor keeps the callback set fixed
 * while it is walked, and dispatching stays true for the duration. A nonzero addedId is sent with
 * true before a nonzero removedId is sent with false; a zero id is skipped.
 */
package app.citymanager;

import app.hourly.ActionDispatcher;

import java.util.Iterator;

public final class CityUpdateTask implements Runnable {

    public final CityWeatherState owner;
    public final int addedId;
    public final int removedId;

    public CityUpdateTask(CityWeatherState owner, int addedId, int removedId) {
        this.owner = owner;
        this.addedId = addedId;
        this.removedId = removedId;

    }

    @Override
    public final void run() {
        synchronized (this.owner.callbacks) {
            CityWeatherState owner = this.owner;
            owner.dispatching = true;

            // Zero means nothing was added, so neither listeners nor callbacks hear about it.
            if (this.addedId != 0) {
                CityListManager.notifyCityUpdated(this.addedId, owner, true);

                Iterator iterator = owner.callbacks.iterator();
                while (iterator.hasNext()) {
                    ActionDispatcher callback = (ActionDispatcher) iterator.next();
                    callback.dispatchFlags(this.addedId, true);

                }

            }

            if (this.removedId != 0) {
                CityListManager.notifyCityUpdated(this.removedId, this.owner, false);

                Iterator iterator = this.owner.callbacks.iterator();
                while (iterator.hasNext()) {
                    ActionDispatcher callback = (ActionDispatcher) iterator.next();
                    callback.dispatchFlags(this.removedId, false);

                }

            }

            this.owner.dispatching = false;
        }

    }

}
