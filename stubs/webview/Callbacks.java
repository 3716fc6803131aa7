// Stand-in for the web-view plug-in's merged small callbacks: a reply callback of a kind (13 = the
// dispose report's reply, which needs no action) and the argument-failure helper.
package webview;

public final class Callbacks {
    public final int kind;

    public Callbacks(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
