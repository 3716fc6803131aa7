/*
 * Holds a reflective dispatch table for one observer class: the constructor inverts a map from
 * method info to lifecycle event into a list of handlers per event, and invokeHandlers calls every
 * handler in one list on a given observer. Methods bound to the same event share one list, so
 * several methods can answer one event.
 */
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ObserverCallbackInfo {
    public final HashMap methodToEvent;
    public final HashMap eventToHandlers;

    public ObserverCallbackInfo(HashMap methodToEvent) {
        this.methodToEvent = methodToEvent;
        this.eventToHandlers = new HashMap();
        Iterator iterator = methodToEvent.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Lifecycle.Event event = (Lifecycle.Event) entry.getValue();
            // A list is created on the first method seen for an event; order within it follows the
            // iteration order of methodToEvent.
            List handlers = (List) this.eventToHandlers.get(event);
            if (handlers == null) {
                handlers = new ArrayList();
                this.eventToHandlers.put(event, handlers);
            }

            handlers.add((ObserverMethodInfo) entry.getKey());
        }

    }

    public static void invokeHandlers(List handlers, LifecycleOwner owner, Lifecycle.Event event, LifecycleObserver observer) {
        if (handlers != null) {
            // Walks the list from the end, so for [a, b] b is called before a; a null list means
            // no handlers and nothing happens.
            for (int index = handlers.size() - 1; index >= 0; --index) {
                ObserverMethodInfo info = (ObserverMethodInfo) handlers.get(index);
                Method method = info.method;

                try {

                    // callType selects the arguments: 0 none, 1 the owner, 2 owner and event; any
                    // other value skips the method.
                    switch (info.callType) {
                        case 0:
                            method.invoke(observer, (Object[]) null);
                            break;
                        case 1:
                            method.invoke(observer, owner);
                            break;
                        case 2:
                            method.invoke(observer, owner, event);
                            break;
                        default:
                            break;
                    }

                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    // The observer method's own exception is unwrapped from
                    // InvocationTargetException and attached as the cause.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                }
            }

        }
    }
}
