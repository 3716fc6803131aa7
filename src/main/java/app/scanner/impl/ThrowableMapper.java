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
                Throwable throwable = (Throwable) obj;
                throwable.getClass();
                return throwable.getCause();
            case 1:
                Throwable named = (Throwable) obj;
                named.getClass();
                String name = named.getClass().getSimpleName();
                // An empty simple name, as for anonymous classes, falls back to "Throwable"; the
                // result is limited to 64 characters.
                return Strings.take(name.length() == 0 ? "Throwable" : name, 64);
            default:
                Void none = (Void) obj;
                return ProcessCameraProvider.value;
        }
    }
}
