// Stand-in for the camera library's preview transform (PreviewTransformation): the part of the frame shown.
package app.preview;

import android.graphics.Rect;

public final class TransformState {
    public Rect cropRect;
}
