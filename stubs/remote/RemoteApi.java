// Stand-in for the Play-services API object (Api) a call is made through.
package remote;

public class RemoteApi {
    public final String name;

    public RemoteApi(String name) {
        this.name = name;
    }
}
