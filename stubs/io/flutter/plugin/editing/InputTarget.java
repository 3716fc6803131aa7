// Stand-in for the UI engine's text input target (TextInputPlugin.InputTarget): a type (1 = none,
// 2 = framework client, 3 = virtual-display platform view) and the client or view id.
package io.flutter.plugin.editing;

public final class InputTarget {
    public final int type;
    public final int id;

    public InputTarget(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
