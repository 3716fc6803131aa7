package app.agent;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.util.Base64;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSessionStoreTest {
    private static final String TOKEN = "tok_0123456789abcdef0123456789abcdef";
    private AppSessionStore store;

    @Before
    public void setUp() {
        store = new AppSessionStore(RuntimeEnvironment.getApplication());
    }

    // Seals the envelope as HostActionTask's writeSession branch does.
    private void write(SecureSessionEnvelope envelope) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, AppSessionStore.getOrCreateKey());
        cipher.updateAAD(AppSessionStore.ASSOCIATED_DATA);
        byte[] ciphertext = cipher.doFinal(envelope.toJson().toString().getBytes(UTF_8));
        String sealed = new JSONObject().put("schema", 1)
                .put("iv", Base64.getEncoder().encodeToString(cipher.getIV()))
                .put("ciphertext", Base64.getEncoder().encodeToString(ciphertext)).toString();
        store.sessionFile.getParentFile().mkdirs();
        Files.write(store.sessionFile.toPath(), sealed.getBytes(UTF_8));
    }

    private void assertRefused() {
        try {
            store.load();
            fail("expected SecureStorageException");
        } catch (SecureStorageException expected) {
        }
    }

    @Test
    public void readsBackTheWrittenSession() throws Exception {
        assertNull(store.load());
        write(new SecureSessionEnvelope(1, "production", TOKEN, "2030-01-01T00:00:00Z"));

        SecureSessionEnvelope loaded = store.load();

        assertEquals("production", loaded.environment);
        assertEquals(TOKEN, loaded.accessToken);
        assertEquals("2030-01-01T00:00:00Z", loaded.absoluteExpiresAt);
    }

    @Test
    public void refusesATamperedFile() throws Exception {
        write(new SecureSessionEnvelope(1, "production", TOKEN, "2030-01-01T00:00:00Z"));
        JSONObject sealed = new JSONObject(new String(Files.readAllBytes(store.sessionFile.toPath()), UTF_8));
        byte[] ciphertext = Base64.getDecoder().decode(sealed.getString("ciphertext"));
        ciphertext[0] ^= 1;
        sealed.put("ciphertext", Base64.getEncoder().encodeToString(ciphertext));
        Files.write(store.sessionFile.toPath(), sealed.toString().getBytes(UTF_8));

        assertRefused();
    }

    @Test
    public void refusesAnInvalidSessionEvenWhenSealedCorrectly() throws Exception {
        write(new SecureSessionEnvelope(1, "production", "short", "2030-01-01T00:00:00Z"));

        assertRefused();
    }

    @Test
    public void clearRemovesTheSessionAndClearWithKeyMakesOldFilesUnreadable() throws Exception {
        write(new SecureSessionEnvelope(1, "production", TOKEN, "2030-01-01T00:00:00Z"));
        store.clear(false);
        assertFalse(store.sessionFile.exists());

        write(new SecureSessionEnvelope(1, "production", TOKEN, "2030-01-01T00:00:00Z"));
        byte[] sealed = Files.readAllBytes(store.sessionFile.toPath());
        store.clear(true);
        Files.write(store.sessionFile.toPath(), sealed);

        assertRefused();
    }
}
