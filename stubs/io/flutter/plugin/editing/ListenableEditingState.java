// Stand-in for the UI engine's editable text of the input target (ListenableEditingState): the text
// with its composing region, and the listeners registered for it.
package io.flutter.plugin.editing;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import java.util.ArrayList;

import textinput.EditState;

public final class ListenableEditingState extends SpannableStringBuilder {
    public final View view;
    public final ArrayList<TextInputPlugin> listeners = new ArrayList<>();
    // Marks the composing region.
    public final Object composing = new Object();

    public ListenableEditingState(EditState state, View view) {
        this.view = view;
        if (state != null) setEditingState(state);
    }

    public void addEditingStateListener(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public void removeEditingStateListener(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    public void setEditingState(EditState state) {
        // Listeners are not told and the selection is not set, unlike the engine's editing state.
        replace(0, length(), state.text);
        removeSpan(composing);
        if (state.composingStart >= 0 && state.composingEnd > state.composingStart) {
            setSpan(composing, state.composingStart, state.composingEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | Spanned.SPAN_COMPOSING);
        }
    }
}
