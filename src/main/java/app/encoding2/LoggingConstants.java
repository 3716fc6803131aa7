package app.encoding2;

import java.util.logging.Logger;

public abstract class LoggingConstants {
    /**
     * Always 0; it is assigned in the static block.
     */
    public static final int VALUE;

    static {
        VALUE = 0;
        // The logger is created but not kept.
        Logger.getLogger(LoggingConstants.class.getName());
    }
}
