// Stand-in for the Play-services remote call (RemoteCall): runs the call on a client and completes the task source.
package bridge;

public interface ClientCall {
    void accept(Object client, Object taskSource);
}
