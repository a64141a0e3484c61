/*
 * Abstract base with the same three supertypes as DelegatingConnection and no members.
 */
package app.database;

import database.DatabaseConnection;

public abstract class DelegatingStatement implements DatabaseConnection, Delegating, AutoCloseable {

}
