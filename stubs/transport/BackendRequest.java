// Stand-in for the upload backend's request (address, batch, API key); the address is the setting telemetry.upload.url.
package transport;

import java.net.MalformedURLException;
import java.net.URL;

public final class BackendRequest {
    public static final String URL_PROPERTY = "telemetry.upload.url";

    public final Object url;
    public final Object payload;
    public final Object apiKey;

    public BackendRequest(Object payload, String apiKey) throws MalformedURLException {
        this.url = new URL(System.getProperty(URL_PROPERTY));
        this.payload = payload;
        this.apiKey = apiKey;
    }
}
