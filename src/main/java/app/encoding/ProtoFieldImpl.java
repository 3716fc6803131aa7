package app.encoding;

import app.encoding2.ChainLinkFactory;

/** A protobuf field property value under another name. */
public final class ProtoFieldImpl extends ChainLinkFactory {
    public ProtoFieldImpl(int tag) {
        super(tag);
    }
}
