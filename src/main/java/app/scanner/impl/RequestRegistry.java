/*
 * Shared camera-permission state: whether a system request is in flight, whether a denial is
 * remembered, and queued callbacks keyed by view id.
 */
package app.scanner.impl;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class RequestRegistry {

    public boolean started;

    public boolean permissionDenied;

    public final LinkedHashMap pending = new LinkedHashMap();

    public final void reset(boolean granted) {
        started = false;
        permissionDenied = !granted;
        // Copied before clearing, so the callbacks run against an empty map and any entry they add
        // stays.
        Iterator callbacks = CollectionsKt.toList(pending.values()).iterator();
        pending.clear();
        while (callbacks.hasNext()) {
            ((Function1) callbacks.next()).invoke(Boolean.valueOf(granted));
        }
    }
}
