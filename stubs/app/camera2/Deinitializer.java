// Stand-in for the camera library's repository deinit step; its class is the tag of the deinit future.
package app.camera2;

public final class Deinitializer {
    private Deinitializer() {
    }
}
