// Stand-in for the UI engine's text input plug-in state (TextInputPlugin): its view, the keyboard and
// autofill services, the current target, configuration, autofill fields and editable text.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import textinput.EditState;
import textinput.InputConfiguration;

public final class TextInputPlugin {
    public final View view;
    public final InputMethodManager inputMethodManager;
    public final AutofillManager autofillManager;
    public InputTarget inputTarget = new InputTarget(1, 0);
    public InputConfiguration configuration;
    public SparseArray<InputConfiguration> autofillFields;
    public ListenableEditingState editable;
    // A keyboard restart is pending.
    public boolean restartInputPending;
    // The client's rect on screen, in pixels.
    public Rect lastClientRect;
    // The last state the framework sent.
    public EditState lastKnownState;
    // The input connection is locked to a platform view.
    public boolean inputLockedToPlatformView;

    public TextInputPlugin(View view) {
        this.view = view;
        this.inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // No API level check; the engine asks for AutofillManager only on API 26 and up.
        this.autofillManager = view.getContext().getSystemService(AutofillManager.class);
        this.editable = new ListenableEditingState(null, view);
    }

    // Tells autofill that the current client's field is left.
    public void notifyViewExited() {
        if (autofillManager == null || configuration == null || configuration.autofillSpec == null) return;
        autofillManager.notifyViewExited(view, configuration.autofillSpec.uniqueId.hashCode());
    }
}
