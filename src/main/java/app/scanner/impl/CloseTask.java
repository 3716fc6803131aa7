package app.scanner.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import references.BaseTask;
import resources.Resource;

public final class CloseTask extends BaseTask implements Function0 {
    
    public final int kind;

    public CloseTask(int flags, Object receiver, Class owner, String name, String descriptor, int version1, int version2, int kind) {
        super(flags, receiver, owner, name, descriptor, version1, version2);
        this.kind = kind;
    }

    /**
     * Kind 0 runs the wrapped action once; other kinds close the wrapped resource.
     */
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    ((OnceAction) target).runOnce();
                    return Unit.INSTANCE;
                default:
                    ((Resource) target).close();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the target pass through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from close() unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
