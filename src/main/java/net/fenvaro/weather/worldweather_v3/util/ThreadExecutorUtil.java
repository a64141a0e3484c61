/*
 * getInstance lazily creates one instance under synchronization, and execute hands every task to
 * its fixed pool.
 */
package net.fenvaro.weather.worldweather_v3.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool of background threads for the downloads and database queries.
 */
public class ThreadExecutorUtil {

	private static ThreadExecutorUtil instance;

	/**
	 * At most three tasks run at once, and the rest wait in the pool's queue in the order they
	 * were submitted. Nothing here shuts the pool down.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	private ThreadExecutorUtil() {
	}

	public static synchronized ThreadExecutorUtil getInstance() {
		if (instance == null) {
			instance = new ThreadExecutorUtil();
		}
		return instance;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
