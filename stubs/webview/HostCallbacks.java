// Stand-in for the web-view plug-in's host API class whose static state the reply callbacks touch.
package webview;

public final class HostCallbacks {
    public static int registrations;
}
