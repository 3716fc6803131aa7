// Stand-in for the UI engine's view visitor (ViewUtils.ViewVisitor), used to look for a kind of
// child view among a platform view's views.
package app.messaging;

import android.view.View;

public interface ViewVisitor {
    boolean matches(View view);
}
