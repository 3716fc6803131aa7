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

public final class l_2 {
    public final View a;
    public final InputMethodManager b;
    public final AutofillManager c;
    public k_2 e = new k_2(1, 0);
    public InputConfiguration f;
    public SparseArray<InputConfiguration> g;
    public f_2 h;
    // A keyboard restart is pending.
    public boolean i;
    // The client's rect on screen, in pixels.
    public Rect m_3;
    // The last state the framework sent.
    public EditState o;
    // The input connection is locked to a platform view.
    public boolean p;

    public l_2(View view) {
        this.a = view;
        this.b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.c = view.getContext().getSystemService(AutofillManager.class);
        this.h = new f_2(null, view);
    }

    // Tells autofill that the current client's field is left.
    public void d() {
        if (c == null || f == null || f.autofillSpec == null) return;
        c.notifyViewExited(a, f.autofillSpec.uniqueId.hashCode());
    }
}
