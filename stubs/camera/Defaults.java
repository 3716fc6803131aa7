// Stand-in for the camera library's process camera provider (ProcessCameraProvider): value is the
// shared provider; a() binds use cases to a lifecycle owner, unbindAll() lets every bound use case go.
package camera;

import androidx.lifecycle.DeferredAction;
import androidx.lifecycle.LifecycleOwner;

import provider.CameraProvider;

import java.util.Arrays;

public class Defaults {
    public static final Defaults value = new m0.g_2();

    public final CameraProvider a = new CameraProvider();

    // bindToLifecycle: the camera the selector picks runs the use cases while the owner is started.
    public void a(LifecycleOwner owner, s.q_2 selector, s.d1_2 preview, s.g0_2 analysis) {
        a.bind(owner, selector, Arrays.asList(preview, analysis));
    }

    public void unbindAll() {
        new DeferredAction(19, a).run();
    }
}
