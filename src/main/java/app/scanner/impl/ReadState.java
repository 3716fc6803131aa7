package app.scanner.impl;

import functions.Producer;

/**
 * Tracks one gallery read; cancelled lets a cancel that arrives before readCancel is set still
 * take effect.
 */
public final class ReadState {
    
    public final long generation;

    public Producer readCancel;

    public Producer scanCancel;

    public boolean cancelled;

    public ReadState(long generation) {
        this.generation = generation;
    }
}
