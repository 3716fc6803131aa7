package app.encoding;

import app.encoding2.TelemetryEncoders;

/** The payload transformer under another name. */
public final class PayloadTransformer extends TelemetryEncoders {
    public PayloadTransformer(int mode) {
        super(mode);
    }
}
