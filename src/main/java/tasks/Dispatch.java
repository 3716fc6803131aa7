package tasks;

import functions.Transform;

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
        ((Transform) this.fn).apply(this.arg);
    }
}
