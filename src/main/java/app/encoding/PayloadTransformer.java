package app.encoding;

import app.encoding2.FrameStats;

/** The payload transformer under another name. */
public final class PayloadTransformer extends FrameStats {
    public PayloadTransformer(int mode) {
        super(mode);
    }
}
