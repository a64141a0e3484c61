/*
 * Holds a timestamp that expires once it is more than 24 hours old.
 */
package app.model;

public final class TimedEntry implements Expirable {
	public final long timestamp;

	public TimedEntry( final long ts ) {
		this.timestamp = ts;
	}

	@Override public final boolean isExpired() {
		return System.currentTimeMillis( ) - timestamp > 24L * 3600000;
	}
	
	@Override
	public final long getTimestamp() {
		return timestamp;
	}
}
