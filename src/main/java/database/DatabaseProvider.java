package database;

import config.LoadArgs;

/**
 * Provider for {@link DatabaseConnection}s.
 */
public interface DatabaseProvider {

    /**
     * Opens the database with the given arguments.
     *
     * @param args The arguments to open the database with.
     * @return The database connection.
     */
    DatabaseConnection openDatabase(LoadArgs args);
}
