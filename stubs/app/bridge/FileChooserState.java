// Stand-in for the web-view plug-in's captured file chooser state (onShowFileChooser): whether the
// engine side answers the chooser, and the WebView callback that takes the chosen files.
package app.bridge;

import android.webkit.ValueCallback;

public final class FileChooserState {
    public boolean allowMultiple;
    public ValueCallback callback;
}
