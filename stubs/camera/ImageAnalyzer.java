// Stand-in for the camera library's non-blocking analyzer (keep only the latest frame): one frame is
// with the app's analyzer at a time; while it is, only the newest frame waits. Closing the frame
// the app got runs the waiting one.
package camera;

import androidx.lifecycle.DeferredAction;

import app.camera.session.CapturedImage;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ImageAnalyzer extends AbstractAnalyzer {
    public final Object lock = new Object();
    // The frame the app's analyzer has and has not closed yet.
    public Object pendingResult;
    public ImageFrame pendingFrame;

    @Override
    public void deliver(ImageFrame frame) {
        CapturedImage dropped = null;
        synchronized (lock) {
            if (listener == null) {
                dropped = frame;
            } else if (pendingResult != null) {
                dropped = pendingFrame;
                pendingFrame = frame;
            } else {
                analyze(frame);
            }
        }
        if (dropped != null) {
            dropped.close();
        }
    }

    // Hands the frame to the app's analyzer; when the app closes it, the waiting frame goes next.
    // Without an analyzer (cleared, or its executor shut down) the frame is dropped.
    public void analyze(ImageFrame frame) {
        Executor target;
        FrameListener analyzer;
        synchronized (this) {
            target = executor;
            analyzer = listener;
        }
        if (analyzer == null) {
            frame.close();
            return;
        }
        CapturedImage posted = new CapturedImage(frame, new DeferredAction(23, this));
        pendingResult = posted;
        try {
            target.execute(() -> analyzer.processImage(posted));
        } catch (RejectedExecutionException e) {
            pendingResult = null;
            frame.close();
        }
    }

    @Override
    public void clear() {
        CapturedImage dropped;
        synchronized (lock) {
            dropped = pendingFrame;
            pendingFrame = null;
        }
        if (dropped != null) {
            dropped.close();
        }
    }
}
