/*
 * Executor that runs each command immediately on the calling thread; mode is stored, but both
 * branches do the same thing.
 */
package app.scanner.impl;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                command.run();
                return;
            default:
                command.run();
        }
    }
}
