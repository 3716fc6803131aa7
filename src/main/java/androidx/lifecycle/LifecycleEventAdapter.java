/*
 * Adapts a lifecycle observer to the single onStateChanged callback in one of two modes chosen by
 * constructor. Kind 0 calls a DefaultLifecycleObserver's onResume or onPause and then forwards the
 * event to an optional LifecycleEventObserver. Kind 1 takes the observer class's reflective
 * handler table from ClassesInfoCache and invokes the methods registered for the event.
 */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.List;

import webview.Callbacks;

public final class LifecycleEventAdapter implements LifecycleEventObserver {

    public final int kind;
    public final LifecycleObserver observer;
    /**
     * For kind 0 the delegate observer, possibly null; for kind 1 the ObserverCallbackInfo table.
     */
    public final Object extra;

    public LifecycleEventAdapter(DefaultLifecycleObserver observer, LifecycleEventObserver delegate) {
        this.kind = 0;
        this.observer = observer;
      extra = delegate;
    }
    public LifecycleEventAdapter(LifecycleObserver observer) {
        this.kind = 1;
        this.observer = observer;
        ClassesInfoCache cache = ClassesInfoCache.instance;
        Class observerClass = observer.getClass();
        ObserverCallbackInfo cached = (ObserverCallbackInfo) cache.callbackMap.get(observerClass);
        // A class not yet in the cache map gets its info from createInfo.
        this.extra = cached == null ? cache.createInfo(observerClass, null) : cached;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      switch (kind) {
          default: {
              HashMap handlers = ((ObserverCallbackInfo) this.extra).eventToHandlers;
              List list = (List) handlers.get(event);
              LifecycleObserver target = this.observer;
              ObserverCallbackInfo.invokeHandlers(list, owner, event, target);
              // Handlers registered for ON_ANY run after the event's own handlers and receive the
              // actual event.
              ObserverCallbackInfo.invokeHandlers((List) handlers.get(Lifecycle.Event.ON_ANY), owner, event, target);
              return;
          }
          case 0: {
              final DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) this.observer;
              switch (event) {
                  case ON_RESUME: {
                      defaultLifecycleObserver.onResume(owner);
                      break;
                  }
                  case ON_ANY: {
                      // ON_ANY is rejected through Callbacks.fail and is not forwarded to the
                      // delegate.
                      Callbacks.fail("ON_ANY must not been send by anybody");
                      return;
                  }
                  case ON_PAUSE: {
                      defaultLifecycleObserver.onPause(owner);
                      break;
                  }
                  default:
                      break;
              }
            // Every other event, including ones without a default callback such as ON_START,
            // reaches the delegate when one is set.
            final LifecycleEventObserver lifecycleEventObserver = (LifecycleEventObserver) this.extra;
            if (lifecycleEventObserver != null) {
                lifecycleEventObserver.onStateChanged(owner, event);
                return;
            }
              break;
          }
      }
    }
}
