// Stand-in for the camera library's zoom control reset callback.
package hooks;

public interface ResetHook {
    void onReset();
}
