// Stand-in for the camera library's instance (CameraX) as the provider sees it: its camera repository a.
package s;

import app.camera.CameraCoordinator;

public class u_2 {
    public final CameraCoordinator a = new CameraCoordinator();
}
