/*
 * Lifecycle observer with pause and resume callbacks that do nothing unless overridden.
 */
package androidx.lifecycle;

public interface DefaultLifecycleObserver extends LifecycleObserver {
    default void onPause(LifecycleOwner owner) {
    }

    default void onResume(LifecycleOwner owner) {
    }
}
