// Stand-in for the camera library's image analysis use case (ImageAnalysis): frames go through its
// frameAnalyzer to the app's analyzer (run on analyzerExecutor); analysisLock guards the swap.
package camera;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCaseController {
    public final ImageAnalysisConfig config;
    public final Object analysisLock = new Object();
    public final AbstractAnalyzer frameAnalyzer = new ImageAnalyzer();
    public Executor analyzerExecutor;
    public FrameListener analyzer;

    public ImageAnalysis(ImageAnalysisConfig config) {
        this.config = config;
    }

    @Override
    public void onDetached() {
        frameAnalyzer.clear();
    }
}
