// Stand-in for the camera library's process camera provider (ProcessCameraProvider): value is the
// shared provider; bindToLifecycle() binds use cases to a lifecycle owner, unbindAll() lets every bound use case go.
package camera;

import androidx.lifecycle.DeferredAction;
import androidx.lifecycle.LifecycleOwner;

import provider.CameraProvider;

import java.util.Arrays;

public class ProcessCameraProvider {
    public static final ProcessCameraProvider value = new ProcessCameraProvider();

    public final CameraProvider lifecycleProvider = new CameraProvider();

    // The camera the selector picks runs the use cases while the owner is started.
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Preview preview, ImageAnalysis analysis) {
        // Any thread works here; the library throws when called off the main thread.
        lifecycleProvider.bind(owner, selector, Arrays.asList(preview, analysis));
    }

    public void unbindAll() {
        new DeferredAction(19, lifecycleProvider).run();
    }
}
