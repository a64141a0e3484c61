/*
 * Keeps one fair ReentrantLock per absolute file path so that threads using the same file take
 * turns. lock creates the entry on first use and waits for it, and unlock releases it.
 */
package storage;

import app.citymanager.AppContextHolder;
import fenvaro.lib.weather.base.WeatherAppBase;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLocks
{
	public static final HashMap locks = new HashMap();
	
	public static void lock(File file)
	{
		final String path = file.getAbsolutePath();
		
		ReentrantLock lock;
		// Only the map lookup is synchronized; the wait in lock.lock() happens outside, so waiting
		// on one file does not block lookups for others.
		synchronized (locks)
		{
			lock = (ReentrantLock) locks.get(path);
			if (lock == null)
			{
				lock = new ReentrantLock(true);
				locks.put(path, lock);
			}
		}
		
		
		lock.lock();
	}
	
	public static void unlock(File file)
	{
		final String path = file.getAbsolutePath();
		
		ReentrantLock lock;
		synchronized (locks)
		{
			lock = (ReentrantLock) locks.get(path);
		}
		// Unlocking a path that was never locked does nothing.
		if (lock != null)
		{
			
			lock.unlock();
		}
		
	}
}
