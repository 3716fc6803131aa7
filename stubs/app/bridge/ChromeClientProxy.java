// Stand-in for the web-view plug-in's chrome client (WebChromeClientImpl), created for the engine
// side and kept in the instance manager; it keeps the engine-side API its callbacks report to.
package app.bridge;

import android.webkit.WebChromeClient;

public class ChromeClientProxy extends WebChromeClient {
    public final ApiRegistrar api;

    public ChromeClientProxy(ApiRegistrar api) {
        this.api = api;
    }
}
