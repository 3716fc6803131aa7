// Stand-in for the camera library's combined capture callback under another name.
package pipeline;

import java.util.List;

public final class ListStage extends camera.ComboCaptureCallback implements Stage {
    public ListStage(List elements) {
        super(elements);
    }
}
