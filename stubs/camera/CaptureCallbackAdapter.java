// Stand-in for the camera library's adapter that hands framework capture events to a capture callback.
package camera;

public final class CaptureCallbackAdapter {
    public final CaptureCallback element;

    public CaptureCallbackAdapter(CaptureCallback element) {
        this.element = element;
    }
}
