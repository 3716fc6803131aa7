// Stand-in for the UI engine's editable text of the input target (ListenableEditingState): the text
// with its composing region, and the listeners registered for it.
package io.flutter.plugin.editing;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import java.util.ArrayList;

import textinput.EditState;

public final class f_2 extends SpannableStringBuilder {
    public final View view;
    public final ArrayList<l_2> listeners = new ArrayList<>();
    // Marks the composing region.
    public final Object composing = new Object();

    public f_2(EditState state, View view) {
        this.view = view;
        if (state != null) f(state);
    }

    public void a(l_2 listener) {
        listeners.add(listener);
    }

    public void e(l_2 listener) {
        listeners.remove(listener);
    }

    public void f(EditState state) {
        replace(0, length(), state.text);
        removeSpan(composing);
        if (state.composingStart >= 0 && state.composingEnd > state.composingStart) {
            setSpan(composing, state.composingStart, state.composingEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | Spanned.SPAN_COMPOSING);
        }
    }
}
