// Stand-in for the barcode library's telemetry slot holding an event part (content), built by kind.
package support;

public final class ValueSlot {
    public final int kind;
    public final boolean flag;
    public Object content;

    public ValueSlot(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
