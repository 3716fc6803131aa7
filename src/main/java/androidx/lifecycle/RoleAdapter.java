/*
 * Wraps one object per instance and, by the kind fixed at construction, acts in one role over it:
 * camera zoom and dynamic range data, a barcode result, a Wi-Fi lock, a binder request,
 * event-store cleanup, a gzip JSON upload, the agent foreground service's status, error and
 * network handling, and a Flutter text input plugin. Most methods cast the shared value field to
 * the type their role needs, so calling one on an adapter of another kind fails with a
 * ClassCastException. Only get and toString branch on kind; every other method trusts the caller
 * to pick a matching instance. The agent-service methods read Kotlin lateinit fields on the
 * service and fail with an uninitialized-property exception when one was never set.
 */
package androidx.lifecycle;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.autofill.AutofillValue;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;

import app.agent.ActionDispatcher;
import app.agent.AgentRunState;
import app.agent.AgentStateStore;
import app.agent.AgentStatus;
import app.agent.AgentStatusParser;
import app.agent.AppSessionStore;
import app.agent.DiagnosticEventType;
import app.agent.DiagnosticsStore;
import app.agent.NetworkMonitor;
import app.agent.PowerLock;
import app.agent.PowerLockState;
import app.agent.RuntimeController;
import app.agent.RuntimeSession;
import app.agent.ServiceEffects;
import app.agent.StopServiceCallback;
import app.agent.StringHolder;
import app.agent.StringLengthComparator;

import async.AsyncTransform;
import async.CombinedFuture;
import async.FutureUtils;
import async.ResultListener;

import autofill.AutofillSpec;

import backend.BackendResponse;
import backend.TransportBackend;

import binder.ParcelCodec;
import binder.ProxyBase;

import bridge.ClientCall;

import camera.CameraInfoWrapper;
import camera.DeviceHandler;
import camera.DeviceWrapper;
import camera.DeviceWrapper28;
import camera.SessionHandler;
import camera.SessionWrapper28;

import checks.Preconditions;

import clock.WallClock;

import kotlin.collections.CollectionsKt;

import concurrent.CompletionHandle;
import concurrent.FutureResolver;

import deferred.PendingTask;

import dynamicrange.DynamicRangeDefaults;
import dynamicrange.ProfilesWrapper;

import com.google.firebase.encoders.EncodingException;

import encoding.BarcodeData;
import encoding.BarcodeSource;
import encoding.LogUtil;
import encoding.NotificationFactory;
import encoding.ScanConfig;
import encoding.ScanOptions;
import app.encoding.ScanType;

import app.store.EventDatabase;
import eventstore.SchemaManager;
import eventstore.StoreConfig;

import kotlin.jvm.functions.Function1;

import futures.PendingResult;

import guard.GuardedWork;

import hooks.ResetHook;

import app.provider.Source;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonEncoderConfig;
import json.JsonWriterContext;

import link.token51.app.AgentForegroundService;

import options.OptionsBuilder;

import org.json.JSONObject;

import payload.BatchedRequest;
import payload.LogResponse;

import platform.Features;

import quirks.QuirkLookup;

import remote.RemoteApi;
import remote.RemoteClient;
import remote.RemoteRequest;
import remote.ResultBinder;
import remote.ServiceProxy;

import result.ScanRequest;

import kotlin.jvm.internal.Intrinsics;

import session.Messages;
import session.SessionRegistry;
import session.SyncedSession;
import session.ZoomSource;

import kotlin.Pair;
import support.ValueSlot;

import tasks.EncoderHolder;
import tasks.TaskSource;

import text.Strings;
import kotlin.text.StringsKt;

import textinput.EditState;
import textinput.InputConfiguration;

import timing.UptimeClock;

import transport.BackendRequest;
import transport.StatusPoll;

/**
 * Merged small classes: it holds one value and acts in the role its kind picks, e.g. kind 5 the
 * agent service's notice and network hooks, 6 the Wi-Fi lock, 7 the agent's terminal error report,
 * 11 a decoded barcode, 15 a context source, 23 dynamic range profiles, 0 the engine's text input
 * handler, the upload backend or the event store's cleanup, as the value it is given.
 */
public final class RoleAdapter implements AsyncTransform, FutureResolver, ClientCall, PowerLock, BarcodeSource, Source, ResetHook,
        ZoomSource, ResultListener, GuardedWork, textinput.TextInputHandler {
    /**
     * Chosen by the constructor and never changed; get and toString switch on it, while the other
     * methods assume the caller matched it to the value's type.
     */
    public final int kind;
    /**
     * Public and mutable; each method casts it to its own role's type, so it must hold the object
     * that matches kind before any method runs.
     */
    public Object value;

    /**
     * Kinds 28 and 29 fill value from the device quirk lookup, which may return null when the
     * quirk is absent. Every other kind leaves value null until a caller assigns it.
     */
    public RoleAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                this.value = (SmallDisplaySizeQuirk) QuirkLookup.device.get(SmallDisplaySizeQuirk.class);
                return;
            case 29:
                this.value = (ExtraSupportedSurfaceCombinationsQuirk) QuirkLookup.device.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            default:
                return;
        }
    }

    /**
     * Each run of consecutive ISO control characters becomes one space and all other characters
     * pass through, e.g. "a\r\n\tb" gives "a b" and "\nx" gives " x". The result is never longer
     * than the input; a null argument throws at text.length().
     */
    public static String collapseControlChars(String text) {
        StringBuilder stringBuilder = new StringBuilder(text.length());
        boolean prevCollapsed = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isISOControl(c)) {
                if (!prevCollapsed) {
                    stringBuilder.append(' ');
                }
                prevCollapsed = true;
            } else {
                stringBuilder.append(c);
                prevCollapsed = false;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * On API 33 and above, returns a kind-23 adapter around the camera's dynamic range profiles
     * when the characteristic is present. In every other case it returns the shared
     * DynamicRangeDefaults.standard instance, so the result is never null.
     */
    public static RoleAdapter fromCharacteristics(CameraInfoWrapper cameraCharacteristics) {
        RoleAdapter dynamicRangesCompat = null;
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                Preconditions.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", Build.VERSION.SDK_INT >= 33);
                dynamicRangesCompat = new RoleAdapter(23, new ProfilesWrapper(dynamicRangeProfiles));
            }
        }
        if (dynamicRangesCompat == null) {
            dynamicRangesCompat = DynamicRangeDefaults.standard;
        }
        return dynamicRangesCompat;
    }

    /**
     * Accepts the characters on a phone keypad: '0' to '9', '#' and '*'. For example '7' and '#'
     * pass, while '+' and 'a' do not.
     */
    public static boolean isDialPadChar(int codePoint) {
        return ('0' <= codePoint && codePoint <= '9') || codePoint == '#' || codePoint == '*';
    }

    /**
     * Kind 7 only. Builds a message with every known secret removed, capped at 256 characters,
     * then saves it with the code to the state store and returns effect 17. The fixed fallback
     * text is kept when the stripped message trims to nothing or when any RuntimeException occurs
     * while sanitizing.
     */
    public ServiceEffects reportError(String code, String message, Collection knownSecrets) {
        // Computed before the try block so the flag stays correct even when sanitizing throws.
        boolean unsupportedVersion = code.equals("UNSUPPORTED_VERSION");
        String redactedMessage = "Agent stopped with a permanent error";
        try {
            // The message is collapsed first, so a secret containing a newline would no longer
            // match it; the collapsed secret variants built below cover that case.
            String sanitized = collapseControlChars(message);
            ArrayList secretVariants = new ArrayList<>();
            Iterator it = knownSecrets.iterator();
            while (it.hasNext()) {
                // Each secret adds two forms, raw and control-collapsed. For a secret "a\nb", the
                // forms are "a\nb" and "a b", and the second one matches the collapsed message.
                String[] variants = new String[2];
                variants[1] = collapseControlChars(variants[0] = (String) it.next());
                secretVariants.addAll(CollectionsKt.listOf(variants));
            }
            ArrayList nonBlankSecrets = new ArrayList<>();
            int size = secretVariants.size();
            int index = 0;
            // Blank forms are dropped; a secret made only of spaces would otherwise strip every
            // space from the message.
            while (index < size) {
                Object next = secretVariants.get(index);
                index++;
                if (!Strings.isBlank((String) next)) {
                    nonBlankSecrets.add(next);
                }
            }
            // The set removes duplicate forms, such as a secret with no control characters whose
            // two forms are equal.
            Collection distinctSecrets = CollectionsKt.toSet(nonBlankSecrets);
            StringLengthComparator comparator = new StringLengthComparator();
            Iterable orderedSecrets;
            // Zero or one secret needs no ordering; larger sets are sorted with
            // StringLengthComparator before stripping.
            if (distinctSecrets.size() <= 1) {
                orderedSecrets = CollectionsKt.toList(distinctSecrets);
            } else {
                Object[] secretArray = distinctSecrets.toArray(new Object[0]);
                if (secretArray.length > 1) {
                    Arrays.sort(secretArray, comparator);
                }
                orderedSecrets = Arrays.asList(secretArray);
            }
            // Strip every known secret until the message stops getting shorter.
            int previousLength;
            // One removal can join the surrounding text into a new match. With secret "ab" and
            // message "aabb", the first pass leaves "ab" and the second pass leaves "". The loop
            // always ends, because each extra pass needs the length to strictly shrink.
            do {
                previousLength = sanitized.length();
                for (String secret : (Iterable<String>) orderedSecrets) {
                    sanitized = StringsKt.replace(sanitized, secret, "", false);
                }
            } while (sanitized.length() < previousLength);
            // Surrounding whitespace left behind by the removals is trimmed before the empty check
            // and the 256-character cap.
            String trimmed = StringsKt.trim(sanitized).toString();
            if (trimmed.length() != 0) {
                redactedMessage = StringsKt.take(trimmed, 256);
            }
        } catch (RuntimeException ignored) {
        }
        // Only UNSUPPORTED_VERSION carries a fixed version string; every other code stores an
        // empty one.
        String version = code.equals("UNSUPPORTED_VERSION") ? "1.0.17" : "";
        AgentRunState agentRunState = new AgentRunState(redactedMessage, code, version, unsupportedVersion);
        ((AgentStateStore) this.value).saveStatus(agentRunState);
        // Runs even when sanitizing failed; the returned effect carries the same redacted text
        // that was just saved.
        return new ServiceEffects(17, code, redactedMessage);
    }

    @Override
    public void accept(Object client, Object taskSource) {
        RemoteClient remoteClient = (RemoteClient) client;
        TaskSource source = (TaskSource) taskSource;
        ResultBinder resultBinder = new ResultBinder(source, 0);
        ProxyBase proxy = (ServiceProxy) remoteClient.getService();
        RemoteRequest request = (RemoteRequest) this.value;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        parcel.writeStrongBinder(resultBinder);
        ParcelCodec.writeParcelable(parcel, request);
        proxy.transact(parcel, 1);
    }

    @Override
    public PendingResult apply(Object input) {
        return FutureUtils.immediate(((Function1) this.value).invoke(input));
    }

    @Override
    public Object execute() {
        EventDatabase eventStore = (EventDatabase) this.value;
        long cutoff = eventStore.clock.now() - eventStore.config.retentionMs;
        SQLiteDatabase writableDatabase = eventStore.getDatabase();
        writableDatabase.beginTransaction();
        try {
            int deleted = writableDatabase.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
            // Marked successful only after the delete returns; if delete throws, endTransaction in
            // the finally block rolls the deletion back.
            writableDatabase.setTransactionSuccessful();
            return Integer.valueOf(deleted);
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public void onCaptureResult(TotalCaptureResult totalCaptureResult) {
    }

    @Override
    public void handleVoid(Object result) {
        Void ignored = (Void) result;
    }

    @Override
    public float getMaxDigitalZoom() {
        Float maxZoom = (Float) ((CameraInfoWrapper) this.value).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom != null && maxZoom.floatValue() >= 1.0f) {
            return maxZoom.floatValue();
        }
        return 1.0f;
    }

    @Override
    public Rect getBoundingRect() {
        Point[] points = ((BarcodeData) this.value).points;
        if (points == null) {
            return null;
        }
        // "right" and "bottom" hold the largest x and y. For points (1,5) and (4,2) the result is
        // Rect(1,2,4,5). An empty array yields Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
        int right = Integer.MIN_VALUE;
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (int index = 0; index < points.length; index++) {
            Point point = points[index];
            int x = point.x;
            int y = point.y;
            left = Math.min(left, x);
            right = Math.max(right, x);
            top = Math.min(top, y);
            bottom = Math.max(bottom, y);
        }
        return new Rect(left, top, right, bottom);
    }

    @Override
    public String getText() {
        return ((BarcodeData) this.value).text;
    }

    @Override
    public Object setFutureValue(CompletionHandle completer) {
        CombinedFuture combinedFuture = (CombinedFuture) this.value;
        Preconditions.checkState("The result can only set once!", combinedFuture.completer == null);
        combinedFuture.completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public Object get() {
        // Kind 15 returns its stored value. Every other kind builds a new EventDatabase on each call,
        // using the schema manager held in the slot.
        switch (this.kind) {
            case 15:
                return this.value;
            default:
                WallClock wallClock = new WallClock(10);
                UptimeClock uptimeClock = new UptimeClock(10);
                // The schema manager comes from the Source held in value, so that source must
                // itself yield a SchemaManager; a kind-15 adapter holding one works for this.
                SchemaManager schemaManager = (SchemaManager) ((Source) this.value).get();
                // Every store built here uses the default config and fresh wall and uptime clocks
                // created with the argument 10.
                StoreConfig storeConfig = StoreConfig.DEFAULT;
                return new EventDatabase(wallClock, uptimeClock, storeConfig, schemaManager);
        }
    }

    @Override
    public int getFormat() {
        return ((BarcodeData) this.value).format;
    }

    @Override
    public int getPriority() {
        return ((BarcodeData) this.value).priority;
    }

    @Override
    public Point[] getPoints() {
        return ((BarcodeData) this.value).points;
    }

    @Override
    public boolean isHeld() {
        return ((WifiManager.WifiLock) this.value).isHeld();
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void setListener(OptionsBuilder optionsBuilder) {
    }

    @Override
    public void acquire() {
        ((WifiManager.WifiLock) this.value).acquire();
    }

    /**
     * Kind 0 with a TransportBackend value. POSTs the batched request as gzip-compressed JSON.
     * Redirects 301, 302 and 307 come back with their Location URL for the caller to follow; a 200
     * comes back with the server's wait time parsed from the body; other statuses come back with a
     * zero wait. Connection failures map to 500 and failures while writing the body map to 400.
     */
    public BackendResponse sendRequest(BackendRequest request) throws IOException {
        TransportBackend transportBackend = (TransportBackend) this.value;
        URL url = (URL) request.url;
        String tag = "CctTransportBackend";
        LogUtil.d("CctTransportBackend", "Making request to: %s", url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend instance.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(transportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so the caller receives the Location header and
        // chooses where to resend.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is only added when the request carries a key.
        String apiKey = (String) request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of this block writes the gzip trailer, so the body is
        // complete before the response code is read below.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            EncoderHolder encoderHolder = transportBackend.encoder;
            BatchedRequest batchedRequest = (BatchedRequest) request.payload;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            JsonEncoderConfig encoderConfig = (JsonEncoderConfig) encoderHolder.config;
            JsonWriterContext writerContext = new JsonWriterContext(bufferedWriter, encoderConfig.objectEncoders,
                    encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNulls);
            writerContext.add(batchedRequest);
            writerContext.finish();
            // The buffered writer wraps the gzip stream but is not one of the closed resources, so
            // without this flush the JSON held in its buffer would be lost.
            writerContext.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            Log.e("TransportRuntime." + tag, "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.e("TransportRuntime." + tag, "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        // Reading the status can still throw an IOException, and that exception reaches the
        // caller, as the method declares.
        int responseCode = httpURLConnection.getResponseCode();
        Log.i("TransportRuntime." + tag, Messages.withNumber("Status Code: ", responseCode));
        Log.i("TransportRuntime." + tag, "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
        Log.i("TransportRuntime." + tag, "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
        // Any status other than these three redirects and 200, such as 404 or 503, returns that
        // code with no URL and a zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode == 200) {
                // The body is unzipped only when the response declares gzip encoding; otherwise
                // the raw stream is parsed.
                try (InputStream inputStream = httpURLConnection.getInputStream();
                     InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                             ? new GZIPInputStream(inputStream) : inputStream) {
                    long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
                    return new BackendResponse(responseCode, null, waitMillis);
                }
            }
            return new BackendResponse(responseCode, null, 0L);
        }
        // If the redirect has no Location header, the URL constructor throws a
        // MalformedURLException to the caller.
        return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    @Override
    public void release() {
        ((WifiManager.WifiLock) this.value).release();
    }

    /**
     * Kind 5. When the service's start-id gate has recorded a start id, passes that id to the
     * gate's stop callback; when none is recorded, nothing happens. An unset gate fails with the
     * Kotlin uninitialized-property exception.
     */
    public void releaseIdGate() {
        Pair startIdGate = ((AgentForegroundService) this.value).startIdGate;
        if (startIdGate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startIdGate");
            throw null;
        }
        Integer startId = (Integer) startIdGate.getSecond();
        if (startId != null) {
            ((StopServiceCallback) startIdGate.getFirst()).stop(startId);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        SyncedSession syncedSession = (SyncedSession) this.value;
        synchronized (syncedSession.lock) {
            List<PendingTask> list = syncedSession.pendingTasks;
            if (list != null) {
                Iterator<PendingTask> it = list.iterator();
                while (it.hasNext()) {
                    it.next().cancel();
                }
                // Setting the list to null makes a later call skip cancellation, though the closer
                // and registry steps still run again.
                syncedSession.pendingTasks = null;
            }
        }
        syncedSession.closer.finish();
        SessionRegistry sessionRegistry = syncedSession.registry;
        sessionRegistry.onSessionClosed(syncedSession);
        synchronized (sessionRegistry.lock) {
            ((LinkedHashSet) sessionRegistry.entries).remove(syncedSession);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                return "<" + ((String) this.value) + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 5. Records whether both the CPU and Wi-Fi locks are held and releases the current
     * network hook. When a runtime session exists, it then registers a default-network monitor
     * tied to that session's generation. Last, it replaces the queued status poll.
     */
    public void startNetworkMonitor() {
        AgentForegroundService agentForegroundService = (AgentForegroundService) this.value;
        RuntimeController runtimeController = agentForegroundService.coordinator;
        if (runtimeController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            throw null;
        }
        PowerLockState locks = runtimeController.snapshotLocks();
        DiagnosticsStore diagnosticsStore = agentForegroundService.diagnosticStore;
        if (diagnosticsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diagnosticStore");
            throw null;
        }
        DiagnosticsStore.record(diagnosticsStore, DiagnosticEventType.LOCK_ACQUIRED, null, locks.cpuHeld && locks.wifiHeld, 2);
        agentForegroundService.releaseNetwork();
        RuntimeController sessionController = agentForegroundService.coordinator;
        if (sessionController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            throw null;
        }
        Long generation;
        // The generation is read under the controller's lock; with no current session, no monitor
        // is created and only the poll step below runs.
        synchronized (sessionController.lock) {
            RuntimeSession runtimeSession = sessionController.currentSession;
            generation = runtimeSession != null ? runtimeSession.generation : null;
        }
        if (generation != null) {
            long generationValue = generation;
            ConnectivityManager connectivityManager = agentForegroundService.getSystemService(ConnectivityManager.class);
            // Without a ConnectivityManager, registration is skipped silently and no
            // NETWORK_REGISTERED event is recorded.
            if (connectivityManager != null) {
                Handler handler = agentForegroundService.handler;
                NetworkMonitor networkMonitor = new NetworkMonitor(connectivityManager, handler, generationValue, new ActionDispatcher(0, agentForegroundService));
                boolean registered = true;
                // On API 26 and above the callback is delivered on the service handler. If
                // registration throws, the monitor is closed, never stored on the service and
                // never recorded.
                try {
                    connectivityManager.registerDefaultNetworkCallback(networkMonitor.callback, handler);
                } catch (RuntimeException ignored) {
                    networkMonitor.close();
                    networkMonitor.close();
                    registered = false;
                }
                if (registered) {
                    // The monitor is stored only after registration succeeds, so the service never
                    // holds one that was not registered.
                    agentForegroundService.networkMonitor = networkMonitor;
                    DiagnosticsStore networkDiagnostics = agentForegroundService.diagnosticStore;
                    if (networkDiagnostics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("diagnosticStore");
                        throw null;
                    }
                    DiagnosticsStore.record(networkDiagnostics, DiagnosticEventType.NETWORK_REGISTERED, null, null, 6);
                }
            }
        }
        AgentForegroundService service = (AgentForegroundService) this.value;
        Handler serviceHandler = service.handler;
        StatusPoll statusPoll = service.statusPoll;
        // The status poll is removed first so at most one is queued. It is re-posted 1 s out only
        // while the controller reports pending work.
        serviceHandler.removeCallbacks(statusPoll);
        RuntimeController workController = service.coordinator;
        if (workController != null) {
            if (workController.hasPendingWork()) {
                serviceHandler.postDelayed(statusPoll, 1000L);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            throw null;
        }
    }

    /**
     * Switches the text input plugin to a new client. It ends the view's current autofill session,
     * stores the configuration and a type-2 target for the client id, and moves the editing-state
     * listener from the old editable to a new one seeded with the autofill state. It also rebuilds
     * the autofill field map and marks input for a restart.
     */
    public void setClient(int clientId, InputConfiguration configuration) {
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.value;
        View view = plugin.view;
        plugin.notifyViewExited();
        plugin.configuration = configuration;
        plugin.inputTarget = new io.flutter.plugin.editing.InputTarget(2, clientId);
        // The listener comes off the old editable before that editable is replaced, so the old
        // editable no longer reports to the plugin; it is attached to the new one at the end.
        plugin.editable.removeEditingStateListener(plugin);
        AutofillSpec autofillSpec = configuration.autofillSpec;
        plugin.editable = new io.flutter.plugin.editing.ListenableEditingState(autofillSpec != null ? autofillSpec.editState : null, view);
        // Without an autofill spec, the field map is cleared and no values are reported to the
        // platform.
        if (autofillSpec == null) {
            plugin.autofillFields = null;
        } else {
            InputConfiguration[] fields = configuration.fields;
            SparseArray<InputConfiguration> sparseArray = new SparseArray<>();
            plugin.autofillFields = sparseArray;
            // With no field list, only this configuration is registered, keyed by its unique id's
            // hash code.
            if (fields == null) {
                String uniqueId = autofillSpec.uniqueId;
                sparseArray.put(uniqueId.hashCode(), configuration);
            } else {
                for (InputConfiguration field : fields) {
                    AutofillSpec fieldAutofill = field.autofillSpec;
                    // Fields without an autofill spec are skipped. Each registered field also
                    // reports its current text to the AutofillManager under the same hash-code id.
                    if (fieldAutofill != null) {
                        String fieldId = fieldAutofill.uniqueId;
                        plugin.autofillFields.put(fieldId.hashCode(), field);
                        plugin.autofillManager.notifyValueChanged(view, fieldId.hashCode(), AutofillValue.forText(fieldAutofill.editState.text));
                    }
                }
            }
        }
        plugin.restartInputPending = true;
        if (plugin.inputTarget.type == 3) {
            plugin.inputLockedToPlatformView = false;
        }
        // Cleared so no caret rectangle from the previous client is used; updateTransform sets the
        // next one.
        plugin.lastClientRect = null;
        plugin.editable.addEditingStateListener(plugin);
    }

    /**
     * Computes the on-screen box of a width-by-height rectangle under a 4x4 matrix whose indices
     * 12, 13 and 15 hold the x and y translation and the w term. bounds holds min x, max x, min y
     * and max y, starting from the projected origin corner. For translation (10, 5) with w 1, it
     * starts as [10, 10, 5, 5]. The other three corners are then passed to CornerInspector.
     */
    public void updateTransform(double width, double height, double[] transform) {
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.value;
        double[] bounds = new double[4];
        // The matrix counts as affine only when entries 3 and 7 are zero and entry 15 is one.
        boolean isAffine = transform[3] == 0.0d && transform[7] == 0.0d && transform[15] == 1.0d;
        bounds[0] = transform[12] / transform[15];
        bounds[1] = transform[12] / transform[15];
        bounds[2] = transform[13] / transform[15];
        bounds[3] = transform[13] / transform[15];
        io.flutter.plugin.editing.CornerInspector boundsUpdater = new io.flutter.plugin.editing.CornerInspector(isAffine, transform, bounds);
        boundsUpdater.inspect(width, 0.0d);
        boundsUpdater.inspect(width, height);
        boundsUpdater.inspect(0.0d, height);
        // Logical values are scaled by display density. Left and top are truncated and right and
        // bottom are rounded up. With density 2, a min x of 10.3 gives 20 and a max x of 25.1
        // gives 51.
        float density = plugin.view.getContext().getResources().getDisplayMetrics().density;
        plugin.lastClientRect = new Rect((int) (bounds[0] * density), (int) (bounds[2] * density), (int) Math.ceil(bounds[1] * density), (int) Math.ceil(bounds[3] * density));
    }

    /**
     * Applies a new editing state from the engine. Unless a restart is already pending, it asks
     * the input method to restart when the previous state had a non-empty composing region and the
     * new region differs in length or text. For example, composing "hello" followed by composing
     * "hellp" restarts input, while an identical region does not.
     */
    public void updateEditingValue(EditState state) {
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.value;
        View view = plugin.view;
        if (!plugin.restartInputPending) {
            EditState lastState = plugin.lastKnownState;
            if (lastState != null) {
                int start = lastState.composingStart;
                // A negative start, or an end that is not past the start, means there was no
                // composing region, so the restart flag is left as it was.
                if (start >= 0) {
                    int end = lastState.composingEnd;
                    if (end > start) {
                        int length = end - start;
                        // Restart input unless the composing region kept the same text.
                        boolean changed = true;
                        if (length == state.composingEnd - state.composingStart) {
                            changed = false;
                            for (int index = 0; index < length; index++) {
                                // Each state's text is indexed from its own composing start, so
                                // the region may move within the text without counting as changed.
                                if (lastState.text.charAt(index + start) != state.text.charAt(index + state.composingStart)) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                        plugin.restartInputPending = changed;
                    }
                }
            }
        }
        plugin.lastKnownState = state;
        plugin.editable.setEditingState(state);
        // The restart happens after the editable has taken the new state, and the flag is then
        // cleared so the next update starts fresh.
        if (plugin.restartInputPending) {
            plugin.inputMethodManager.restartInput(view);
            plugin.restartInputPending = false;
        }
    }

    /**
     * Kind 5. Cancels the queued status poll, releases the network hook, records cleanup and
     * resets the lock state. An INVALID_TOKEN error also resets stored state. It then posts the
     * error notification and leaves the foreground while keeping that notification. Any throwable,
     * checked or not, is rethrown unchanged through sneakyThrow.
     */
    public void handleTerminalError(String errorCode, String errorMessage) {
        try {
            AgentForegroundService agentForegroundService = (AgentForegroundService) this.value;
            agentForegroundService.handler.removeCallbacks(agentForegroundService.statusPoll);
            agentForegroundService.releaseNetwork();
            DiagnosticsStore diagnosticsStore = agentForegroundService.diagnosticStore;
            if (diagnosticsStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("diagnosticStore");
                throw null;
            }
            DiagnosticsStore.record(diagnosticsStore, DiagnosticEventType.TERMINAL_CLEANUP, errorCode, null, 4);
            agentForegroundService.resetLockState();
            if (errorCode.equals("INVALID_TOKEN")) {
                try {
                    AgentStateStore agentStateStore = agentForegroundService.stateStore;
                    if (agentStateStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateStore");
                        throw null;
                    }
                    AppSessionStore sessionStore = agentForegroundService.secureSessionStore;
                    if (sessionStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secureSessionStore");
                        throw null;
                    }
                    // The reset and the following save share one try block. If either throws,
                    // including a Kotlin uninitialized-property exception, which is a
                    // RuntimeException, the fallback status is saved instead.
                    agentStateStore.applyReset("invalidated", sessionStore);
                    AgentStateStore invalidatedStore = agentForegroundService.stateStore;
                    if (invalidatedStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateStore");
                        throw null;
                    }
                    invalidatedStore.saveStatus(new AgentRunState(false, errorMessage, "INVALID_TOKEN", 9));
                } catch (Exception ignored) {
                    AgentStateStore fallbackStore = agentForegroundService.stateStore;
                    if (fallbackStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateStore");
                        throw null;
                    }
                    fallbackStore.saveStatus(new AgentRunState(false, null, "SECURE_STORAGE_UNAVAILABLE", 11));
                    // Replacing the code makes the notification below report the storage failure
                    // instead of the invalid token.
                    errorCode = "SECURE_STORAGE_UNAVAILABLE";
                }
            }
            agentForegroundService.showingErrorNotice = true;
            Context localizedContext = agentForegroundService.getLocalizedContext();
            // JSONObject.put declares the checked JSONException; the outer catch lets it leave
            // without this method declaring it.
            String statusJson = new JSONObject().put("state", "ERROR").put("last_error_code", errorCode).put("last_error_message", errorMessage).toString();
            AgentStatus status = AgentStatusParser.parse(agentForegroundService.buildStatusJson(statusJson));
            // Notification id 100 is the same one handleStateJson posts, so the error notice
            // replaces the regular status notice. The final false argument differs from the true
            // used there.
            localizedContext.getSystemService(NotificationManager.class).notify(100, NotificationFactory.build(localizedContext, status, false));
            // STOP_FOREGROUND_DETACH leaves the error notification showing after the service
            // leaves the foreground.
            agentForegroundService.stopForeground(Service.STOP_FOREGROUND_DETACH);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 5. Records diagnostics only when the state changes, then reposts the status
     * notification built from the raw JSON and clears the error-notice flag. Input that fails to
     * parse skips every diagnostic but still updates the notification.
     */
    public void handleStateJson(String json) {
        try {
            AgentForegroundService agentForegroundService = (AgentForegroundService) this.value;
            JSONObject object = null;
            try {
                object = new JSONObject(json);
            } catch (Exception ignored) {
            }
            if (object != null) {
                String state = object.optString("state");
                // A missing or blank state is not recorded, and the same state arriving again is
                // not recorded twice.
                if (!Strings.isBlank(state) && !state.equals(agentForegroundService.lastCoreState)) {
                    agentForegroundService.lastCoreState = state;
                    DiagnosticsStore diagnosticsStore = agentForegroundService.diagnosticStore;
                    if (diagnosticsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("diagnosticStore");
                        throw null;
                    }
                    DiagnosticsStore.record(diagnosticsStore, DiagnosticEventType.CORE_STATE, state, null, 4);
                }
                String lastErrorCode = object.optString("last_error_code");
                StringHolder stringHolder = agentForegroundService.lastErrorCode;
                String newErrorCode;
                // An error code is tracked only during BACKOFF or ERROR. For example, BACKOFF with
                // code E1 twice records CONNECT_FAILED once; ONLINE in between clears the stored
                // code, so a later BACKOFF with E1 records it again.
                if (!state.equals("BACKOFF") && !state.equals("ERROR")) {
                    stringHolder.value = null;
                    newErrorCode = null;
                } else {
                    newErrorCode = StringsKt.trim(lastErrorCode).toString();
                    // A blank or unchanged code yields null, so no failure event is written.
                    if (newErrorCode.length() != 0 && !newErrorCode.equals(stringHolder.value)) {
                        stringHolder.value = newErrorCode;
                    } else {
                        newErrorCode = null;
                    }
                }
                if (newErrorCode != null) {
                    DiagnosticsStore failureStore = agentForegroundService.diagnosticStore;
                    if (failureStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("diagnosticStore");
                        throw null;
                    }
                    DiagnosticsStore.record(failureStore, DiagnosticEventType.CONNECT_FAILED, newErrorCode, null, 4);
                }
                // Stale holds only while the state is ONLINE and the presentation state is STALE;
                // only the transitions in and out are recorded.
                boolean stale = state.equals("ONLINE") && Intrinsics.areEqual(object.optString("presentation_state"), "STALE");
                if (stale != agentForegroundService.lastSeenStale) {
                    agentForegroundService.lastSeenStale = stale;
                    DiagnosticsStore staleStore = agentForegroundService.diagnosticStore;
                    if (staleStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("diagnosticStore");
                        throw null;
                    }
                    DiagnosticsStore.record(staleStore, stale ? DiagnosticEventType.STALE_ENTERED : DiagnosticEventType.STALE_CLEARED, null, null, 6);
                }
            }
            agentForegroundService.showingErrorNotice = false;
            Context localizedContext = agentForegroundService.getLocalizedContext();
            AgentStatus status = AgentStatusParser.parse(agentForegroundService.buildStatusJson(json));
            localizedContext.getSystemService(NotificationManager.class).notify(100, NotificationFactory.build(localizedContext, status, true));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a scan request whose registry holds the given options inside a ScanConfig. The thick
     * or thin scan type is chosen by Features.useThick when this is called.
     */
    public ScanRequest buildRequest() {
        SessionRegistry sessionRegistry = new SessionRegistry();
        ScanType scanType = Features.useThick() ? ScanType.TYPE_THICK : ScanType.TYPE_THIN;
        ScanOptions scanOptions = (ScanOptions) this.value;
        sessionRegistry.type = scanType;
        // The slot is created with the arguments 16 and false, and the options are then placed in
        // it.
        ValueSlot valueSlot = new ValueSlot(16, false);
        valueSlot.content = scanOptions;
        sessionRegistry.entries = new ScanConfig(valueSlot);
        return new ScanRequest(sessionRegistry, 0);
    }

    /**
     * Kind 3; the request becomes the value that accept sends over binder.
     */
    public RoleAdapter(RemoteApi remoteApi, RemoteRequest remoteRequest) {
        this.kind = 3;
        this.value = remoteRequest;
    }

    /**
     * Kind 7; reportError saves its status into this store.
     */
    public RoleAdapter(AgentStateStore agentStateStore) {
        this.kind = 7;
        this.value = agentStateStore;
    }

    /**
     * Sets kind and value directly, with no check that they match each other.
     */
    public RoleAdapter(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 20. On API 28 and above, value is a SessionWrapper28; below that, it is a Pair of the
     * session and a SessionHandler around the given handler.
     */
    public RoleAdapter(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.kind = 20;
        if (Build.VERSION.SDK_INT >= 28) {
            this.value = new SessionWrapper28(cameraCaptureSession, null);
        } else {
            this.value = new Pair(cameraCaptureSession, new SessionHandler(handler));
        }
    }

    /**
     * Kind 21. On API 28 and above, a null device throws at construction; below API 28, a null
     * device is passed into the wrapper unchecked.
     */
    public RoleAdapter(CameraDevice cameraDevice, Handler handler) {
        this.kind = 21;
        if (Build.VERSION.SDK_INT >= 28) {
            this.value = new DeviceWrapper28(Objects.requireNonNull(cameraDevice), null);
        } else {
            this.value = new DeviceWrapper(cameraDevice, new DeviceHandler(handler));
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) in any method without a throws
        // clause.
        throw (T) thrown;
    }
}
