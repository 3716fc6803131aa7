// Stand-in for merged two-value holders of outside libraries: the emoji EditText helper (the EditText
// and its text watcher state), the mouse cursor plug-in's name → pointer icon id table
// (cursorIds), and pairs built by kind (e.g. a custom tab's intent and start options).
package app.core;

import android.widget.EditText;

import java.util.Map;

import app.textinput.TextWatcherState;

public final class DualHolder {
    public static Map cursorIds;

    public final int kind;
    public final Object first;
    public final Object second;

    public DualHolder(EditText editText) {
        this(0, editText, new TextWatcherState(editText));
    }

    public DualHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
