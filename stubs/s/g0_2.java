// Stand-in for the camera library's image analysis use case (ImageAnalysis): frames go through its
// analyzer q to the app's analyzer (s_3, run on executor r); p guards the swap.
package s;

import app.trace.FrameListener;
import camera.ImageAnalyzer;
import camera.UseCaseController;

import java.util.concurrent.Executor;

public final class g0_2 extends UseCaseController {
    public final y.v0_2 config;
    public final Object p = new Object();
    public final i0_2 q = new ImageAnalyzer();
    public Executor r;
    public FrameListener s_3;

    public g0_2(y.v0_2 config) {
        this.config = config;
    }

    @Override
    public void onDetached() {
        q.clear();
    }
}
