/*
 * Classifies a failure by its direct cause, or by the failure itself when it has none, testing
 * four network exception types in turn.
 */
package app.support;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import javax.net.ssl.SSLException;

/**
 * Maps a network failure to its error-table offset; 0 = not a known network failure.
 */
public class ErrorCodeMapper {
    public static int codeOf(Throwable error) {
        // Only one level is unwrapped, so a timeout wrapped twice gives 0.
        Throwable cause = error.getCause() != null ? error.getCause() : error;
        if (cause instanceof UnknownHostException) {
            return 1;
        }
        if (cause instanceof SocketTimeoutException) {
            return 2;
        }
        if (cause instanceof ConnectException) {
            return 3;
        }
        if (cause instanceof SSLException) {
            return 4;
        }
        return 0;
    }
}
