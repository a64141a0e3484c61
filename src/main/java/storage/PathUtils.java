/*
 * Static helpers for the weather download cache. providerDir builds a per-city, per-source folder
 * path under the app cache, and merge appends the later part of one forecast list after another.
 */
package storage;

import app.citymanager.AppContextHolder;
import app.model.Expirable;

import java.util.ArrayList;

/**
 * Where the weather sources keep their downloaded files, and joining of two cached forecast lists.
 */
public final class PathUtils
{
	/**
	 * The folder of one source for one city: cacheDir/WeatherDataDownload/<cityKey>/<source>.
	 */
	public static String providerDir(String cityKey, String source)
	{
		return AppContextHolder.appContext.getCacheDir().getAbsolutePath() + "/WeatherDataDownload/" + cityKey + "/" + source;
	}
	
	/**
	 * Keeps every entry of first and adds the entries of second that come after its last one, so a
	 * short detailed list is continued by a longer one. A null or empty list gives the other.
	 */
	public static ArrayList merge(ArrayList first, ArrayList second)
	{
		// Returns the argument itself, not a copy, and two null lists give null.
		if (first == null || first.isEmpty())
			return second;
		if (second == null || second.isEmpty())
			return first;
		
		ArrayList merged = new ArrayList(first);
		// Only the last entry of first sets the cut-off: first [10, 20, 30] and second [20, 30,
		// 40, 50] give [10, 20, 30, 40, 50].
		long last = ((Expirable) first.get(first.size() - 1)).getTimestamp();
		for (Object item : second)
		{
			if (((Expirable) item).getTimestamp() > last)
				merged.add(item);
		}
		return merged;
	}
}
