/*
 * Declares access to the DatabaseConnection that an implementing wrapper forwards to.
 */
package app.database;

import database.DatabaseConnection;

public interface Delegating {
	DatabaseConnection getDelegate ();
}
