// Stand-in for the web-view plug-in's engine-side API class whose static state the reply callbacks touch.
package webview;

public final class FlutterCallbacks {
    public static int registrations;
}
