// Stand-in for the camera library's image reader (ImageReaderProxy).
package app.camera;

import app.camera.session.Image;

public interface ImageReaderProxy {
    Image acquireLatestImage();
}
