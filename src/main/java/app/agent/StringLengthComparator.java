package app.agent;

import java.util.Comparator;

/**
 * Orders strings longest first, so a secret is removed before any shorter secret inside it.
 */
public final class StringLengthComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Arguments are swapped for descending length, e.g. "abcd" before "ab"; equal lengths give
        // 0.
        return Integer.compare(((String) second).length(), ((String) first).length());
    }
}
