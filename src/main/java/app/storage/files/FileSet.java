/*
 * Holder with final fields pairing a File array with a separately supplied count.
 */
package app.storage.files;

import java.io.File;

public final class FileSet {
    public final int count;
    public final File[] files;

    public FileSet(File[] files, int count) {
        this.files = files;
        this.count = count;
    }
}
