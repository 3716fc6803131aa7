/*
 * Keeps the agent's persisted state in one private SharedPreferences file: the run request and
 * terminal error, profile and session keys, the locale, the environment tag and a pending notice
 * code. ensureEnvironment runs the startup check. If it finds a non-production environment, a
 * corrupt session envelope, leftover data in the legacy preference files or an unfinished reset,
 * it wipes session and legacy data and stores a notice code. applyReset performs the named resets.
 * Both set reset_in_progress before clearing anything, so an interrupted reset is redone by the
 * next ensureEnvironment. Status reads and writes and ensureEnvironment are synchronized on the
 * instance.
 */
package app.agent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.checks.CheckFailure;
import kotlin.collections.SetsKt;
import app.contract.ContractErrors;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import text.Strings;

/**
 * Agent 本地状态持久化存储；管理登录状态、运行状态、环境校验及待处理通知。
 */
public final class AgentStateStore {
    /**
     * Locales that getLocalePreference accepts; any other stored value reads back as "system".
     */
    public static final Set ALLOWED_LOCALES;
    public static final Set ALLOWED_THEMES;
    /**
     * Reasons that applyReset accepts; any other reason is reported as a contract mismatch before
     * anything is written.
     */
    public static final Set RESET_REASONS;
    /**
     * Legacy preference files: any entry in either one sends ensureEnvironment down the reset
     * path, which then empties them.
     */
    public static final Set PREFERENCE_FILES;
    /**
     * Used to open the legacy preference files listed in PREFERENCE_FILES.
     */
    public final Context context;

    /**
     * The single app-private preference file that holds every key this class reads or writes.
     */
    public final SharedPreferences prefs;

    public AgentStateStore(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("proxytool_state_v2", Context.MODE_PRIVATE);
        sharedPreferences.getClass();
        this.prefs = sharedPreferences;
    }

    /**
     * Commits synchronously, and a false result from commit becomes an IllegalStateException, so a
     * caller never goes on after a write that was lost.
     */
    public final synchronized void saveStatus(AgentRunState status) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.getClass();
        if (putStatus(editor, status).commit()) return;
        throw new IllegalStateException("Check failed.");
    }

    /**
     * Only stages the four status keys on the given editor and returns it for chaining; the caller
     * must commit, as saveStatus does.
     */
    public static SharedPreferences.Editor putStatus(SharedPreferences.Editor editor, AgentRunState status) {
        SharedPreferences.Editor edit = editor.putBoolean("online_intent", status.runRequested).putString("terminal_error", status.terminalError).putString("terminal_error_code", status.terminalErrorCode).putString("terminal_agent_version", status.terminalAgentVersion);
        edit.getClass();
        return edit;
    }

    /**
     * 仅接受长度不超过 512 且不含控制字符的字符串；否则上报契约不符并返回 null。
     */
    public static String validateHostString(Object value) {
        // Non-String input, including null, is rejected the same way as bad text. For example, a
        // 513-character string or "a\tb" (tab is an ISO control character) reports
        // HOST_CONTRACT_MISMATCH and returns null.
        String text = value instanceof String ? (String) value : null;
        if (text != null) {
            if (text.length() <= 512) {
                boolean hasControl = false;
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isISOControl(text.charAt(i))) {
                        hasControl = true;
                        break;
                    }
                }
                if (!hasControl) {
                    return text;
                }
            }
            ContractErrors.report("HOST_CONTRACT_MISMATCH");
        } else {
            ContractErrors.report("HOST_CONTRACT_MISMATCH");
        }
        return null;
    }

    /**
     * Removes the run-state and profile keys in one commit. normalized_email survives only when
     * cloudLogoutUnavailable is true; applyReset always passes true, while ensureEnvironment
     * passes false.
     */
    public final void clearSession(boolean cloudLogoutUnavailable) {
        SharedPreferences.Editor editor = this.prefs.edit().remove("online_intent").remove("profile_email").remove("profile_display_name").remove("profile_owner_type").remove("terminal_error").remove("terminal_error_code").remove("terminal_agent_version");
        if (!cloudLogoutUnavailable) {
            editor.remove("normalized_email");
        }
        if (editor.commit()) return;
        CheckFailure.error("Check failed.");
    }

    public final void applyReset(String reason, AppSessionStore sessionStore) {
        sessionStore.getClass();
        // The reason is validated before the first write, so an unknown reason leaves the
        // preferences untouched.
        if (!RESET_REASONS.contains(reason)) {
            ContractErrors.report("HOST_CONTRACT_MISMATCH");
            return;
        }
        // reset_in_progress is committed before anything is cleared. A crash midway therefore
        // leaves it true, and the next ensureEnvironment performs a full reset.
        if (this.prefs.edit().putBoolean("reset_in_progress", true).commit()) {
            boolean environmentChanged = reason.equals("environment_changed");
            boolean uninstall = reason.equals("uninstall");
            // The session store gets true only for environment_changed and uninstall, the two
            // reasons that also wipe the whole preference file below.
            sessionStore.clear(environmentChanged || uninstall);
            switch (reason) {
                case "corrupted":
                clearSession(true);
                if (this.prefs.edit().putString("pending_notice_code", "SECURE_STORAGE_UNAVAILABLE").commit()) break;
                CheckFailure.error("Check failed.");
                return;
                case "environment_changed":
                // The locale is read before clear() so the language choice outlives an environment
                // change; an invalid stored locale is written back as "system".
                String localePreference = getLocalePreference();
                if (this.prefs.edit().clear().putString("locale_preference", localePreference).commit()) break;
                CheckFailure.error("Check failed.");
                return;
                case "invalidated":
                clearSession(true);
                if (this.prefs.edit().putString("pending_notice_code", "SESSION_INVALID").commit()) break;
                CheckFailure.error("Check failed.");
                return;
                // Logout clears the session but leaves no pending notice code.
                case "logout":
                clearSession(true);
                break;
                case "password_changed":
                clearSession(true);
                if (this.prefs.edit().putString("pending_notice_code", "PASSWORD_CHANGED").commit()) break;
                CheckFailure.error("Check failed.");
                return;
                case "uninstall":
                if (this.prefs.edit().clear().commit()) break;
                CheckFailure.error("Check failed.");
                return;
                default:
                ContractErrors.report("HOST_CONTRACT_MISMATCH");
                return;
            }
            // Both whole-file wipes already removed reset_in_progress along with every other key,
            // so there is no flag left to reset.
            if (environmentChanged || uninstall) return;
            if (this.prefs.edit().putBoolean("reset_in_progress", false).commit()) return;
            CheckFailure.error("Check failed.");
            return;
        }
        CheckFailure.error("Check failed.");
    }

    public final String getLocalePreference() {
        // A missing key defaults to "system", and an unlisted value such as "fr" also resolves to
        // "system".
        String stored = this.prefs.getString("locale_preference", "system");
        String locale = null;
        if (stored != null) {
            if (!ALLOWED_LOCALES.contains(stored)) stored = null;
            if (stored != null) {
                locale = stored;
            }
        }
        return locale != null ? locale : "system";
    }

    static {
        ALLOWED_LOCALES = SetsKt.setOf(new String[]{"system", "zh-CN", "en"});
        ALLOWED_THEMES = SetsKt.setOf(new String[]{"system", "light", "dark"});
        RESET_REASONS = SetsKt.setOf(new String[]{"logout", "invalidated", "password_changed", "corrupted", "environment_changed", "uninstall"});
        PREFERENCE_FILES = SetsKt.setOf(new String[]{"agent_preferences", "agent_runtime_preferences"});
    }

    /**
     * Returns whether a non-production environment tag was seen, and whether a session file still
     * exists after any reset.
     */
    public final synchronized EnvironmentPreparation ensureEnvironment(BuildEnvironment environment, AppSessionStore sessionStore, Function0 validator) {
        environment.getClass();
        sessionStore.getClass();
        String storedEnvironment = this.prefs.getString("environment", null);
        // A true flag means an earlier reset stopped partway; that alone forces the reset path.
        boolean resetInProgress = this.prefs.getBoolean("reset_in_progress", false);
        boolean legacySeen = false;
        for (Iterator it = PREFERENCE_FILES.iterator(); it.hasNext(); ) {
            // The loop breaks on the first file that has entries, so the flag is true if any
            // listed file is non-empty. For example, an empty first file and a one-entry second
            // file give true.
            legacySeen = !this.context.getSharedPreferences((String) it.next(), Context.MODE_PRIVATE).getAll().isEmpty();
            if (legacySeen) {
                break;
            }
        }
        String sessionEnvironment = null;
        boolean storageCorrupted = false;
        // The envelope is loaded only when the file exists. A SecureStorageException marks the
        // storage as corrupted, and a null envelope leaves sessionEnvironment null.
        if (sessionStore.sessionFile.exists()) {
            try {
                SecureSessionEnvelope envelope = sessionStore.load();
                sessionEnvironment = envelope != null ? envelope.environment : null;
            } catch (SecureStorageException ignored) {
                storageCorrupted = true;
            }
        }
        // Either tag counts. A stored "staging" sets this even when there is no session file, and
        // so does an empty stored string.
        boolean environmentChanged = (storedEnvironment != null && !storedEnvironment.equals("production")) || (sessionEnvironment != null && !sessionEnvironment.equals("production"));
        // With environmentChanged false, each tag is null or "production", so the three tag
        // clauses hold. This branch is therefore taken exactly when all four flags are false.
        if (!storageCorrupted && !environmentChanged && !resetInProgress && !legacySeen
                && (storedEnvironment == null || sessionEnvironment == null || storedEnvironment.equals(sessionEnvironment))
                && (storedEnvironment == null || sessionEnvironment != null || !Strings.isBlank(storedEnvironment))
                && (sessionEnvironment == null || sessionEnvironment.equals("production"))) {
            // Only a first run writes the tag, turning null into "production"; an existing
            // "production" is left as is.
            if (storedEnvironment == null && !this.prefs.edit().putString("environment", "production").commit()) throw new IllegalStateException("Check failed.");
        } else {
            // The flag is set before the validator and the clearing, so an interrupted reset is
            // repeated on the next call.
            if (!this.prefs.edit().putBoolean("reset_in_progress", true).commit()) throw new IllegalStateException("Check failed.");
            // If validator throws, reset_in_progress stays true and the next call takes this
            // branch again.
            validator.invoke();
            // Passes false only when the unfinished-reset flag was the sole trigger.
            sessionStore.clear(storageCorrupted || legacySeen || environmentChanged);
            clearSession(false);
            for (String fileName : (Set<String>) PREFERENCE_FILES) {
                SharedPreferences sharedPreferences = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                // The legacy files are emptied so that legacySeen reads false on the next call.
                sharedPreferences.edit().clear().commit();
            }
            // Corruption, legacy data or an unfinished reset all map to SESSION_INVALID.
            String code = environmentChanged ? "ENVIRONMENT_CHANGED" : "SESSION_INVALID";
            // One commit sets the tag, the notice and the cleared flag together, so the flag is
            // never cleared without the other two.
            if (!this.prefs.edit().putString("environment", "production").putString("pending_notice_code", code).putBoolean("reset_in_progress", false).commit()) throw new IllegalStateException("Check failed.");
        }
        AgentRunState status = loadStatus();
        // An UNSUPPORTED_VERSION error recorded under any agent version other than "1.0.17" is
        // dropped. runRequested is kept and the error text, code and version are emptied.
        if (Intrinsics.areEqual(status.terminalErrorCode, "UNSUPPORTED_VERSION") && !Intrinsics.areEqual(status.terminalAgentVersion, "1.0.17")) {
            saveStatus(new AgentRunState("", "", "", status.runRequested));
        }
        return new EnvironmentPreparation(environmentChanged, sessionStore.sessionFile.exists());
    }

    public final synchronized AgentRunState loadStatus() {
        // Each value is type-checked. A missing or wrongly typed entry falls back to false or "",
        // so, for example, online_intent stored as the string "true" reads as false.
        Map all = this.prefs.getAll();
        Object onlineValue = all.get("online_intent");
        Boolean onlineIntent = onlineValue instanceof Boolean ? (Boolean) onlineValue : null;
        boolean runRequested = onlineIntent != null ? onlineIntent.booleanValue() : false;
        Object errorValue = all.get("terminal_error");
        String terminalError = errorValue instanceof String ? (String) errorValue : null;
        if (terminalError == null) {
            terminalError = "";
        }
        Object codeValue = all.get("terminal_error_code");
        String errorCode = codeValue instanceof String ? (String) codeValue : null;
        if (errorCode == null) {
            errorCode = "";
        }
        Object versionValue = all.get("terminal_agent_version");
        String agentVersion = versionValue instanceof String ? (String) versionValue : null;
        if (agentVersion == null) {
            agentVersion = "";
        }
        return new AgentRunState(terminalError, errorCode, agentVersion, runRequested);
    }
}
