/*
 * An unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package net.fenvaro.android.xmlparser.widget;

/**
 * Thrown when the app gives the promotion library data it cannot work with.
 */
public class PromotionSDKException extends RuntimeException {
    public PromotionSDKException(String message) {
        super(message);
    }
}
