// Stand-in for the camera library's capture callback that carries a framework capture callback (contained).
package camera;

import pipeline.Stage;

public final class CaptureCallbackContainer implements Stage {
    public final Object contained;

    public CaptureCallbackContainer(Object contained) {
        this.contained = contained;
    }
}
