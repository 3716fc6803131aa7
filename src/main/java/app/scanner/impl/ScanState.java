/*
 * Scan generation and flags; isCurrent holds only for the matching generation while active and not
 * closed.
 */
package app.scanner.impl;

public final class ScanState {

    public long generation;

    public boolean active;

    public boolean resultSent;

    public boolean closed;

    public final boolean isCurrent(long id) {
        return !closed && active && generation == id;
    }
}
