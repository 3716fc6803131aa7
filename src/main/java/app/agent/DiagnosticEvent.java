/*
 * Immutable record of one agent diagnostic event. toJson produces a map using exactly the keys
 * that DiagnosticsStore accepts when reading, and equals and hashCode cover all six fields.
 * wallTimestamp and type must be non-null; code and success may be null.
 */
package app.agent;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticEvent {

    public DiagnosticEvent(long sequence, String wallTimestamp, long elapsedRealtimeMs, DiagnosticEventType type, String code, Boolean success) {
        wallTimestamp.getClass();
        type.getClass();
        this.sequence = sequence;
        this.wallTimestamp = wallTimestamp;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.type = type;
        this.code = code;
        this.success = success;
    }

    /**
     * DiagnosticsStore requires sequences to rise strictly within a stored file.
     */
    public final long sequence;

    public final String wallTimestamp;

    /**
     * Taken from SystemClock.elapsedRealtime, so it keeps counting through deep sleep and does not
     * move with wall-clock changes.
     */
    public final long elapsedRealtimeMs;

    public final DiagnosticEventType type;

    public final String code;

    public final Boolean success;

    /**
     * schema_version is always 1, the only version loadEvents accepts. A null code or success is
     * omitted rather than stored as null, so an event with both null has five keys. MapsKt.build
     * returns a read-only map.
     */
    public final Map toJson() {
        Map json = MapsKt.createMapBuilder(8);
        json.put("schema_version", 1);
        json.put("sequence", sequence);
        json.put("wall_timestamp", wallTimestamp);
        json.put("elapsed_realtime_ms", elapsedRealtimeMs);
        json.put("type", type.name());
        if (code != null) {
            json.put("code", code);
        }
        if (success != null) {
            json.put("success", success);
        }
        return MapsKt.build(json);
    }

    @Override
    public final String toString() {
        return "AgentDiagnosticEvent(sequence=" + sequence + ", wallTimestamp=" + wallTimestamp + ", elapsedRealtimeMs=" + elapsedRealtimeMs + ", type=" + type + ", code=" + code + ", success=" + success + ")";
    }

    @Override
    public final int hashCode() {
        return (((((((((Long.hashCode(sequence) * 31) + wallTimestamp.hashCode()) * 31) + Long.hashCode(elapsedRealtimeMs)) * 31) + type.hashCode()) * 31) + (code == null ? 0 : code.hashCode())) * 31) + (success != null ? success.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DiagnosticEvent)) {
                return false;
            }
            DiagnosticEvent that = (DiagnosticEvent) other;
            if (sequence != that.sequence) {
                return false;
            }
            // The nullable code and success are compared with areEqual, so two nulls count as
            // equal.
            if (!Intrinsics.areEqual(wallTimestamp, that.wallTimestamp) || elapsedRealtimeMs != that.elapsedRealtimeMs || type != that.type || !Intrinsics.areEqual(code, that.code) || !Intrinsics.areEqual(success, that.success)) {
                return false;
            }
        }
        return true;
    }
}
