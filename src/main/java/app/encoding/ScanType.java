/*
 * Enumerates scan types, each with a fixed integer value from 0 to 3 that getValue returns.
 */
package app.encoding;

public enum ScanType implements Valued {
    TYPE_UNKNOWN(0),

    TYPE_THIN(1),

    TYPE_THICK(2),

    TYPE_GMV(3);

    public final int value;

    ScanType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
