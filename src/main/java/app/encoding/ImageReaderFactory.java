package app.encoding;

import android.media.ImageReader;

/** Factory for creating a wrapper around Android's ImageReader class. */
public abstract class ImageReaderFactory {
  public static app.camera.ImageReaderWrapper createImageReader(
      int width, int height, int imageFormat, int maxImages) {
    // The ImageReader is handed to the wrapper, which then holds it; the caller gets only the
    // wrapper.
    ImageReader reader = ImageReader.newInstance(width, height, imageFormat, maxImages);
    return new app.camera.ImageReaderWrapper(reader);
  }

}
