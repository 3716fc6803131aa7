// Stand-in for the lifecycle library's ClassesInfoCache.MethodReference: one annotated observer method.
package androidx.lifecycle;

import java.lang.reflect.Method;

public final class ObserverMethodInfo {

    public final int callType;
    public final Method method;

    public ObserverMethodInfo(int callType, Method method) {
        this.callType = callType;
        this.method = method;
    }
}
