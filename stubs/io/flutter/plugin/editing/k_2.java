// Stand-in for the UI engine's text input target (TextInputPlugin.InputTarget): a type (1 = none,
// 2 = framework client, 3 = virtual-display platform view) and the client or view id.
package io.flutter.plugin.editing;

public final class k_2 {
    public final int a;
    public final int b;

    public k_2(int type, int id) {
        this.a = type;
        this.b = id;
    }
}
