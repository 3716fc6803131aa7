// Stand-in for merged transport-runtime pieces, by kind: 13 the backends' creation context (context, wall clock,
// uptime clock), 22 the upload scheduler (context source, store source, scheduling config), 12 the runtime
// (scheduler, uploader, initializer).
package app.transport;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RuntimePart {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    // Kind 22: the attempt of each context's pending delivery, by "backend name/priority".
    public final Map<String, Integer> pending = new LinkedHashMap<>();

    public RuntimePart(Object first, Object second, Object third, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    // Kind 22: a context already waiting for delivery keeps its attempt unless force is set.
    public synchronized void schedule(DeliveryContext context, int attempt, boolean force) {
        String key = context.backendName + "/" + context.priority;
        if (force || !pending.containsKey(key)) {
            pending.put(key, attempt);
        }
    }
}
