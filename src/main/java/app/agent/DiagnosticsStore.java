/*
 * Persists a bounded log of DiagnosticEvents as a JSON array in a no-backup file. record loads the
 * log, appends an event with the next sequence number, trims it to 128 events and 65536 UTF-8
 * bytes, and saves it, all under one static lock. loadEvents validates strictly; any failure
 * replaces the file with a single CORRUPTION_RESET event. saveEvents writes a temporary file and
 * renames it over the target, falling back to a direct write if the rename fails.
 */
package app.agent;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import app.encoding.FileText;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import text.Strings;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiagnosticsStore {

    public final File file;
    /**
     * EnvironmentSupplier kind 0 returns the current Instant as an ISO-8601 string.
     */
    public final EnvironmentSupplier wallClock;
    public final ElapsedRealtimeSource elapsedClock;
    /**
     * Any key outside this set makes loadEvents treat the whole file as corrupt.
     */
    public static final Set EVENT_KEYS;
    /**
     * Allowed values for code: record turns any other value into null, and loadEvents rejects any
     * other value as corruption.
     */
    public static final Set AGENT_STATES;
    /**
     * Static, so every store instance serializes its load-append-save cycle through one monitor.
     */
    public static final Object lock;

    public DiagnosticsStore(Context context) {
        context.getClass();
        // The no-backup directory keeps the log out of Android auto backup.
        File eventsFile = new File(context.getNoBackupFilesDir(), "agent-diagnostics-v1.json");
        EnvironmentSupplier wallClock = new EnvironmentSupplier(0);
        ElapsedRealtimeSource elapsedClock = ElapsedRealtimeSource.INSTANCE;
        this.file = eventsFile;
        this.wallClock = wallClock;
        this.elapsedClock = elapsedClock;
    }

    static {
        String[] eventKeys = {"schema_version", "sequence", "wall_timestamp", "elapsed_realtime_ms", "type", "code", "success"};
        EVENT_KEYS = SetsKt.setOf(eventKeys);
        String[] agentStates = {"STOPPED", "CONNECTING", "REGISTERING", "ONLINE", "BACKOFF", "ERROR", "INVALID_TOKEN", "UNSUPPORTED_VERSION", "AGENT_UPDATE_REQUIRED", "ENVIRONMENT_MISMATCH", "CONTROL_POLICY_UNAVAILABLE", "INTERNAL_ERROR"};
        AGENT_STATES = SetsKt.setOf(agentStates);
        lock = new Object();
    }

    public final LoadedEvents loadEvents() {
        // A missing file is a normal first run: an empty list whose next sequence is 1.
        if (!this.file.exists()) {
            ArrayList emptyEvents = new ArrayList();
            return new LoadedEvents(emptyEvents, 1L);
        }
        try {
            // Anything over 65536 bytes or 128 entries counts as corrupt, matching the limits that
            // record enforces.
            if (this.file.length() > 65536) throw new IllegalArgumentException("Failed requirement.");
            String text = FileText.read(this.file, Charsets.UTF_8);
            JSONArray array = new JSONArray(text);
            if (array.length() > 128) throw new IllegalArgumentException("Failed requirement.");
            ArrayList events = new ArrayList();
            int length = array.length();
            Object lastEntry = null;
            long baseSequence = 0;
            long lastSequence = 0;
            for (int i = 0; i < length; i++) {
                JSONObject eventJson = array.getJSONObject(i);
                Iterator<String> it = eventJson.keys();
                it.getClass();
                // Every key must be known; an extra key such as "note" fails the whole load.
                for (Iterator keys = SequencesKt.asSequence(it).iterator(); keys.hasNext(); ) {
                    String key = (String) keys.next();
                    if (!EVENT_KEYS.contains(key)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
                if (eventJson.getInt("schema_version") != 1) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                long sequenceNumber = eventJson.getLong("sequence");
                // Sequences must rise strictly from above 0. For example, 1, 2, 5 load, while 3, 3
                // or a first entry of 0 fail.
                if (sequenceNumber > lastSequence) {
                    // optString returns "" for an absent code, and a blank code becomes null.
                    String code = eventJson.optString("code");
                    code.getClass();
                    if (Strings.isBlank(code)) code = null;
                    if (code != null && !AGENT_STATES.contains(code)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    String wallTimestamp = eventJson.getString("wall_timestamp");
                    wallTimestamp.getClass();
                    long elapsedMilliseconds = eventJson.getLong("elapsed_realtime_ms");
                    String typeName = eventJson.getString("type");
                    typeName.getClass();
                    DiagnosticEventType type = DiagnosticEventType.valueOf(typeName);
                    Boolean success = null;
                    // An absent or JSON-null success becomes null instead of failing.
                    if (eventJson.has("success") && !eventJson.isNull("success")) {
                        success = eventJson.getBoolean("success");
                    }
                    events.add(new DiagnosticEvent(sequenceNumber, wallTimestamp, elapsedMilliseconds, type, code, success));
                    lastSequence = sequenceNumber;
                } else {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            if (!events.isEmpty()) {
                lastEntry = events.get(events.size() - 1);
            }
            DiagnosticEvent lastEvent = (DiagnosticEvent) lastEntry;
            if (lastEvent != null) {
                // The next sequence continues from the last event: a last sequence of 7 gives 8,
                // and an empty array gives 1.
                baseSequence = lastEvent.sequence;
            }
            return new LoadedEvents(events, baseSequence + 1);
        } catch (Exception ignored) {
            // Any parse, validation or read failure lands here. The file is overwritten with one
            // CORRUPTION_RESET event at sequence 1, and 2 is returned as the next sequence.
            DiagnosticEvent diagnosticEvent = new DiagnosticEvent(1L, (String) this.wallClock.invoke(), ((Number) this.elapsedClock.invoke()).longValue(), DiagnosticEventType.CORRUPTION_RESET, null, null);
            saveEvents(CollectionsKt.listOf(diagnosticEvent));
            ArrayList events = CollectionsKt.arrayListOf(new DiagnosticEvent[]{diagnosticEvent});
            return new LoadedEvents(events, 2L);
        }
    }

    public final void saveEvents(List events) {
        File file = this.file;
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // The temporary file sits beside the target, so renameTo stays within one directory.
        File tempFile = new File(file.getParentFile(), file.getName() + ".tmp");
        FileText.write(tempFile, toJsonArray(events));
        if (tempFile.renameTo(file)) return;
        // If the rename fails, the content is copied over the target and the temporary file is
        // removed.
        FileText.write(file, FileText.read(tempFile, Charsets.UTF_8));
        tempFile.delete();
    }

    /**
     * 追加一条诊断事件；mask 的第 2、3 位表示 code、success 取默认值 null。
     * 最多保留 128 条且序列化后不超过 65536 字节，超出时丢弃最早的事件。
     */
    public static void record(DiagnosticsStore store, DiagnosticEventType type, String code, Boolean success, int mask) {
        if ((mask & 2) != 0) {
            code = null;
        }
        if ((mask & 4) != 0) {
            success = null;
        }
        store.getClass();
        type.getClass();
        synchronized (lock) {
            LoadedEvents loaded = store.loadEvents();
            // Unknown codes are dropped rather than rejected: "ONLINE" is kept, while "TIMEOUT"
            // becomes null and is written without a code.
            String knownCode = code != null && AGENT_STATES.contains(code) ? code : null;
            loaded.events.add(new DiagnosticEvent(loaded.nextSequence, (String) store.wallClock.invoke(), ((Number) store.elapsedClock.invoke()).longValue(), type, knownCode, success));
            ArrayList events = loaded.events;
            // The count limit is applied first. The byte loop below then re-serializes after each
            // removal, dropping the oldest events until the JSON is at most 65536 UTF-8 bytes.
            while (events.size() > 128) {
                events.remove(0);
            }
            while (!events.isEmpty()) {
                byte[] bytes = toJsonArray(events).getBytes(Charsets.UTF_8);
                bytes.getClass();
                if (bytes.length <= 65536) {
                    break;
                }
                events.remove(0);
            }
            store.saveEvents(events);
        }
    }

    /**
     * Serializes each event through toJson, so the key set and the omitted nulls match what
     * loadEvents expects.
     */
    public static String toJsonArray(List list) {
        JSONArray array = new JSONArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            array.put(new JSONObject(((DiagnosticEvent) it.next()).toJson()));
        }
        String json = array.toString();
        json.getClass();
        return json;
    }
}
