package tasks;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that hands a value to a callback; ReadCallback posts kind 4 to deliver a gallery result
 * on the main thread.
 */
public final class Dispatch implements Runnable {

    /**
     * Kept but not used by run; the callback alone decides what happens.
     */
    public final int kind;

    public final Object callback;

    public final Object value;

    public Dispatch(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        ((Function1) this.callback).invoke(this.value);
    }
}
