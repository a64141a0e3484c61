/*
 * Watches OperationType values and, for each new one whose code is not -1, restarts the app's
 * startup initializer so it runs 750 ms after the latest change; a -1 value is dropped without
 * being recorded.
 */
package app.ids;

import android.os.Handler;

import androidx.lifecycle.Observer;

import app.util.StringUtils;

import app.citymanager.OperationType;
import app.drawable.AppGlobals;

import fenvaro.lib.weather.base.WeatherAppBase;

import java.util.Iterator;

public final class WeatherObserver implements Observer {

	public OperationType lastState;
	public final WeatherAppBase app;

	public WeatherObserver(WeatherAppBase weatherApp) {
		this.app = weatherApp;
	}

	@Override
	public final void onChanged(Object obj) {
		OperationType operationType = (OperationType) obj;
		if (operationType.code == -1)
			return;
		// Compared by reference, so only the very same instance as last time is skipped.
		if (this.lastState == operationType)
			return;
		this.lastState = operationType;
		Handler mainHandler = this.app.mainHandler;
		Runnable startup = this.app.startupInitializer;
		// Removing the pending run first collapses a burst into one run; changes 500 ms apart keep
		// postponing it until 750 ms after the last.
		mainHandler.removeCallbacks(startup);
		mainHandler.postDelayed(startup, 750L);
		// the callback list is expected to be empty here
		Iterator iterator = AppGlobals.callbacks.iterator();
		if (iterator.hasNext()) {
			// Any registered callback makes onChanged throw, after the restart has already been
			// posted.
			throw StringUtils.unexpectedElement(iterator);
		}
	}

}
