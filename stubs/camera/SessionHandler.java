// Stand-in for the camera library's capture-session compat parameters: the handler callbacks run on.
package camera;

import android.os.Handler;

public final class SessionHandler {
    public final Handler handler;

    public SessionHandler(Handler handler) {
        this.handler = handler;
    }
}
