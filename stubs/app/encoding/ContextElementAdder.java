// Stand-in for the Kotlin standard library's coroutine-context folding lambda (the step of CoroutineContext.plus that adds one element).
package app.encoding;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElementAdder implements Function2 {
    public final int kind;

    public ContextElementAdder(int kind) {
        this.kind = kind;
    }

    // Adds one folded element to the context built so far; the element replaces one with the same key.
    @Override
    public Object invoke(Object context, Object element) {
        return ((CoroutineContext) context).plus((CoroutineContext) element);
    }
}
