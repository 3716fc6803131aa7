package link.token51.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.agent.AppSessionStore;
import start.Start;

/** writeSession / readSession / clearSession on the host channel, and the sealed session file behind them. */
@RunWith(RobolectricTestRunner.class)
public class SessionChannelTest {
    static final String HOST = HostChannelTest.HOST;
    /**
     * "tok_" followed by 32 hex characters, 36 in all. Shorter tokens and tokens with spaces are
     * refused.
     */
    static final String TOKEN = "tok_0123456789abcdef0123456789abcdef";
    static final String WRITE = HOST + "writeSession {\"schema\":1,\"environment\":\"production\",\"access_token\":\"" + TOKEN
            + "\",\"absolute_expires_at\":\"2030-01-01T00:00:00Z\"}";
    /**
     * readSession returns the stored fields as written.
     */
    static final String SESSION = "success {schema=1, environment=production, access_token=" + TOKEN
            + ", absolute_expires_at=2030-01-01T00:00:00Z}";

    final Start app = new Start();
    File sessionFile;

    @Before
    public void launch() throws Exception {
        app.launch();
        app.step(HostChannelTest.PREPARE);
        // The store is reached through the provider only to find where its file is kept.
        sessionFile = ((AppSessionStore) app.controller.get().sessionStoreProvider.getValue()).sessionFile;
    }

    @Test
    public void sessionIsSealedReadBackAndCleared() throws Exception {
        assertEquals(List.of("success null"), app.step(HOST + "readSession"));
        assertEquals(List.of("success null"), app.step(WRITE));
        // The token never appears in plain text in the file.
        assertFalse(new String(Files.readAllBytes(sessionFile.toPath()), UTF_8).contains(TOKEN));
        assertEquals(List.of(SESSION), app.step(HOST + "readSession"));
        assertEquals(List.of("success null"), app.step(HOST + "clearSession {\"mode\":\"logout\"}"));
        assertEquals(List.of("success null"), app.step(HOST + "readSession"));
        // Logging out removes the file, not only its contents.
        assertFalse(sessionFile.exists());
    }

    @Test
    public void aTamperedSessionFileIsRefused() throws Exception {
        app.step(WRITE);
        byte[] sealed = Files.readAllBytes(sessionFile.toPath());
        String text = new String(sealed, UTF_8);
        // 14 is the length of "ciphertext":" including its quotes and colon, so `at` points to the
        // first character of the value.
        int at = text.indexOf("\"ciphertext\":\"") + 14;
        // Swaps the character between A and B, so the byte always changes.
        Files.write(sessionFile.toPath(), (text.substring(0, at) + (text.charAt(at) == 'A' ? 'B' : 'A') + text.substring(at + 1)).getBytes(UTF_8));
        assertEquals(List.of("error SECURE_STORAGE_UNAVAILABLE"), app.step(HOST + "readSession"));
    }

    @Test
    public void invalidSessionsAreNotWritten() throws Exception {
        assertEquals(List.of("error SECURE_STORAGE_UNAVAILABLE"), app.step(WRITE.replace(TOKEN, "tok_short")));
        assertEquals(List.of("error SECURE_STORAGE_UNAVAILABLE"), app.step(WRITE.replace(TOKEN, TOKEN + " x")));
        assertEquals(List.of("error SECURE_STORAGE_UNAVAILABLE"), app.step(WRITE.replace("2030-01-01T00:00:00Z", "tomorrow")));
        assertEquals(List.of("error SECURE_STORAGE_UNAVAILABLE"), app.step(WRITE.replace("production", "test")));
        // A missing schema is refused just like a bad value.
        assertEquals(List.of("error SECURE_STORAGE_UNAVAILABLE"), app.step(WRITE.replace("\"schema\":1,", "")));
        // A listed environment other than this build's passes the token check but is not stored.
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(WRITE.replace("production", "staging")));
        // None of the refused writes left a session behind.
        assertEquals(List.of("success null"), app.step(HOST + "readSession"));
    }

    @Test
    public void clearModesSetTheNoticeAndDecideWhatSurvives() throws Exception {
        // mode, notice at the next prepareEnvironment, locale and email left, whether the sealing key is kept
        String[][] modes = {
                {"logout", null, "en", "a@example.org", "kept"},
                {"invalidated", "SESSION_INVALID", "en", "a@example.org", "kept"},
                {"password_changed", "PASSWORD_CHANGED", "en", "a@example.org", "kept"},
                {"corrupted", "SECURE_STORAGE_UNAVAILABLE", "en", "a@example.org", "kept"},
                {"environment_changed", null, "en", null, "dropped"},
                {"uninstall", null, "system", null, "dropped"},
        };
        for (String[] mode : modes) {
            // The state and session are set again on each round, because the previous mode may
            // have cleared them.
            app.step(HOST + "updateState {\"locale_preference\":\"en\",\"normalized_email\":\"a@example.org\",\"online_intent\":true}");
            app.step(WRITE);
            // The sealed bytes are kept so this mode's effect on the sealing key can be checked
            // afterwards.
            byte[] sealed = Files.readAllBytes(sessionFile.toPath());
            assertEquals(List.of("success null"), app.step(HOST + "clearSession {\"mode\":\"" + mode[0] + "\"}"));
            assertEquals(List.of("success null"), app.step(HOST + "readSession"));
            // The notice shows up on the next prepareEnvironment.
            String prepared = app.step(HostChannelTest.PREPARE).get(0);
            assertTrue(mode[0] + ": " + prepared, prepared.contains("has_session=false") && prepared.endsWith("pending_notice_code=" + mode[1] + "}"));
            assertEquals(mode[0], List.of("success {online_intent=false, locale_preference=" + mode[2] + ", theme_mode_preference=system,"
                    + " normalized_email=" + mode[3] + ", profile_email=null, profile_display_name=null, profile_owner_type=null}"),
                    app.step(HOST + "readState"));
            // A copy of the old file opens again only while the key it was sealed with is kept.
            Files.write(sessionFile.toPath(), sealed);
            assertEquals(mode[0], List.of(mode[4].equals("kept") ? SESSION : "error SECURE_STORAGE_UNAVAILABLE"), app.step(HOST + "readSession"));
            // Each round starts with no session file.
            Files.delete(sessionFile.toPath());
        }
        // An unknown mode is a contract error and clears nothing.
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(HOST + "clearSession {\"mode\":\"reboot\"}"));
    }
}
