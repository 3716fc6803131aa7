// Stand-in for the upload backend's response: HTTP status, redirect address, and how long the server asks to wait.
package backend;

import java.net.URL;

public final class BackendResponse {
    public final int code;
    public final URL redirectUrl;
    public final long waitMillis;

    public BackendResponse(int code, URL redirectUrl, long waitMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.waitMillis = waitMillis;
    }
}
