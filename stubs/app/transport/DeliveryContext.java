// Stand-in for the transport runtime's transport context: which backend, at what priority, with what extras.
package app.transport;

public final class DeliveryContext {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public DeliveryContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
