// Stand-in for the barcode detector's task completion listener (OnCompleteListener).
package app.events;

public interface LifecycleHandler {
    void onEvent(CameraEvent event);
}
