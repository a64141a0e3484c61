/*
 * Runs a subclass's perform on a session from the inherited acquire, then calls executeUpdate;
 * release sits in finally, so it still runs when perform or executeUpdate throws.
 */
package app.database;

import sqlite.DbSession;

public abstract class TransactionTemplate extends DatabaseTemplate {
	public TransactionTemplate(final ConnectionConfig connectionConfig) {
		super(connectionConfig);
	}
	
	public void execute( final Object arg ) {
		final DbSession database = acquire( );
		try {
			perform(database, arg);
			database.executeUpdate( );
		}
		finally {
			release(database);
		}
	}
	
	abstract public void perform( DbSession db, Object arg );
}
