/*
 * Holds min, max and average values with a timestamp, and expires 24 hours later.
 */
package app.model;

public final class GeoCacheEntry implements Expirable {
	public final double minValue;
	public final double maxValue;
	public final double avgValue;
	public final long timestamp;

	public GeoCacheEntry(final double min, final double max, final double avg, final long timestamp ) {
		this.minValue = min;
		this.maxValue = max;
		this.avgValue = avg;
		this.timestamp = timestamp;
	}
	
	/**
	 * Measures the age as now minus the timestamp; it counts as expired only once the age exceeds
	 * 86,400,000 ms.
	 */
	@Override public final boolean isExpired() {
		return System.currentTimeMillis( ) - timestamp > 24L * 3600000;
	}
	
	@Override
	public final long getTimestamp() {
		return timestamp;
	}
	
}
