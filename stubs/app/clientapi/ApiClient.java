// Stand-in for the Play-services API object under another name (see remote.RemoteApi).
package app.clientapi;

public final class ApiClient extends remote.RemoteApi {
    public ApiClient(String name) {
        super(name);
    }
}
