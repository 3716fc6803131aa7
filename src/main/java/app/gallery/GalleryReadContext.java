package app.gallery;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State shared by every gallery read: the app context, the executor the reads run on, and a flag
 * set once the plug-in leaves the engine, which cancels any read still running.
 */
public final class GalleryReadContext {

    public final Context context;

    /**
     * Only ever set to true, in close, so once set it stays set.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * One thread: reads run one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public GalleryReadContext(Context context) {
        this.context = context;
    }

    /**
     * The flag is set before shutdown so reads still queued see it. shutdown lets queued tasks run
     * and rejects new ones.
     */
    public final void close() {
        this.cancelled.set(true);
        this.executor.shutdown();
    }
}
