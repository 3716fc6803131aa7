package app.encoding;

import app.encoding2.ChainLinkFactory;

/** A protobuf field property value under another name. */
public final class IntSpec extends ChainLinkFactory {
    public IntSpec(int tag) {
        super(tag);
    }
}
