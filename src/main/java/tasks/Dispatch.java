package tasks;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that hands a value to a callback; ReadCallback posts kind 4 to deliver a gallery result
 * on the main thread.
 */
public final class Dispatch implements Runnable {

    public final int kind;

    public final Object fn;

    public final Object arg;

    public Dispatch(int kind, Object fn, Object arg) {
        this.kind = kind;
        this.fn = fn;
        this.arg = arg;
    }

    @Override
    public final void run() {
        ((Function1) this.fn).invoke(this.arg);
    }
}
