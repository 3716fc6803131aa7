// Stand-in for the Kotlin standard library's Unit (renamed here).
package core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
