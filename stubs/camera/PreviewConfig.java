// Stand-in for the camera library's preview config (PreviewConfig).
package camera;

public final class PreviewConfig extends ImageOutputConfig {
    public PreviewConfig(OptionsBundle options) {
        super(options);
    }
}
