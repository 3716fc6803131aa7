package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.ChromeClientProxy;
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
        // For example, "reply [IllegalArgumentException, Identifier 5 is not free, java.lang…"
        // becomes "reply [IllegalArgumentException, Identifier 5 is not free]".
        return trace < 0 ? text : text.substring(0, trace) + "]";
    }

    @Test
    public void javaScriptChannelsAreKeptUnderTheirIdUntilCleared() throws Exception {
        assertEquals("reply [null]", reply("JavaScriptChannelHostApi.create [5, \"tokens\"]"));
        // An identifier is owned by one object until the instance manager is cleared.
        assertEquals("reply [IllegalArgumentException, Identifier 5 is not free]", reply("JavaScriptChannelHostApi.create [5, \"other\"]"));
        assertEquals("reply [null]", reply("InstanceManagerHostApi.clear null"));
        assertEquals("reply [null]", reply("JavaScriptChannelHostApi.create [5, \"other\"]"));
        assertEquals("reply [null]", reply("WebChromeClientHostApi.create [6]"));
        // The identifiers are shared across types, so a chrome client's 6 blocks a channel's 6.
        assertEquals("reply [IllegalArgumentException, Identifier 6 is not free]", reply("JavaScriptChannelHostApi.create [6, \"x\"]"));
    }

    @Test
    public void callbacksOfUnknownIdsAnswerTheWrappedError() throws Exception {
        // An id that is unknown answers a wrapped NullPointerException instead of being ignored.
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
        // While the object is still held, a collection reports nothing.
        collect();
        assertEquals(List.of(), reported);
        assertEquals("reply [null]", reply("JavaObjectHostApi.dispose [7]"));
        // A collection is not guaranteed to happen, so the test tries up to 20 rounds.
        for (int i = 0; i < 20 && reported.isEmpty(); i++) collect();
        // The id comes back as a Long inside a one-element list.
        assertEquals(List.of(List.of(7L)), reported);
        // Once the activity is destroyed, nothing is reported any more.
        assertEquals("reply [null]", reply("JavaScriptChannelHostApi.create [8, \"tokens\"]"));
        assertEquals("reply [null]", reply("JavaObjectHostApi.dispose [8]"));
        app.step("@destroy");
        for (int i = 0; i < 5; i++) collect();
        // After destroy, the collected 8 is never reported.
        assertEquals(List.of(List.of(7L)), reported);
    }

    // A garbage collection, then one turn of the finalizer loop.
    static void collect() throws InterruptedException {
        System.gc();
        // Gives the collector time to queue the reference before the loop runs.
        Thread.sleep(50);
        // 3000 ms matches the loop's period, so exactly one turn runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    // Plays the WebView's part on the chrome client the engine created, and the engine's in answering it.
    @Test
    public void chromeClientReportsToTheEngineAndItsAnswersReachThePage() throws Exception {
        reply("WebChromeClientHostApi.create [6]");
        ChromeClientProxy client = (ChromeClientProxy) app.controller.get().instanceManager.getInstance(6L);
        List<String> page = new ArrayList<>();
        // The handler has to be in place before the client is called, or the message would have no
        // listener.
        List<Object> prompt = engineHears("onGeolocationPermissionsShowPrompt", null);
        client.onGeolocationPermissionsShowPrompt("https://example.org", (origin, allow, retain) -> page.add(origin + " " + allow));
        List<Object> shown = engineHears("onShowCustomView", null);
        client.onShowCustomView(new View(app.controller.get()), () -> page.add("hidden"));
        // The engine's answers are only delivered once the main looper runs.
        app.idle(0);
        // The callback's id is at index 1 of the prompt message, and index 2 of the custom-view
        // message.
        assertEquals("reply [null]", reply("GeolocationPermissionsCallbackHostApi.invoke [" + prompt.get(1) + ", \"https://example.org\", true, false]"));
        assertEquals("reply [null]", reply("CustomViewCallbackHostApi.onCustomViewHidden [" + shown.get(2) + "]"));
        // The engine's list of URIs is what the page's file callback receives.
        engineHears("onShowFileChooser", List.of("content://files/1", "content://files/2"));
        assertTrue(client.onShowFileChooser(null, uris -> page.add(Arrays.toString(uris)), new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN_MULTIPLE;
            }

            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        }));
        app.idle(0);
        engineHears("onJsPrompt", "typed");
        client.onJsPrompt(null, "https://example.org", "name?", "", new JsPromptResult(result -> page.add(((JsPromptResult) result).getStringResult())));
        app.idle(0);
        // A null answer cancels the prompt rather than confirming it with empty text.
        engineHears("onJsPrompt", null);
        JsPromptResult dismissed = new JsPromptResult(null);
        client.onJsPrompt(null, "https://example.org", "name?", "", dismissed);
        // An alert is confirmed whatever the answer.
        engineHears("onJsAlert", null);
        client.onJsAlert(null, "https://example.org", "hi", new JsResult(result -> page.add("alert closed")));
        // A false answer cancels the confirm.
        engineHears("onJsConfirm", false);
        JsResult refused = new JsResult(null);
        client.onJsConfirm(null, "https://example.org", "sure?", refused);
        app.idle(0);
        assertEquals(List.of("https://example.org true", "hidden", "[content://files/1, content://files/2]", "typed", "alert closed"), page);
        assertTrue(shadowOf(dismissed).wasCancelled());
        assertTrue(shadowOf(refused).wasCancelled());
    }

    // What the engine side heard last on the chrome client's API EVENT; it answers with answer.
    List<Object> engineHears(String event, Object answer) {
        List<Object> heard = new ArrayList<>();
        app.engine.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi." + event, (message, reply) -> {
            // Only the last message is kept.
            heard.clear();
            heard.addAll((List<?>) message);
            reply.reply(answer);
        });
        return heard;
    }

    @Test
    public void unknownHostMethodsAreNotImplemented() throws Exception {
        // A method the host does not know answers notImplemented, not an error.
        assertEquals(List.of("notImplemented"), app.step("link.token51.app/host openTheDoor"));
    }
}
