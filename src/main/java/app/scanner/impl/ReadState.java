/*
 * Per-read bookkeeping: its generation, cancel hooks for the read and its timeout, and a cancelled
 * flag.
 */
package app.scanner.impl;

import kotlin.jvm.functions.Function0;

public final class ReadState {
    
    public final long generation;

    public Function0 readCancel;

    public Function0 scanCancel;

    public boolean cancelled;

    public ReadState(long generation) {
        this.generation = generation;
    }
}
