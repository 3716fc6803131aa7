// Stand-in for the barcode detector's log record of the options in use (held in a value slot).
package encoding;

import support.ValueSlot;

public final class ScanConfig {
    public final ValueSlot options;

    public ScanConfig(ValueSlot options) {
        this.options = options;
    }
}
