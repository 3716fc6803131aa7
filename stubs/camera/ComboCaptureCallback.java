// Stand-in for the camera library's combined capture callback: the callbacks it passes each event to.
package camera;

import java.util.List;

public class ComboCaptureCallback implements CaptureCallback {
    public final List elements;

    public ComboCaptureCallback(List elements) {
        this.elements = elements;
    }
}
