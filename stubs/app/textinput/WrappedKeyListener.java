// Stand-in for the emoji library's key listener (EmojiKeyListener): wraps an EditText's key listener,
// so it is wrapped only once, and passes every key event on to it.
package app.textinput;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class WrappedKeyListener implements KeyListener {
    public final KeyListener delegate;

    public WrappedKeyListener(KeyListener delegate) {
        this.delegate = delegate;
    }

    public int getInputType() {
        return delegate.getInputType();
    }

    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // Unlike the emoji library, no key deletes a whole emoji here.
        return delegate.onKeyDown(view, text, keyCode, event);
    }

    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, text, keyCode, event);
    }

    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return delegate.onKeyOther(view, text, event);
    }

    public void clearMetaKeyState(View view, Editable content, int states) {
        delegate.clearMetaKeyState(view, content, states);
    }
}
