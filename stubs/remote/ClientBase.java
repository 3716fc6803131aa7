// Stand-in for the Play-services client base (BaseGmsClient): getService() hands the connected service proxy.
package remote;

public abstract class ClientBase {
    public Object service;

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
