/*
 * Closes a resource and attaches any failure from close to an existing throwable instead of
 * throwing it.
 */
package app.encoding;

import java.io.Closeable;

// Utility for closeable resources
public abstract class Closeables {

    public static final void closeQuietly(Closeable closeable, Throwable th) {
        // A null closeable fails inside this try, so that NullPointerException is also suppressed
        // into th rather than thrown.
        try {
            closeable.close();
        } catch (Throwable someException) {
            ThrowableSuppressor.suppress(th, someException);
        }
    }
}
