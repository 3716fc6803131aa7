// Stand-in for the lifecycle library's ClassesInfoCache: the @OnLifecycleEvent methods of an observer class.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class ClassesInfoCache {

    public static final ClassesInfoCache instance = new ClassesInfoCache();
    public final HashMap callbackMap = new HashMap();

    public ObserverCallbackInfo createInfo(Class klass, Method[] declaredMethods) {
        HashMap handlerToEvent = new HashMap();
        Class superclass = klass.getSuperclass();
        if (superclass != null) {
            ObserverCallbackInfo superInfo = (ObserverCallbackInfo) callbackMap.get(superclass);
            handlerToEvent.putAll((superInfo == null ? createInfo(superclass, null) : superInfo).methodToEvent);
        }
        for (Method method : declaredMethods != null ? declaredMethods : klass.getDeclaredMethods()) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation != null) {
                // The parameter count is the call type: none, the owner, or the owner and the event.
                method.setAccessible(true);
                // No type checks here; the library throws for wrong parameter types.
                handlerToEvent.put(new ObserverMethodInfo(method.getParameterTypes().length, method), annotation.value());
            }
        }
        ObserverCallbackInfo info = new ObserverCallbackInfo(handlerToEvent);
        callbackMap.put(klass, info);
        return info;
    }
}
