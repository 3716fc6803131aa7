// Stand-in for the camera library's releasable camera (CameraInternal.release).
package camera2;

import futures.PendingResult;

public interface PendingRelease {
    PendingResult release();
}
