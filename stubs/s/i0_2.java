// Stand-in for the camera library's analyzer base (ImageAnalysisAbstractAnalyzer): holds the app's
// analyzer and its executor; the camera hands it each frame.
package s;

import app.trace.FrameListener;
import camera.ImageFrame;

import java.util.concurrent.Executor;

public abstract class i0_2 {
    protected Executor executor;
    protected FrameListener listener;

    // setAnalyzer
    public void i(Executor executor, FrameListener listener) {
        synchronized (this) {
            this.executor = executor;
            this.listener = listener;
        }
    }

    public abstract void deliver(ImageFrame frame);

    // Drops any frame not yet given to the app's analyzer.
    public abstract void clear();
}
