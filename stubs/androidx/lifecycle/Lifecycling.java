// Stand-in for the lifecycle library's Lifecycling: wraps an observer in the tree's own adapter copy.
package androidx.lifecycle;

public final class Lifecycling {

    public static LifecycleEventObserver lifecycleEventObserver(Object object) {
        if (object instanceof DefaultLifecycleObserver) {
            return new LifecycleEventAdapter((DefaultLifecycleObserver) object,
                    object instanceof LifecycleEventObserver ? (LifecycleEventObserver) object : null);
        }
        if (object instanceof LifecycleEventObserver) {
            return (LifecycleEventObserver) object;
        }
        return new LifecycleEventAdapter((LifecycleObserver) object);
    }
}
