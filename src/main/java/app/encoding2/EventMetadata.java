/*
 * Holds a fixed snapshot of seven event values copied from an EventBuilder, each kept in a public
 * final field.
 */
package app.encoding2;

import events.EventBuilder;

/** Additional event metadata */
public final class EventMetadata {
    public final Long timeMillis;
    public final Integer limit;
    public final Integer offset;
    public final Integer priority;
    public final Integer count;
    public final EventCategory payload;
    public final EventSource header;

    public EventMetadata(EventBuilder builderVals) {
        // Each value is cast from the builder's matching field; a value of another type throws
        // ClassCastException here, while null passes through.
        this.timeMillis = (Long) builderVals.timeMillis;
        this.payload = (EventCategory) builderVals.payload;
        this.header = (EventSource) builderVals.header;
        this.priority = (Integer) builderVals.priority;
        this.count = (Integer) builderVals.count;
        this.limit = (Integer) builderVals.limit;
        this.offset = (Integer) builderVals.offset;
    }
}
