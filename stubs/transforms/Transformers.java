// Stand-in for the transport's shared payload transformers (the JSON and proto byte-array pass-throughs).
package transforms;

import app.encoding2.FrameStats;

public final class Transformers {
    public static final FrameStats JSON_TRANSFORMER = FrameStats.MODE_THREE;
    public static final FrameStats PROTO_TRANSFORMER = FrameStats.MODE_TWO;
}
