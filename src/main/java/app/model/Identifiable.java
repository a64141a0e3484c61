/*
 * Contract for cached objects that expose a numeric id.
 */
package app.model;

public interface Identifiable {
	long getId( );
}
