package app.agent;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.encoding.TokenParser;

import org.json.JSONObject;

/**
 * The host's session, sealed with AES/GCM in the no-backup directory as
 * {"schema":1,"iv":...,"ciphertext":...} (Base64). HostActionTask writes it through tempFile under
 * this object's monitor; load and clear take the same monitor.
 */
public final class AppSessionStore {
    /**
     * Bound into the GCM tag as associated data, so a ciphertext sealed under other associated
     * data fails to open here.
     */
    public static final byte[] ASSOCIATED_DATA = "link.token51.app/secure-session/v1".getBytes(StandardCharsets.UTF_8);
    // getOrCreateKey takes no Context, so each store records where the app keeps the key: a private
    // file beside the session, outside backups, so a restored session without its key reads as corrupted.
    private static File keyFile;
    public final File sessionFile;
    public final File tempFile;

    public AppSessionStore(Context context) {
        File dir = context.getNoBackupFilesDir();
        this.sessionFile = new File(dir, "secure-session-v1.json");
        this.tempFile = new File(dir, "secure-session-v1.json.tmp");
        synchronized (AppSessionStore.class) {
            // Written under the class lock, the same lock that getOrCreateKey and clear's key
            // deletion take.
            keyFile = new File(dir, "secure-session-v1.key");
        }
    }

    // A 256-bit AES key, made on first use and written atomically.
    public static synchronized SecretKey getOrCreateKey() throws SecureStorageException {
        try {
            // An existing file's bytes are used as the key just as they are read. A key of the
            // wrong length fails at cipher init.
            if (keyFile.isFile()) return new SecretKeySpec(Files.readAllBytes(keyFile.toPath()), "AES");
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            keyFile.getParentFile().mkdirs();
            File temp = new File(keyFile.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write(key.getEncoded());
                // Synced before the rename, so the key file never appears with partial contents.
                out.getFD().sync();
            }
            // With ATOMIC_MOVE a reader sees either no key or the whole key.
            Files.move(temp.toPath(), keyFile.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
            return key;
        } catch (Exception e) {
            // Every failure, I/O and missing algorithms included, becomes a SecureStorageException
            // without its cause.
            throw new SecureStorageException();
        }
    }

    // null when no session is stored; a file that does not open and validate throws.
    public final synchronized SecureSessionEnvelope load() throws SecureStorageException {
        if (!sessionFile.exists()) return null;
        try {
            JSONObject sealed = new JSONObject(new String(Files.readAllBytes(sessionFile.toPath()), StandardCharsets.UTF_8));
            // Any schema other than 1 is refused.
            if (sealed.getInt("schema") != 1) throw new SecureStorageException();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128-bit tag. The IV comes from the file and has to be the one the session was sealed
            // with.
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new GCMParameterSpec(128, Base64.getDecoder().decode(sealed.getString("iv"))));
            cipher.updateAAD(ASSOCIATED_DATA);
            // doFinal checks the tag, so a wrong key, IV or associated data, or an altered
            // ciphertext, throws here.
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(sealed.getString("ciphertext")));
            return TokenParser.fromJson(new JSONObject(new String(plain, StandardCharsets.UTF_8)));
        } catch (SecureStorageException e) {
            throw e;
        } catch (Exception e) {
            throw new SecureStorageException();
        }
    }

    // removeKey also drops the key, so the next session is sealed with a new one.
    public final synchronized void clear(boolean removeKey) {
        sessionFile.delete();
        // The temp file is deleted too, so no half-written session survives a clear.
        tempFile.delete();
        if (removeKey) {
            synchronized (AppSessionStore.class) {
                keyFile.delete();
            }
        }
    }
}
