/*
 * Generic so each dialog can report its own kind of result.
 */
package lib.promotion.core.common.dialog.callback;

/**
 * Told the result of a promotion dialog (e.g. the id of the button the user chose).
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
