// Stand-in for the camera library's wrapper around Android's ImageReader (its ImageReader proxy).
package app.camera;

import android.media.ImageReader;

public final class ImageReaderWrapper {
    public final ImageReader reader;

    public ImageReaderWrapper(ImageReader reader) {
        this.reader = reader;
    }
}
