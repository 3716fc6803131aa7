// Stand-in for the Play-services client base (BaseGmsClient): q() hands the connected service proxy.
package com.google.android.gms.common.internal;

public abstract class a_2 {
    public Object service;

    public Object q() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
