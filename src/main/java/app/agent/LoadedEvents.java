/*
 * Result of DiagnosticsStore.loadEvents: a mutable event list that record appends to and trims in
 * place, plus the sequence number the next event takes.
 */
package app.agent;

import java.util.ArrayList;

/*
 * 已加载的诊断状态：事件列表与下一个序号。
 */
public final class LoadedEvents {
    /**
     * Kept mutable on purpose, since record adds the new event to this same list and removes old
     * events from it before saving.
     */
    public final ArrayList events;
    /**
     * One more than the last loaded sequence: 1 for a missing file, and 2 after a corruption
     * reset.
     */
    public final long nextSequence;

    public LoadedEvents(ArrayList events, long nextSequence) {
        this.events = events;
        this.nextSequence = nextSequence;
    }

    @Override
    public final String toString() {
        return "LoadedEvents(events=" + this.events + ", nextSequence=" + this.nextSequence + ")";
    }

    @Override
    public final int hashCode() {
        int result = this.events.hashCode();
        return (result * 31) + Long.hashCode(this.nextSequence);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LoadedEvents)) {
                return false;
            }
            LoadedEvents that = (LoadedEvents) other;
            if (!this.events.equals(that.events)) return false;
            if (this.nextSequence != that.nextSequence) return false;
        }
        return true;
    }
}
