/*
 * Callers receive the loaded ad as an untyped Object and must cast it to the type they expect.
 */
package ads;

/**
 * Result of a full-screen or pooled ad load: the loaded ad, or the error once every ad unit
 * failed.
 */
public interface AdCallback {
    void onResult(Object data);

    void onAdFailed(String errorMsg);
}
