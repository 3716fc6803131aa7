// Stand-in for the Play-services request parcel under another name (see remote.RemoteRequest).
package app.clientapi;

public final class RequestData extends remote.RemoteRequest {
    public RequestData(String[] modules) {
        super(modules);
    }
}
