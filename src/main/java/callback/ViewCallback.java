/*
 * Adds an optional hide hook to the ad callback; implementers override it only if they react to
 * closing.
 */
package callback;

/**
 * Load callback of a native ad view; besides the banner events it hears when the user closes the
 * native ad with its close button.
 */
public interface ViewCallback extends ViewAction {
    default void onHide() {
    }
}
