// Stand-in for the camera library's camera2 options builder (Camera2ImplConfig.Builder): an options bundle.
package options;

import camera.OptionsBundle;

public final class OptionsBuilder {
    public final OptionsBundle options = new OptionsBundle();
}
