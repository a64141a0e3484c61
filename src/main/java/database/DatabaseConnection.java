package database;

import java.io.Closeable;

import sql.SqlStatement;

/**
 * Connections to the database.
 */
public interface DatabaseConnection extends Closeable {

    /**
     * Gets a statement for the connection.
     *
     * @return The statement.
     */
    SqlStatement getStatement();

    /**
     * Enables/disables write ahead logging.
     *
     * @param enabled     If write ahead logging should be enabled.
     */
    void setWriteAheadLoggingEnabled(boolean enabled);
}
