// Stand-in for the camera library's camera2 options builder (Camera2ImplConfig.Builder): an options bundle.
package options;

import y.k1_2;

public final class OptionsBuilder {
    public final k1_2 options = new k1_2();
}
