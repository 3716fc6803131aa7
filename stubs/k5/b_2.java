// Stand-in for the Kotlin standard library's coroutine-context folding lambda (CoroutineContext.plus, renamed here).
package k5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Function2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    // Adds one folded element to the context built so far; the element replaces one with the same key.
    @Override
    public Object invoke(Object context, Object element) {
        return ((CoroutineContext) context).plus((CoroutineContext) element);
    }
}
