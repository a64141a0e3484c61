/*
 * Holds two strings that are set once in the constructor and are only read afterwards through the
 * getters, so an instance never changes after it is built.
 */
package net.fenvaro.android.xmlparser.update;

/**
 * Outcome of an update check to tell the user: its message and, when the app moved to another
 * package, that package's name (else empty).
 */
public class UpdateResult {
    private final String message;
    private final String newPackageName;

    public UpdateResult(String message, String newPackageName) {
        this.message = message;
        this.newPackageName = newPackageName;
    }

    public String getMessage() {
        return message;
    }

    public String getNewPackageName() {
        return newPackageName;
    }
}
