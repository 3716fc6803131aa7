// Stand-in for the barcode detector's log event, made from its builder (kind 0 = scanner options event).
package result;

import session.SessionRegistry;

public final class ScanRequest {
    public final SessionRegistry builder;
    public final int kind;

    public ScanRequest(SessionRegistry builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }
}
