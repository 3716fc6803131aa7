// Stand-in for the web-view plug-in's instance manager (webview_flutter_android InstanceManager): the
// objects shared with the engine side under numeric ids. Each object is held strongly until the
// other side disposes it, and weakly until it is collected; a collected one is reported as disposed.
package webview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

import channels.BinaryMessenger;

public final class InstanceManager {
    // object → id
    public final WeakHashMap<Object, Long> objects = new WeakHashMap<>();
    // id → WeakReference of the object
    public final HashMap<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    // id → object, until disposed
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    // WeakReference → id, to find the id of a collected object
    public final HashMap<WeakReference<Object>, Long> referenceIds = new HashMap<>();
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FinalizationListener finalizationListener;
    // Set when the manager stops reporting collected objects.
    public boolean closed;
    // Ids the host side gives its own objects start above the engine side's.
    public long nextIdentifier = 65536;

    public InstanceManager(BinaryMessenger messenger) {
        this.finalizationListener = new FinalizationListener(messenger);
    }

    public Object getInstance(Long id) {
        WeakReference<Object> reference = weakInstances.get(id);
        return reference == null ? null : reference.get();
    }

    public void addInstance(Object instance, Long id) {
        if (id < 0 || weakInstances.containsKey(id)) throw new IllegalArgumentException("Identifier " + id + " is not free");
        WeakReference<Object> reference = new WeakReference<>(instance, referenceQueue);
        objects.put(instance, id);
        weakInstances.put(id, reference);
        referenceIds.put(reference, id);
        strongInstances.put(id, instance);
    }

    public long addHostCreatedInstance(Object instance) {
        // An object already held gets a second id here; the plug-in's manager throws instead.
        long id = nextIdentifier++;
        addInstance(instance, id);
        return id;
    }

    // Checked before an instance is let go: a closed manager no longer reports collections.
    public void cleanUp() {
        if (closed) Log.w("InstanceManager", "The manager was closed: collected instances are no longer reported.");
    }

    // Where collected ids are reported: the messenger their dispose messages go out on.
    public static final class FinalizationListener {
        public final BinaryMessenger messenger;

        public FinalizationListener(BinaryMessenger messenger) {
            this.messenger = messenger;
        }
    }
}
