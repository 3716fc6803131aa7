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
            String str;

            if (arg == null) {
                str = "null";
            } else {
                try {
                    str = arg.toString();
                } catch (Exception exception) {
                    String id =
                            arg.getClass().getName()
                                    + "@"
                                    + Integer.toHexString(System.identityHashCode(arg));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    logger.logp(
                            level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(id), exception);
                    str = "<" + id + " threw " + exception.getClass().getName() + ">";
                }
            }

            args[i] = str;
        }

        // Reserves 16 characters per argument to cut down on resizing.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int placeholderStart = 0;
        int templateStart = 0;

        // Stops at whichever runs out first, placeholders or arguments. Extra %s markers stay
        // literal: "%s-%s" with one argument "a" gives "a-%s".
        while (placeholderStart < args.length) {
            int placeholderStart1 = template.indexOf("%s", templateStart);
            if (placeholderStart1 == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart1);
            builder.append(args[placeholderStart]);
            templateStart = placeholderStart1 + 2;
            placeholderStart++;
        }

        builder.append(template, templateStart, template.length());

        // Leftover arguments are appended: "x" with arguments 1 and 2 gives "x [1, 2]".
        if (placeholderStart < args.length) {
            builder.append(" [");
            builder.append(args[placeholderStart]);
            placeholderStart++;

            while (placeholderStart < args.length) {
                builder.append(", ");
                builder.append(args[placeholderStart]);
                placeholderStart++;
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
