package app.encoding;

import app.encoding2.MapEntryEncoder;

/** The map-entry (kind 0) or fallback (kind 1) encoder under another name. */
public final class ProtoFactory extends MapEntryEncoder {
    public ProtoFactory(int type) {
        super(type);
    }
}
