// Stand-in for the emoji library's EditText text watcher (EmojiTextWatcher): whether emoji handling
// is on for its EditText, and the init callback it waits on.
package app.textinput;

import android.widget.EditText;

import app.textinit.TextProcessor;

public final class TextWatcherState {
    public final Object target;
    public boolean enabled = true;
    public InitCallback initCallback;

    public TextWatcherState(EditText target) {
        this.target = target;
    }

    // Once the emoji data has loaded, the EditText's text is set again (keeping the selection) so it
    // goes through its text handling with the data in place.
    public static void applyState(Object target, int loadState) {
        if (loadState != TextProcessor.LOADED) return;
        EditText editText = (EditText) target;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.setText(editText.getText());
        if (start >= 0 && end >= 0) editText.setSelection(start, end);
    }
}
