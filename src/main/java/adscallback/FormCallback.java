/*
 * Receives the two events of one consent form: it appeared, and the user closed it.
 */
package adscallback;

/**
 * Told when a privacy (consent) form is shown and when the user closes it.
 */
public interface FormCallback {
    void onFormShown();

    void onFormClosed();
}
