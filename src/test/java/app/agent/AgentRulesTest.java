package app.agent;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.lifecycle.RoleAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules under the agent jobs: the error reporter's redaction and the diagnostics log's bound. */
@RunWith(RobolectricTestRunner.class)
public class AgentRulesTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reportErrorStripsSecretsLongestFirstAndStoresTheTerminalError() {
        AgentStateStore store = new AgentStateStore(context);
        // The reporter also saves the terminal error to the store, checked below.
        RoleAdapter reporter = new RoleAdapter(store); // kind 7, as the service builds it
        List<String> secrets = List.of("tok", "tok-LONG\nSECRET");

        ServiceEffects effects = reporter.reportError("INVALID_TOKEN", " auth\r\n\tfailed: tok-LONG\nSECRET, ttokok ", secrets);
        // Whitespace runs collapse to one space and the ends are trimmed. The longer secret goes
        // first; with "tok" first, "-LONG SECRET" would remain. "ttokok" loses "tok" twice:
        // ttokok, then tok, then "".
        assertEquals("auth failed: ,", effects.terminalError);
        assertEquals("INVALID_TOKEN", effects.terminalErrorCode);
        AgentRunState saved = store.loadStatus();
        // A permanent error saves a state with no run requested and an empty third field.
        assertEquals(new AgentRunState("auth failed: ,", "INVALID_TOKEN", "", false), saved);

        // Messages are cut to 256 characters: 300 x's become 256.
        assertEquals("x".repeat(256), reporter.reportError("X", "x".repeat(300), secrets).terminalError);
        // A message that is empty after stripping gets the fixed default text.
        assertEquals("Agent stopped with a permanent error", reporter.reportError("X", " tok\t", secrets).terminalError);
        reporter.reportError("UNSUPPORTED_VERSION", "old", secrets);
        // For UNSUPPORTED_VERSION the saved state carries "1.0.17" and true in its last two
        // fields.
        assertEquals(new AgentRunState("old", "UNSUPPORTED_VERSION", "1.0.17", true), store.loadStatus());
    }

    @Test
    public void diagnosticsKeepOnlyTheLast128Events() {
        DiagnosticsStore store = new DiagnosticsStore(context);
        for (int i = 0; i < 130; i++) {
            // 130 events into a log of 128: only the last one is ONLINE.
            DiagnosticsStore.record(store, DiagnosticEventType.CORE_STATE, i == 129 ? "ONLINE" : "BACKOFF", null, 4);
        }
        List<DiagnosticEvent> events = store.loadEvents().events;
        // The two oldest are dropped, so sequences 3 to 130 remain, oldest first.
        assertEquals(128, events.size());
        assertEquals(3, events.get(0).sequence);
        assertEquals(130, events.get(127).sequence);
        assertEquals("ONLINE", events.get(127).code);
    }
}
