// Stand-in for the camera library's preview view under its own name (see app.preview.PreviewHost).
package preview;

import android.content.Context;

public final class PreviewView extends app.preview.PreviewHost {
    public PreviewView(Context context) {
        super(context);
    }
}
