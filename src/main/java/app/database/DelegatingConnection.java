/*
 * Abstract base that joins DatabaseConnection, Delegating and AutoCloseable and adds no members.
 */
package app.database;

import database.DatabaseConnection;

public abstract class DelegatingConnection implements DatabaseConnection, Delegating, AutoCloseable {

}
