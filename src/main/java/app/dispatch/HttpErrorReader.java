/*
 * Wraps an HttpURLConnection so a failed response can be turned into a readable message and the
 * connection disconnected on close, which allows use in try-with-resources. readErrorBody checks
 * the status class first and reads the error stream only for non-2xx responses.
 */
package app.dispatch;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements AutoCloseable, Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Returns null for a 2xx response, otherwise a message that includes the error body. */
    public final String readErrorBody() {
        boolean isSuccess = false;
        try {
            // Integer division groups codes by hundreds: 204 / 100 = 2 counts as success, while
            // 304 / 100 = 3 does not. An IOException leaves isSuccess false, so the method goes on
            // to build an error message.
            isSuccess = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        }
        if (isSuccess) return null;
        try {
            StringBuilder result = new StringBuilder();
            // getResponseCode is called again here; if it throws now, the outer catch returns the
            // exception text instead.
            result.append("Unable to fetch ").append(connection.getURL()).append(". Failed with ").append(connection.getResponseCode()).append("\n");
            InputStream errorStream = connection.getErrorStream();
            // With no error stream, the message holds only the URL and status line.
            if (errorStream == null) return result.toString();
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            try {
                // readLine drops line terminators, so each line gets a '\n' back.
                StringBuilder errorMessage = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) errorMessage.append(line).append('\n');
                result.append(errorMessage.toString());
                return result.toString();
            } finally {
                // Close failures are swallowed so they cannot replace the message already being
                // returned.
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            // Callers get the exception text rather than null, so any non-null result still means
            // failure.
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
