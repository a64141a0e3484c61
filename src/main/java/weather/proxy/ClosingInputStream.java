/*
 * Wraps a response stream so that closing it also closes the related resources, for example the
 * HTTP body in WeatherApi.fetchStream.
 */
package weather.proxy;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// This represents a plain InputStream that also closes a series of associated
// resources on close.
public final class ClosingInputStream extends FilterInputStream implements AutoCloseable {
    public final int mode;
    public final Closeable[] closeables;
    public ClosingInputStream(InputStream inputStream, Closeable[] closeables, int mode) {
        super(inputStream);
        this.mode = mode;
        this.closeables = closeables;
    }

    @Override
    public final void close() throws IOException {
        // Every closeable is attempted even if an earlier one fails. Only the last IOException is
        // kept and thrown after the loop, so earlier failures are dropped.
        IOException closeErr = null;
        switch (mode) {
            case 0:
            default:
                super.close();

                for (Closeable closeable : closeables) {
                    try {
                        closeable.close();
                    } catch (IOException err) {
                        closeErr = err;
                    }
                }
                if (closeErr != null) {
                    throw closeErr;
                }
                break;
        }
    }
};
