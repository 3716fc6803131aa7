package app.encoding;

import app.encoding2.ChainLinkFactory;

/** A protobuf field property value under another name. */
public final class FieldTag extends ChainLinkFactory {
    public FieldTag(int tag) {
        super(tag);
    }
}
