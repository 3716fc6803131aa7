// Stand-in for the UI engine's record of one created platform view: the view and whether it shows.
package io.flutter.plugin.platform;

import android.view.View;

public final class PlatformViewState {
    public final PlatformView view;

    public PlatformViewState(PlatformView view) {
        this.view = view;
    }

    // An inactive view stays created but is hidden.
    public void setActive(boolean active) {
        view.getView().setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }
}
