/*
 * Contract for cached values that report a timestamp and their expiry.
 */
package app.model;

public interface Expirable {
	boolean isExpired( );
	long getTimestamp( );
}
