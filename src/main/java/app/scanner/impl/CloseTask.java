/*
 * Bound function reference whose invoke acts on the inherited receiver according to kind: kind 0
 * runs it as an OnceAction, and other kinds close it as a Resource. Whatever the call throws,
 * checked or not, passes up unchanged through sneakyThrow.
 */
package app.scanner.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import resources.Resource;

public final class CloseTask extends FunctionReferenceImpl implements Function0 {
    
    public final int kind;

    public CloseTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    public final Object invoke() {
        try {
            // A receiver of the wrong type fails with ClassCastException, which is rethrown like
            // any other throwable.
            switch (kind) {
                case 0:
                    ((OnceAction) receiver).runOnce();
                    return Unit.INSTANCE;
                default:
                    ((Resource) receiver).close();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from close() unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
