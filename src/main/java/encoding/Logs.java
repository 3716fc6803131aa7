package encoding;

import android.util.Log;

import app.scanner.impl.ScanStage;
import app.scanner.impl.ThrowableMapper;

/**
 * Logs a scanner failure by stage. Only the class names of the exception and its causes are
 * written, never a message, which could hold scanned content.
 */
public class Logs {

    public static void error(ScanStage stage, Exception e) {
        ThrowableMapper cause = new ThrowableMapper(0);
        ThrowableMapper name = new ThrowableMapper(1);
        StringBuilder chain = new StringBuilder();
        Throwable t = e;
        // At most 4 links, so a cause cycle cannot loop.
        for (int i = 0; t != null && i < 4; i++) {
            if (i > 0) {
                chain.append(" <- ");
            }
            // Outermost first, joined by " <- ": for three links the line reads "A <- B <- C".
            chain.append(name.invoke(t));
            // A null cause ends the loop before the limit.
            t = (Throwable) cause.invoke(t);
        }
        Log.w("InviteScanner", stage.label + ": " + chain);
    }
}
