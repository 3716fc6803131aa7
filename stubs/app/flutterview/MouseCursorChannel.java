// Stand-in for the UI engine's mouse cursor channel (MouseCursorChannel, "flutter/mousecursor"):
// "activateSystemCursor" {kind} sets the named system cursor through its handler.
package app.flutterview;

import java.util.Map;

import channels.BinaryMessenger;
import channels.Channel;

public final class MouseCursorChannel {
    public interface Handler {
        void setCursorByName(String kind);
    }

    public static void register(BinaryMessenger messenger, Handler handler) {
        new Channel(messenger, "flutter/mousecursor", 1).setHandler((call, result) -> {
            if (!"activateSystemCursor".equals(call.method)) {
                result.notImplemented();
                return;
            }
            handler.setCursorByName((String) ((Map) call.arguments).get("kind"));
            result.success(true);
        });
    }
}
