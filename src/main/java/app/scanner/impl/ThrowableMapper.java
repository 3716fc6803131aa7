package app.scanner.impl;

import camera.ProcessCameraProvider;
import functions.Transform;
import text.Strings;

public final class ThrowableMapper implements Transform {
    public final int kind;

    public ThrowableMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 unwraps the cause, kind 1 names the throwable's class, and any other kind ignores its
     * input.
     */
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                it.getClass();
                return it.getCause();
            case 1:
                Throwable it2 = (Throwable) obj;
                it2.getClass();
                String n = it2.getClass().getSimpleName();
                // An empty simple name, as for anonymous classes, falls back to "Throwable"; the
                // result is limited to 64 characters.
                return Strings.take(n.length() == 0 ? "Throwable" : n, 64);
            default:
                Void it3 = (Void) obj;
                return ProcessCameraProvider.value;
        }
    }
}
