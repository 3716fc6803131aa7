// Stand-in for the UI engine's platform view factory (io.flutter.plugin.platform.PlatformViewFactory).
package io.flutter.plugin.platform;

import android.content.Context;

public interface PlatformViewFactory {
    PlatformView create(Context context, int viewId, Object args);
}
