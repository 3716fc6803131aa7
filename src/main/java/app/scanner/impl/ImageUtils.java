/*
 * Stateless helpers for the gallery scan: turning an EXIF orientation into a 3×3 matrix, reading a
 * stream into memory under a size cap with cancellation, and choosing a power-of-two decode sample
 * size.
 */
package app.scanner.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

    public static float[] orientationToMatrix(int orientation) {
        float[] matrix = null;
        switch (orientation) {
            case 2:
                matrix = new float[]{-1.0f, 0.0f, 0.0f, 1.0f};
                break;
            case 3:
                matrix = new float[]{-1.0f, 0.0f, 0.0f, -1.0f};
                break;
            case 4:
                matrix = new float[]{1.0f, 0.0f, 0.0f, -1.0f};
                break;
            case 5:
                matrix = new float[]{0.0f, 1.0f, 1.0f, 0.0f};
                break;
            case 6:
                matrix = new float[]{0.0f, -1.0f, 1.0f, 0.0f};
                break;
            case 7:
                matrix = new float[]{0.0f, -1.0f, -1.0f, 0.0f};
                break;
            case 8:
                matrix = new float[]{0.0f, 1.0f, -1.0f, 0.0f};
                break;
            default:
                matrix = new float[]{1.0f, 0.0f, 0.0f, 1.0f};
                break;
        }
        // The 2×2 linear part goes into a row-major 3×3 affine matrix with zero translation;
        // orientation 3 gives the diagonal -1, -1, a half turn, and unknown values give the
        // identity.
        return new float[]{matrix[0], matrix[1], 0.0f, matrix[2], matrix[3], 0.0f, 0.0f, 0.0f, 1.0f};
    }

    public static byte[] readBytesLimited(InputStream is, TaskRunner cancelCheck) throws GalleryException, IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(20971520, 16384));
        byte[] chunk = new byte[16384];
        while (!((Boolean) cancelCheck.invoke()).booleanValue()) {
            // Requests at most one byte past the 20971520-byte cap, so a stream of exactly that
            // size is returned while one byte more raises IMAGE_TOO_LARGE.
            int toRead = Math.min(16384, 20971520 + 1 - buffer.size());
            int bytesRead = is.read(chunk, 0, toRead);
            if (bytesRead < 0) {
                return buffer.toByteArray();
            }
            // A zero-byte read falls back to a single-byte read, so each pass either stores a byte
            // or detects the end of the stream.
            if (bytesRead == 0) {
                int singleByte = is.read();
                if (singleByte < 0) {
                    return buffer.toByteArray();
                }
                buffer.write(singleByte);
            } else {
                buffer.write(chunk, 0, bytesRead);
            }
            if (buffer.size() > 20971520) {
                throw new GalleryException(GalleryError.IMAGE_TOO_LARGE);
            }
        }
        // The loop only exits here when cancelCheck returns true, and that exit is reported as
        // SCAN_FAILED.
        throw new GalleryException(GalleryError.SCAN_FAILED);
    }

    public static int calculateSampleSize(int width, int height) throws GalleryException {
        if (width <= 0 || height <= 0) {
            throw new GalleryException(GalleryError.IMAGE_UNREADABLE);
        }
        long w = width;
        long h = height;
        if (w * h > 80000000) {
            throw new GalleryException(GalleryError.IMAGE_TOO_LARGE);
        }
        // Doubles the size until both ceiling-divided sides fit in 2048; for 5000 × 3000, size 2
        // leaves a width of 2500, so 4 is returned, giving 1250 × 750. Images above 80,000,000
        // pixels are rejected first, and longs keep the product from overflowing.
        int sampleSize = 1;
        while (true) {
            long sample = sampleSize;
            if (((w + sample) - 1) / sample > 2048) {
                sampleSize *= 2;
            } else if ((((h + sample) - 1) / sample) <= 2048) {
                return sampleSize;
            } else {
                sampleSize *= 2;
            }
        }
    }
}
