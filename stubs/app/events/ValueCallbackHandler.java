// Stand-in for a value callback (android.webkit.ValueCallback / the web-view plug-in's reply callbacks).
package app.events;

public interface ValueCallbackHandler {
    void onReceiveValue(Object value);
}
