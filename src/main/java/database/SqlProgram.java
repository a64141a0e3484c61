package database;

/**
 * Compiled SqlProgram.
 */
public interface SqlProgram {

    /**
     * Gets the SQL of this SqlProgram.
     *
     * @return The SQL statement of this SqlProgram.
     */
    String getSql();

    /**
     * Bind all the arguments to the supplied {@code StatementBinder}.
     *
     * @param binder The {@code StatementBinder} to bind to.
     */
    void bindTo(StatementBinder binder);
}
