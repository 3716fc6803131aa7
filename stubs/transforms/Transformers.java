// Stand-in for the transport's shared payload transformers (the JSON and proto byte-array pass-throughs).
package transforms;

import app.encoding2.TelemetryEncoders;

public final class Transformers {
    public static final TelemetryEncoders JSON_TRANSFORMER = TelemetryEncoders.MODE_THREE;
    public static final TelemetryEncoders PROTO_TRANSFORMER = TelemetryEncoders.MODE_TWO;
}
