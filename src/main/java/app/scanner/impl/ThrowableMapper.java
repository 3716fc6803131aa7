/*
 * Small mappers chosen by kind. Kind 0 returns a throwable's cause, which may be null. Kind 1
 * returns its simple class name, or "Throwable" when that is empty as for anonymous classes, cut
 * to 64 characters. Other kinds ignore the argument and return ProcessCameraProvider.value.
 */
package app.scanner.impl;

import camera.ProcessCameraProvider;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ThrowableMapper implements Function1 {
    public final int kind;

    public ThrowableMapper(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable throwable = (Throwable) obj;
                throwable.getClass();
                return throwable.getCause();
            case 1:
                Throwable named = (Throwable) obj;
                named.getClass();
                String name = named.getClass().getSimpleName();
                return StringsKt.take(name.length() == 0 ? "Throwable" : name, 64);
            default:
                Void none = (Void) obj;
                return ProcessCameraProvider.value;
        }
    }
}
