package database;

import java.io.Closeable;

/**
 * Binds arguments to a statement.
 */
public interface StatementBinder extends Closeable {

    /**
     * Binds the string at the argument index.
     *
     * @param index The index of the parameter.
     * @param value The value of the string.
     */
    void bindString(int index, String value);

    /**
     * Binds the long at the argument index
     *
     * @param index The index of the parameter.
     * @param value The value of the long.
     */
    void bindLong(int index, long value);

    /**
     * Binds a blob at the argument index.
     *
     * @param index The index of the parameter.
     * @param value The value of the blob.
     */
    void bindBlob(int index, byte[] value);

    /**
     * Binds the double at the argument index.
     *
     * @param index The index of the parameter.
     * @param value The value of the double.
     */
    void bindDouble(double value, int index);

    /**
     * Binds null to the argument index.
     *
     * @param index The index of the parameter.
     */
    void bindNull(int index);
}
