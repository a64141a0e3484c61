// Stand-in for UMP consent: an error of a consent update or form.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * The library also exposes getErrorCode; here the code is only stored.
     */
    public String getMessage() {
        return message;
    }
}
