package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Start;

/** The web-view plug-in's host APIs (pigeon message channels) registered by MainActivity, and the host channel's default. */
@RunWith(RobolectricTestRunner.class)
public class WebViewHostApiTest {
    static final String API = "@message dev.flutter.pigeon.webview_flutter_android.";

    final Start app = new Start();

    @Before
    public void launch() {
        app.launch();
    }

    // The one reply heard, with an error reply cut to its exception name and message.
    String reply(String line) throws Exception {
        List<String> heard = app.step(API + line);
        assertEquals(1, heard.size());
        String text = heard.get(0);
        int trace = text.indexOf(", java.lang.");
        return trace < 0 ? text : text.substring(0, trace) + "]";
    }

    @Test
    public void javaScriptChannelsAreKeptUnderTheirIdUntilCleared() throws Exception {
        assertEquals("reply [null]", reply("JavaScriptChannelHostApi.create [5, \"tokens\"]"));
        assertEquals("reply [IllegalArgumentException, Identifier 5 is not free]", reply("JavaScriptChannelHostApi.create [5, \"other\"]"));
        assertEquals("reply [null]", reply("InstanceManagerHostApi.clear null"));
        assertEquals("reply [null]", reply("JavaScriptChannelHostApi.create [5, \"other\"]"));
        assertEquals("reply [null]", reply("WebChromeClientHostApi.create [6]"));
        assertEquals("reply [IllegalArgumentException, Identifier 6 is not free]", reply("JavaScriptChannelHostApi.create [6, \"x\"]"));
    }

    @Test
    public void callbacksOfUnknownIdsAnswerTheWrappedError() throws Exception {
        assertEquals("reply [NullPointerException, null]", reply("CustomViewCallbackHostApi.onCustomViewHidden [9]"));
        assertEquals("reply [NullPointerException, null]", reply("GeolocationPermissionsCallbackHostApi.invoke [9, \"https://example.org\", true, false]"));
        // A handler that throws is answered with an empty reply.
        assertEquals("reply null", reply("JavaScriptChannelHostApi.create [\"72\", \"x\"]"));
    }

    // A disposed object is let go; once collected, the finalizer loop (every 3 s) reports its id to the engine.
    @Test
    public void disposedObjectsAreReportedOnceCollected() throws Exception {
        List<Object> reported = new ArrayList<>();
        app.engine.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.JavaObjectFlutterApi.dispose",
                (message, reply) -> reported.add(message));
        assertEquals("reply [null]", reply("JavaScriptChannelHostApi.create [7, \"tokens\"]"));
        collect();
        assertEquals(List.of(), reported);
        assertEquals("reply [null]", reply("JavaObjectHostApi.dispose [7]"));
        for (int i = 0; i < 20 && reported.isEmpty(); i++) collect();
        assertEquals(List.of(List.of(7L)), reported);
        // Once the activity is destroyed, nothing is reported any more.
        assertEquals("reply [null]", reply("JavaScriptChannelHostApi.create [8, \"tokens\"]"));
        assertEquals("reply [null]", reply("JavaObjectHostApi.dispose [8]"));
        app.step("@destroy");
        for (int i = 0; i < 5; i++) collect();
        assertEquals(List.of(List.of(7L)), reported);
    }

    // A garbage collection, then one turn of the finalizer loop.
    static void collect() throws InterruptedException {
        System.gc();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    @Test
    public void unknownHostMethodsAreNotImplemented() throws Exception {
        assertEquals(List.of("notImplemented"), app.step("link.token51.app/host openTheDoor"));
    }
}
