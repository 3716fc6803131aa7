package app.scanner.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gallery.GalleryReadContext;

// The gallery image limits: at most 20 MiB read, at most 80 MP, sides sampled down to 2048.
@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void sampleSizeIsThePowerOfTwoThatBringsEachSideTo2048() throws Exception {
        // 2048 on each side needs no sampling; 2049 halves to at most 1025, so 2.
        assertEquals(1, ImageUtils.calculateSampleSize(2048, 2048));
        assertEquals(2, ImageUtils.calculateSampleSize(2049, 100));
        // The larger side decides: 8193 / 4 is still over 2048, so the next power of two, 8.
        assertEquals(8, ImageUtils.calculateSampleSize(1000, 8193));
    }

    @Test
    public void emptyAndOver80MegapixelImagesAreRejected() {
        assertReason(GalleryError.IMAGE_UNREADABLE, () -> ImageUtils.calculateSampleSize(0, 100));
        // 10000 × 8001 = 80,010,000 pixels, just over 80 MP.
        assertReason(GalleryError.IMAGE_TOO_LARGE, () -> ImageUtils.calculateSampleSize(10000, 8001));
    }

    @Test
    public void readStopsPast20MiBAndWhenCancelled() throws Exception {
        GalleryReadContext request = new GalleryReadContext(RuntimeEnvironment.getApplication());
        // Exactly 20 MiB (20 × 1,048,576 = 20,971,520 bytes) is still allowed, so the limit is
        // inclusive.
        byte[] limit = new byte[20971520];
        // A nonzero last byte makes the array comparison fail if the read drops the final byte.
        limit[20971519] = 7;
        assertArrayEquals(limit, ImageUtils.readBytesLimited(new ByteArrayInputStream(limit), new TaskRunner(3, new AtomicBoolean(false), request)));
        // One byte past the limit is refused.
        assertReason(GalleryError.IMAGE_TOO_LARGE, () -> ImageUtils.readBytesLimited(new ByteArrayInputStream(new byte[20971521]), new TaskRunner(3, new AtomicBoolean(false), request)));
        // The request's flag, set when the plug-in leaves the engine, cancels the read as the scan failing.
        request.close();
        assertReason(GalleryError.SCAN_FAILED, () -> ImageUtils.readBytesLimited(new ByteArrayInputStream(new byte[10]), new TaskRunner(3, new AtomicBoolean(false), request)));
    }

    /**
     * Unlike Runnable, lets the lambdas throw checked exceptions.
     */
    interface Step {
        void run() throws Exception;
    }

    private static void assertReason(GalleryError reason, Step step) {
        try {
            step.run();
            // fail throws an AssertionError, which neither catch below takes, so it reaches JUnit
            // unchanged.
            fail("expected " + reason);
        } catch (GalleryException e) {
            assertEquals(reason, e.reason);
        } catch (Exception e) {
            // Any other exception fails the test with its cause kept.
            throw new AssertionError(e);
        }
    }
}
