// Stand-in for the UI engine's platform view (io.flutter.plugin.platform.PlatformView): an Android
// view shown inside the engine's UI.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
