// Stand-in for the emoji library's processor singleton (EmojiCompat): its load state and the init
// callbacks waiting for the load, guarded by its lock.
package app.textinit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.textinput.InitCallback;

public final class TextProcessor {
    public static final int LOADING = 0;
    public static final int LOADED = 1;
    private static final TextProcessor INSTANCE = new TextProcessor();

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final Collection<InitCallback> initCallbacks = new ArrayList<>();
    public int loadState = LOADING;

    public static TextProcessor get() {
        // Never throws, where EmojiCompat.get throws before init.
        return INSTANCE;
    }

    public int getLoadState() {
        lock.readLock().lock();
        try {
            return loadState;
        } finally {
            lock.readLock().unlock();
        }
    }
}
