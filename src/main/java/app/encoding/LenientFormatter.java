package app.encoding;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Formats messages without letting a failing toString escape.
 */
public abstract class LenientFormatter {

    /**
     * Replaces each {@code %s} in the template with the string form of the next argument.
     * Arguments without a matching placeholder are appended in square brackets. An argument
     * whose {@code toString()} throws is logged and replaced by a descriptive placeholder.
     * The given argument array is overwritten with the converted strings.
     *
     * @param template the message template containing {@code %s} placeholders
     * @param args the arguments to be substituted into the template
     * @return the formatted message
     */
    public static String format(String template, Object... args) {
        // Converts every argument first, so each toString runs once, even for arguments that are
        // later appended in brackets.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String converted;

            if (arg == null) {
                converted = "null";
            } else {
                try {
                    converted = arg.toString();
                } catch (Exception exception) {
                    String id =
                            arg.getClass().getName()
                                    + "@"
                                    + Integer.toHexString(System.identityHashCode(arg));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    logger.logp(
                            level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(id), exception);
                    converted = "<" + id + " threw " + exception.getClass().getName() + ">";
                }
            }

            args[i] = converted;
        }

        // Reserves 16 characters per argument to cut down on resizing.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int argIndex = 0;
        int templateStart = 0;

        // Stops at whichever runs out first, placeholders or arguments. Extra %s markers stay
        // literal: "%s-%s" with one argument "a" gives "a-%s".
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }

        builder.append(template, templateStart, template.length());

        // Leftover arguments are appended: "x" with arguments 1 and 2 gives "x [1, 2]".
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            argIndex++;

            while (argIndex < args.length) {
                builder.append(", ");
                builder.append(args[argIndex]);
                argIndex++;
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
