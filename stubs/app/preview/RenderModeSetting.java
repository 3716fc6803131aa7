// Stand-in for the camera library's preview implementation mode (PreviewView.ImplementationMode).
package app.preview;

public enum RenderModeSetting {
    PERFORMANCE,
    COMPATIBLE
}
