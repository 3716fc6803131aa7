// Stand-in for the Kotlin enum helpers the camera library's capture session uses (ordinal, name).
package app.capture;

public final class StateUtil {
    public static int ordinalOf(Enum state) {
        return state.ordinal();
    }

    public static String nameOf(Enum state) {
        return state.name();
    }
}
