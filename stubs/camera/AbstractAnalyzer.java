// Stand-in for the camera library's analyzer base (ImageAnalysisAbstractAnalyzer): holds the app's
// analyzer and its executor; the camera hands it each frame.
package camera;

import java.util.concurrent.Executor;

public abstract class AbstractAnalyzer {
    protected Executor executor;
    protected FrameListener listener;

    public void setAnalyzer(Executor executor, FrameListener listener) {
        synchronized (this) {
            this.executor = executor;
            this.listener = listener;
        }
    }

    public abstract void deliver(ImageFrame frame);

    // Drops any frame not yet given to the app's analyzer.
    public abstract void clear();
}
