/*
 * Runs one host-requested action on the main activity, chosen by the kind code fixed at
 * construction, and reports the outcome through a result sink. The actions verify a downloaded
 * package archive against an expected package id and signer digest and then hand it to the system
 * installer, seal a production session envelope with AES-GCM and write it atomically, reset stored
 * state by mode, apply validated preference updates in a single commit, open vendor, battery,
 * notification or app-detail settings, and persist a checklist flag. Any kind outside 0–5 closes a
 * barcode detector and recycles a bitmap instead. The three untyped slots mean different things
 * per kind, and invoke casts them on entry. Any throwable that escapes is rethrown unchanged.
 */
package app.agent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import app.encoding.Closeables;
import app.gallery.GalleryReadContext;
import app.encoding.TokenParser;

import app.messaging.MethodCall;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.contract.ContractErrors;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import barcode.Detector;
import oem.OemSettingsLauncher;
import link.token51.app.MainActivity;
import app.checks.CheckFailure;

import org.json.JSONObject;

import packages.PackageFlags;
import results.ResultSink;
import text.Strings;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements Kotlin's no-argument function interface so that one action can be handed over as a
 * deferred callback; nothing runs until invoke is called.
 */
public final class HostActionTask implements Function0 {
    /**
     * Selects the switch branch in invoke: values 0 to 5 are host actions, and every other value
     * runs the detector and bitmap cleanup branch.
     */
    public final int kind;
    /**
     * For kinds 0 to 5 these three slots hold the activity, the method call and the result sink;
     * for the cleanup kind they hold the gallery read context, the detector and the bitmap. A
     * mismatched pairing fails with ClassCastException on the first cast.
     */
    public final Object host;
    public final Object request;
    public final Object extra;
    /**
     * The kind comes last in the parameter list even though it is the first field assigned, so
     * callers must pass host, request and extra before it.
     */
    public HostActionTask(Object host, Object request, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.request = request;
        this.extra = extra;
    }

    /**
     * Returns Unit when a branch handles the call itself, and null when a branch breaks out of the
     * switch or returns null after reporting a contract mismatch.
     */
    @Override
    public final Object invoke() {
        // The whole dispatch sits inside one try block so that every throwable, checked or not,
        // reaches the rethrow helper at the bottom.
        try {
            switch (this.kind) {
                case 0: {
                    MainActivity activity = (MainActivity) this.host;
                    MethodCall call = (MethodCall) this.request;
                    ResultSink sink = (ResultSink) this.extra;
                    Object payload = call.arguments;
                    // Dereferences the activity so that a null host fails here with
                    // NullPointerException before any argument is read.
                    activity.getClass();
                    Map map = MainActivity.asMap(payload);
                    Object pathValue = map.get("absolute_path");
                    String path = pathValue instanceof String ? (String) pathValue : null;
                    Object packageValue = map.get("expected_package_id");
                    String expectedPackage = packageValue instanceof String ? (String) packageValue : null;
                    Object certificateValue = map.get("expected_certificate_sha256");
                    String expectedCertificate = certificateValue instanceof String ? (String) certificateValue : null;
                    // The certificate digest may be absent, but a missing or blank path or package
                    // id fails at once with INSTALL_FAILED, and the file is left in place.
                    if (path == null || Strings.isBlank(path) || expectedPackage == null || Strings.isBlank(expectedPackage)) {
                        sink.error("INSTALL_FAILED", null, null);
                        return Unit.INSTANCE;
                    } else if (!activity.getPackageManager().canRequestPackageInstalls()) {
                        sink.error("INSTALL_PERMISSION_DENIED", null, null);
                        return Unit.INSTANCE;
                    } else {
                        PackageManager packageManager = activity.getPackageManager();
                        packageManager.getClass();
                        VerificationResult verification;
                        // Each failing check assigns a result and breaks out of the labeled block,
                        // so verification is assigned exactly once; only a run through every check
                        // reaches the success assignment at its end.
                        verify: {
                            // Blank ids were already rejected above, so in practice this enforces
                            // the 256-character limit; for example a 257-character id yields
                            // UPDATE_PACKAGE_MISMATCH.
                            if (Strings.isBlank(expectedPackage) || expectedPackage.length() > 256) {
                                verification = new VerificationResult("UPDATE_PACKAGE_MISMATCH", false);
                                break verify;
                            }
                            File apkFile = new File(path);
                            // A missing, unreadable or zero-length file yields INSTALL_FAILED, and
                            // the failure path below deletes the file if it is a regular file.
                            if (!apkFile.isFile() || !apkFile.canRead() || apkFile.length() <= 0L) {
                                verification = new VerificationResult("INSTALL_FAILED", false);
                                break verify;
                            }
                            PackageInfo archiveInfo;
                            try {
                                // The flag is chosen by API level so that the signer data
                                // requested matches the field read later: signingInfo on 28 and
                                // above, and the legacy signatures array below that.
                                int sdk = Build.VERSION.SDK_INT;
                                if (sdk >= 33) {
                                    archiveInfo = packageManager.getPackageArchiveInfo(path, PackageFlags.signingCertificates());
                                } else if (sdk >= 28) {
                                    archiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_SIGNING_CERTIFICATES);
                                } else {
                                    archiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
                                }
                            } catch (RuntimeException e) {
                                archiveInfo = null;
                            }
                            // The archive's declared package name must equal the expected id
                            // exactly, including case.
                            if (archiveInfo == null || !Intrinsics.areEqual(archiveInfo.packageName, expectedPackage)) {
                                verification = new VerificationResult("UPDATE_PACKAGE_MISMATCH", false);
                                break verify;
                            }
                            // Surrounding whitespace is trimmed from the expected digest, and a
                            // missing digest is treated as the empty string.
                            String expectedDigest = expectedCertificate != null ? StringsKt.trim(expectedCertificate).toString() : null;
                            if (expectedDigest == null) {
                                expectedDigest = "";
                            }
                            // An empty expected digest skips the signer check.
                            if (expectedDigest.length() > 0) {
                                // A well-formed digest is exactly 64 hex digits in either case,
                                // which is the hex length of a SHA-256 hash. A 63-character value,
                                // or one containing a 'g', yields UPDATE_SIGNING_MISMATCH before
                                // any hashing is done.
                                boolean wellFormed = expectedDigest.length() == 64;
                                for (int index = 0; wellFormed && index < expectedDigest.length(); index++) {
                                    char ch = expectedDigest.charAt(index);
                                    if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'f') && (ch < 'A' || ch > 'F')) {
                                        wellFormed = false;
                                    }
                                }
                                if (!wellFormed) {
                                    verification = new VerificationResult("UPDATE_SIGNING_MISMATCH", false);
                                    break verify;
                                }
                                Signature[] signatures;
                                // On API 28 and above, an archive with several signers is checked
                                // against its current content signers, while a single-signer
                                // archive is checked against its whole signing-certificate
                                // history, so any certificate in that lineage can match.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    SigningInfo signingInfo = archiveInfo.signingInfo;
                                    // A missing signingInfo leaves no signatures, the fingerprint
                                    // list becomes empty, and the match loop then finds nothing,
                                    // which gives a signing mismatch.
                                    if (signingInfo == null) {
                                        signatures = null;
                                    } else if (signingInfo.hasMultipleSigners()) {
                                        signatures = signingInfo.getApkContentsSigners();
                                    } else {
                                        signatures = signingInfo.getSigningCertificateHistory();
                                    }
                                } else {
                                    signatures = archiveInfo.signatures;
                                }
                                Collection fingerprints;
                                if (signatures == null) {
                                    fingerprints = EmptyList.INSTANCE;
                                } else {
                                    ArrayList<String> computed = new ArrayList<>();
                                    for (Signature signature : signatures) {
                                        String fingerprint;
                                        try {
                                            // Each signer's encoded certificate bytes are hashed
                                            // with SHA-256. Every byte is written as two lowercase
                                            // hex digits, with negative bytes formatted unsigned,
                                            // so 0x0A becomes "0a" and -1 becomes "ff", and 32
                                            // bytes give 64 characters.
                                            byte[] hash = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                                            StringBuilder builder = new StringBuilder();
                                            for (byte value : hash) {
                                                builder.append(String.format("%02x", value));
                                            }
                                            fingerprint = builder.toString();
                                        } catch (Exception e) {
                                            fingerprint = null;
                                        }
                                        if (fingerprint != null) {
                                            computed.add(fingerprint);
                                        }
                                    }
                                    fingerprints = computed;
                                }
                                // The archive passes when any signer digest equals the expected one, ignoring case.
                                boolean matched = false;
                                for (String candidate : (Collection<String>) fingerprints) {
                                    // Every computed fingerprint is 64 characters and the expected
                                    // digest has already been forced to 64, so this length test
                                    // only skips unequal candidates cheaply.
                                    if (candidate.length() != expectedDigest.length()) {
                                        continue;
                                    }
                                    boolean same = true;
                                    for (int index = 0; index < candidate.length(); index++) {
                                        // Both sides are lower-cased character by character, so an
                                        // uppercase expected digest such as "AB12…" matches the
                                        // computed "ab12…".
                                        if (Character.toLowerCase(candidate.charAt(index)) != Character.toLowerCase(expectedDigest.charAt(index))) {
                                            same = false;
                                            break;
                                        }
                                    }
                                    if (same) {
                                        matched = true;
                                        break;
                                    }
                                }
                                if (!matched) {
                                    verification = new VerificationResult("UPDATE_SIGNING_MISMATCH", false);
                                    break verify;
                                }
                            }
                            // Reached when every check passes, or when the signer check was
                            // skipped because no digest was supplied.
                            verification = new VerificationResult(null, true);
                        }
                        // On any verification failure the archive at the path is deleted if it is
                        // a regular file, and errors from the deletion are swallowed, before the
                        // error code is reported.
                        if (!verification.ok) {
                            try {
                                File file = new File(path);
                                if (file.isFile()) {
                                    file.delete();
                                }
                            } catch (Throwable ignored) {
                            }
                            String errorCode = verification.errorCode;
                            // Every failing result above carries a code, so this fallback only
                            // guards a result built without one.
                            if (errorCode == null) {
                                errorCode = "INSTALL_FAILED";
                            }
                            sink.error(errorCode, null, null);
                            return Unit.INSTANCE;
                        } else {
                            // The pending-permission flag is cleared and the agent is stopped
                            // before the installer is opened, whether or not the launch then
                            // succeeds.
                            activity.pendingPermissionRequest = false;
                            activity.stopAgent();
                            try {
                                // The content URI authority is the app's package name plus
                                // ".fileprovider". FileProvider throws IllegalArgumentException
                                // for a file outside its configured roots, and that is reported as
                                // INSTALL_FAILED below.
                                Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                // The read grant lets the installer open the content URI, and
                                // NEW_TASK starts the installer activity in its own task.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                // Success means only that the installer activity was started, not
                                // that the package was installed.
                                sink.success(null);
                            } catch (ActivityNotFoundException e) {
                                sink.error("INSTALL_FAILED", null, null);
                            } catch (IllegalArgumentException e) {
                                sink.error("INSTALL_FAILED", null, null);
                            } catch (SecurityException e) {
                                sink.error("INSTALL_FAILED", null, null);
                            } catch (RuntimeException e) {
                                sink.error("INSTALL_FAILED", null, null);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                }
                case 1: {
                    MainActivity activity = (MainActivity) this.host;
                    MethodCall call = (MethodCall) this.request;
                    ResultSink sink = (ResultSink) this.extra;
                    Object payload = call.arguments;
                    activity.getClass();
                    Map map = MainActivity.asMap(payload);
                    Object schemaValue = map.get("schema");
                    // Each of the four fields must be present with the exact type: schema must be
                    // a boxed Integer, so a Long or Double value fails. Any missing or mistyped
                    // field falls through to the SecureStorageException thrown at the end of this
                    // branch.
                    Integer schema = schemaValue instanceof Integer ? (Integer) schemaValue : null;
                    if (schema != null) {
                        int schemaVersion = schema.intValue();
                        Object environmentValue = map.get("environment");
                        String environment = environmentValue instanceof String ? (String) environmentValue : null;
                        if (environment != null) {
                            Object tokenValue = map.get("access_token");
                            String accessToken = tokenValue instanceof String ? (String) tokenValue : null;
                            if (accessToken != null) {
                                Object expiresValue = map.get("absolute_expires_at");
                                String expiresAt = expiresValue instanceof String ? (String) expiresValue : null;
                                if (expiresAt != null) {
                                    SecureSessionEnvelope envelope = TokenParser.create(schemaVersion, environment, accessToken, expiresAt);
                                    activity.getConfig().getClass();
                                    // Only an envelope whose environment is "production" is
                                    // persisted; any other environment reports
                                    // HOST_CONTRACT_MISMATCH and breaks out, returning null.
                                    if (envelope.environment.equals("production")) {
                                        AppSessionStore appSessionStore = (AppSessionStore) activity.sessionStoreProvider.getValue();
                                        appSessionStore.getClass();
                                        // Locking the store serializes sealing and file
                                        // replacement, so two concurrent saves cannot interleave
                                        // writes to the shared temp file.
                                        synchronized (appSessionStore) {
                                            String envelopeJson = envelope.toJson().toString();
                                            envelopeJson.getClass();
                                            Charset charset = StandardCharsets.UTF_8;
                                            // The plaintext is kept in a byte array so the finally
                                            // block can zero it once sealing ends, whether it
                                            // succeeded or failed.
                                            byte[] bytes = envelopeJson.getBytes(charset);
                                            bytes.getClass();
                                            try {
                                                try {
                                                    // No IV is supplied, so the cipher generates one on
                                                    // encrypt init, and getIV reads it back for storage.
                                                    // The associated data binds the ciphertext to the
                                                    // store's fixed bytes, so decrypting with different
                                                    // associated data fails authentication.
                                                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                                                    cipher.init(Cipher.ENCRYPT_MODE, AppSessionStore.getOrCreateKey());
                                                    cipher.updateAAD(AppSessionStore.ASSOCIATED_DATA);
                                                    byte[] ciphertext = cipher.doFinal(bytes);
                                                    // The sealed record is JSON with schema 1, the
                                                    // Base64 IV and the Base64 ciphertext; for GCM,
                                                    // doFinal appends the authentication tag to the
                                                    // ciphertext.
                                                    String sealedJson = new JSONObject().put("schema", 1).put("iv", Base64.getEncoder().encodeToString(cipher.getIV())).put("ciphertext", Base64.getEncoder().encodeToString(ciphertext)).toString();
                                                    sealedJson.getClass();
                                                    File parentFile = appSessionStore.sessionFile.getParentFile();
                                                    if (parentFile != null) {
                                                        parentFile.mkdirs();
                                                    }
                                                    // The sealed record is written to the temp file and
                                                    // synced to disk, then moved atomically over the
                                                    // session file, so a reader sees either the old
                                                    // record or the new one whole, never a partial
                                                    // write.
                                                    FileOutputStream fileOutputStream = new FileOutputStream(appSessionStore.tempFile);
                                                    try {
                                                        byte[] sealedBytes = sealedJson.getBytes(charset);
                                                        sealedBytes.getClass();
                                                        fileOutputStream.write(sealedBytes);
                                                        fileOutputStream.getFD().sync();
                                                    } catch (Throwable writeError) {
                                                        Closeables.closeQuietly(fileOutputStream, writeError);
                                                        throw writeError;
                                                    }
                                                    fileOutputStream.close();
                                                    Files.move(appSessionStore.tempFile.toPath(), appSessionStore.sessionFile.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
                                                } catch (Exception e) {
                                                    if (e instanceof SecureStorageException) {
                                                        throw (SecureStorageException) e;
                                                    }
                                                    appSessionStore.tempFile.delete();
                                                    throw new SecureStorageException();
                                                }
                                            } finally {
                                                // Zeroes the plaintext bytes; the envelope JSON
                                                // string built above is not cleared.
                                                Arrays.fill(bytes, 0, bytes.length, (byte) 0);
                                            }
                                        }
                                        // Success is reported only after the atomic move has
                                        // completed inside the lock.
                                        sink.success(null);
                                        return Unit.INSTANCE;
                                    }
                                    ContractErrors.report("HOST_CONTRACT_MISMATCH");
                                    break;
                                }
                            }
                        }
                    }
                    // Reached when schema, environment, access token or expiry is missing or has
                    // the wrong type.
                    throw new SecureStorageException();
                }
                case 2: {
                    MainActivity activity = (MainActivity) this.host;
                    MethodCall call = (MethodCall) this.request;
                    ResultSink sink = (ResultSink) this.extra;
                    Object payload = call.arguments;
                    activity.getClass();
                    Object modeValue = MainActivity.asMap(payload).get("mode");
                    String mode = modeValue instanceof String ? (String) modeValue : null;
                    // A missing or non-string mode reports a contract mismatch. Otherwise the
                    // agent is stopped first, and the reset then runs with the session store.
                    if (mode != null) {
                        activity.stopAgent();
                        activity.getStateStore().applyReset(mode, (AppSessionStore) activity.sessionStoreProvider.getValue());
                        sink.success(null);
                        return Unit.INSTANCE;
                    }
                    ContractErrors.report("HOST_CONTRACT_MISMATCH");
                    break;
                }
                case 3: {
                    MainActivity activity = (MainActivity) this.host;
                    MethodCall call = (MethodCall) this.request;
                    ResultSink sink = (ResultSink) this.extra;
                    AgentStateStore stateStore = activity.getStateStore();
                    // Every entry goes into one editor that is committed once at the end. An
                    // unknown key, a non-string key or a bad value returns null before the commit,
                    // so none of that call's changes are written. An empty map commits no changes
                    // and reports success.
                    Map map = MainActivity.asMap(call.arguments);
                    stateStore.getClass();
                    SharedPreferences.Editor editor = stateStore.prefs.edit();
                    AgentRunState agentRunState = null;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        String name = key instanceof String ? (String) key : null;
                        if (name == null) {
                            ContractErrors.report("HOST_CONTRACT_MISMATCH");
                            return null;
                        }
                        switch (name) {
                            case "theme_mode_preference":
                                String theme = value instanceof String ? (String) value : null;
                                if (theme != null) {
                                    // A theme outside ALLOWED_THEMES, or a value that is not a
                                    // string, is rejected, which discards the whole update.
                                    if (!AgentStateStore.ALLOWED_THEMES.contains(theme)) {
                                        ContractErrors.report("HOST_CONTRACT_MISMATCH");
                                        return null;
                                    }
                                    editor.putString("theme_mode_preference", theme);
                                    break;
                                } else {
                                    ContractErrors.report("HOST_CONTRACT_MISMATCH");
                                    return null;
                                }
                            case "locale_preference":
                                String locale = value instanceof String ? (String) value : null;
                                if (locale != null) {
                                    // Locales are checked against ALLOWED_LOCALES the same way,
                                    // and a rejected locale discards the whole update.
                                    if (!AgentStateStore.ALLOWED_LOCALES.contains(locale)) {
                                        ContractErrors.report("HOST_CONTRACT_MISMATCH");
                                        return null;
                                    }
                                    editor.putString("locale_preference", locale);
                                    break;
                                } else {
                                    ContractErrors.report("HOST_CONTRACT_MISMATCH");
                                    return null;
                                }
                            case "online_intent":
                                Boolean onlineIntent = value instanceof Boolean ? (Boolean) value : null;
                                if (onlineIntent == null) {
                                    ContractErrors.report("HOST_CONTRACT_MISMATCH");
                                    return null;
                                }
                                // The online intent is not written directly. It becomes a run
                                // state with only that flag set, which putStatus writes after the
                                // loop, once every other key has been validated.
                                agentRunState = new AgentRunState(onlineIntent.booleanValue(), null, null, 14);
                                break;
                            case "profile_display_name":
                                // Each profile field's value passes through validateHostString
                                // before it is stored under the same key name.
                                editor.putString("profile_display_name", AgentStateStore.validateHostString(value));
                                break;
                            case "profile_email":
                                editor.putString("profile_email", AgentStateStore.validateHostString(value));
                                break;
                            case "profile_owner_type":
                                editor.putString("profile_owner_type", AgentStateStore.validateHostString(value));
                                break;
                            case "normalized_email":
                                editor.putString("normalized_email", AgentStateStore.validateHostString(value));
                                break;
                            default:
                                ContractErrors.report("HOST_CONTRACT_MISMATCH");
                                return null;
                        }
                    }
                    if (agentRunState != null) {
                        AgentStateStore.putStatus(editor, agentRunState);
                    }
                    // commit writes synchronously and returns false if the write fails; that case
                    // goes to CheckFailure.error instead of reporting success.
                    if (editor.commit()) {
                        sink.success(null);
                        return Unit.INSTANCE;
                    }
                    CheckFailure.error("Check failed.");
                    break;
                }
                case 4: {
                    MainActivity activity = (MainActivity) this.host;
                    MethodCall call = (MethodCall) this.request;
                    ResultSink sink = (ResultSink) this.extra;
                    Object payload = call.arguments;
                    activity.getClass();
                    Object actionValue = MainActivity.asMap(payload).get("action");
                    String action = actionValue instanceof String ? (String) actionValue : null;
                    // A missing or non-string action defaults to "vendor".
                    if (action == null) {
                        action = "vendor";
                    }
                    boolean launched;
                    switch (action) {
                        case "vendor": {
                            OemSettingsLauncher oemSettingsLauncher = activity.oemSettingsLauncher;
                            // The launcher is set outside this class; if it was never set, the
                            // access throws UninitializedPropertyAccessException naming the
                            // property.
                            if (oemSettingsLauncher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("oemSettingsLauncher");
                                throw null;
                            }
                            OemFamily oemVendor = MainActivity.getOemVendor();
                            List list = null;
                            // The candidate list is chosen by the vendor family's ordinal. Ordinal
                            // 0 gets an empty list, so nothing launches from the list and the
                            // app-details fallback runs. An ordinal above 8 throws
                            // NoWhenBranchMatchedException.
                            switch (oemVendor.ordinal()) {
                                case 0:
                                    list = EmptyList.INSTANCE;
                                    break;
                                case 1:
                                    list = CollectionsKt.listOf(new OemIntentCandidate(12, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", null), new OemIntentCandidate(12, "com.miui.securitycenter", "com.miui.powercenter.PowerSettings", null));
                                    break;
                                case 2:
                                    list = CollectionsKt.listOf(new OemIntentCandidate(12, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", null), new OemIntentCandidate(12, "com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", null));
                                    break;
                                case 3:
                                    list = CollectionsKt.listOf(new OemIntentCandidate(12, "com.hihonor.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", null), new OemIntentCandidate(12, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", null));
                                    break;
                                case 4: {
                                    // For this family the candidates are tried in order: the
                                    // battery candidates, then the safe-center combinations, then
                                    // three older fixed entries, and last the two generic settings
                                    // actions.
                                    List batteryCandidates = CollectionsKt.listOf(new OemIntentCandidate(10, "com.oplus.battery", null, "com.oplus.battery.permission.startup.StartupAppListActivity"), new OemIntentCandidate(12, "com.oplus.battery", "com.oplus.startupapp.view.StartupAppListActivity", null), new OemIntentCandidate(10, "com.oplus.battery", null, "safe.intent.action.OPT_AUTO_APP_ACTIVITY"), new OemIntentCandidate(12, "com.oplus.battery", "com.oplus.startupapp.view.OptimizationAutoStartActivity", null), new OemIntentCandidate(10, "com.oplus.battery", null, "com.oplus.battery.permission.startup.AssociateStartActivity"));
                                    Iterable<String> startupActivities = CollectionsKt.listOf("com.coloros.safecenter.startupapp.StartupManagerActivity", "com.coloros.safecenter.permission.startup.StartupManagerActivity", "com.coloros.safecenter.permission.startupmanager.StartupManagerActivity");
                                    Iterable<String> safeCenterPackages = CollectionsKt.listOf("com.coloros.safecenter", "com.oplus.safecenter");
                                    // Every safe-center package is tried with every known startup manager activity.
                                    ArrayList safeCenterCandidates = new ArrayList<>();
                                    // The combinations are built package by package, so 2 packages
                                    // times 3 activities give 6 candidates, with every activity of
                                    // the first package listed before any of the second.
                                    for (String packageName : safeCenterPackages) {
                                        // Sizes the per-package list to the activity list's size,
                                        // which is 3 here, falling back to 10 for an iterable that
                                        // is not a collection.
                                        ArrayList packageCandidates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(startupActivities, 10));
                                        for (String activityName : startupActivities) {
                                            packageCandidates.add(new OemIntentCandidate(12, packageName, activityName, null));
                                        }
                                        safeCenterCandidates.addAll(packageCandidates);
                                    }
                                    List settingsCandidates = CollectionsKt.listOf(new OemIntentCandidate(11, null, null, "android.settings.MANAGE_APPLICATIONS_SETTINGS"), new OemIntentCandidate(11, null, null, "android.settings.APPLICATION_SETTINGS"));
                                    list = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(batteryCandidates, safeCenterCandidates), CollectionsKt.listOf(new OemIntentCandidate(10, "com.coloros.safecenter", null, "com.coloros.safecenter.permission.startup"), new OemIntentCandidate(12, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity", null), new OemIntentCandidate(12, "com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity", null))), settingsCandidates);
                                    break;
                                }
                                case 5:
                                    list = CollectionsKt.listOf(new OemIntentCandidate(12, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", null), new OemIntentCandidate(12, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity", null), new OemIntentCandidate(12, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity", null));
                                    break;
                                case 6:
                                    list = CollectionsKt.listOf(new OemIntentCandidate(12, "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity", null), new OemIntentCandidate(12, "com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity", null));
                                    break;
                                case 7:
                                    list = CollectionsKt.listOf(new OemIntentCandidate(12, "com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager", null));
                                    break;
                                case 8:
                                    list = CollectionsKt.listOf(new OemIntentCandidate(12, "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity", null), new OemIntentCandidate(12, "com.meizu.safe", "com.meizu.safe.security.SHOW_APPSEC", null));
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // When no listed candidate launches, one family retries the two
                            // generic application-settings actions directly, and every other
                            // family opens the app-details screen.
                            if (oemSettingsLauncher.launchFirstOf(list)) {
                                launched = true;
                            } else if (oemVendor == OemFamily.OPPO) {
                                if (oemSettingsLauncher.tryLaunch(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"))) {
                                    launched = true;
                                } else {
                                    launched = oemSettingsLauncher.tryLaunch(new Intent("android.settings.APPLICATION_SETTINGS"));
                                }
                            } else {
                                launched = oemSettingsLauncher.openAppDetails();
                            }
                            break;
                        }
                        case "battery":
                            // Battery settings are opened by the activity itself rather than
                            // through the launcher.
                            launched = activity.openBatterySettings();
                            break;
                        case "notifications": {
                            OemSettingsLauncher oemSettingsLauncher = activity.oemSettingsLauncher;
                            if (oemSettingsLauncher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("oemSettingsLauncher");
                                throw null;
                            }
                            // The notification settings screen is addressed to the launcher's own
                            // package name; if it cannot be started, the app-details screen is
                            // tried instead.
                            Intent notificationIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", oemSettingsLauncher.packageName);
                            notificationIntent.getClass();
                            if (oemSettingsLauncher.tryLaunch(notificationIntent)) {
                                launched = true;
                            } else {
                                launched = oemSettingsLauncher.openAppDetails();
                            }
                            break;
                        }
                        case "app_details": {
                            OemSettingsLauncher oemSettingsLauncher = activity.oemSettingsLauncher;
                            if (oemSettingsLauncher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("oemSettingsLauncher");
                                throw null;
                            }
                            launched = oemSettingsLauncher.openAppDetails();
                            break;
                        }
                        // Any action other than the four known ones reports a contract mismatch
                        // and returns null.
                        default:
                            ContractErrors.report("HOST_CONTRACT_MISMATCH");
                            return null;
                    }
                    // Success is reported when any screen was started; otherwise the code is
                    // OEM_SETTINGS_UNAVAILABLE.
                    if (launched) {
                        sink.success(null);
                    } else {
                        sink.error("OEM_SETTINGS_UNAVAILABLE", null, null);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    MainActivity activity = (MainActivity) this.host;
                    MethodCall call = (MethodCall) this.request;
                    ResultSink sink = (ResultSink) this.extra;
                    Object payload = call.arguments;
                    activity.getClass();
                    Object completedValue = MainActivity.asMap(payload).get("completed");
                    Boolean completed = completedValue instanceof Boolean ? (Boolean) completedValue : null;
                    // The completed flag must be a Boolean. Its value is committed synchronously,
                    // and a failed commit goes to CheckFailure.error.
                    if (completed != null) {
                        if (!activity.getStateStore().prefs.edit().putBoolean("vendor_checklist_completed", completed.booleanValue()).commit()) {
                            CheckFailure.error("Check failed.");
                            break;
                        } else {
                            sink.success(null);
                            return Unit.INSTANCE;
                        }
                    } else {
                        ContractErrors.report("HOST_CONTRACT_MISMATCH");
                        break;
                    }
                }
                default: {
                    // Each release step is guarded separately, so a detector that throws on close
                    // does not stop the bitmap from being recycled.
                    GalleryReadContext readContext = (GalleryReadContext) this.host;
                    Detector detector = (Detector) this.request;
                    Bitmap bitmap = (Bitmap) this.extra;
                    readContext.getClass();
                    try {
                        detector.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        bitmap.recycle();
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
            }
            // Reached only after a branch breaks out of the switch without returning.
            return null;
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as the same object, so callers see its original
            // type rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never throws
        // ClassCastException; the original object is thrown, and the declared RuntimeException
        // return value is never produced.
        throw (T) thrown;
    }
}
