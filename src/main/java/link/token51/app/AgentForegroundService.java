package link.token51.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.lifecycle.RoleAdapter;

import app.agent.AgentRunState;
import app.agent.AgentStateStore;
import app.agent.AgentStatusParser;
import app.agent.AppSessionStore;
import app.agent.BuildEnvironment;
import app.agent.DiagnosticEventType;
import app.agent.DiagnosticsStore;
import app.agent.EnvironmentSupplier;
import app.agent.NetworkMonitor;
import app.agent.PowerLock;
import app.agent.PowerLockState;
import app.agent.PowerLocks;
import app.agent.RuntimeController;
import app.agent.ServiceBinder;
import app.agent.ServiceEffects;
import app.agent.StopServiceCallback;
import app.agent.StringHolder;
import app.core.Wrapper;
import app.webview.HostHandler;

import encoding.NotificationFactory;

import java.util.Locale;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import transport.StatusPoll;

/**
 * Runs the native agent core through a RuntimeController. START, and a sticky restart while the
 * saved state still asks for a run, put the service in the foreground with the status
 * notification (id 100) and start the runtime; STOP ends the runtime and the service.
 */
public final class AgentForegroundService extends Service implements StopServiceCallback {
    /**
     * Main looper, so the status poll and the notification updates run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The status poll, posted every 1000 ms while the runtime has work.
     */
    public final StatusPoll statusPoll = new StatusPoll(this);
    public final ServiceBinder binder = new ServiceBinder(this);
    public RuntimeController coordinator;
    public AppSessionStore secureSessionStore;
    public BuildEnvironment environment;
    public AgentStateStore stateStore;
    public DiagnosticsStore diagnosticStore;
    /**
     * first: this service as stop callback; second: the latest start id, which a stop ends.
     */
    public Pair startIdGate;
    public NetworkMonitor networkMonitor;
    /**
     * True while the notification shown is a terminal error notice rather than the ongoing status.
     */
    public boolean showingErrorNotice;
    /**
     * The diagnostics' memory: the last core state recorded, the last error code recorded and
     * whether the online runtime was last seen stale.
     */
    public String lastCoreState;
    public final StringHolder lastErrorCode = new StringHolder();
    public boolean lastSeenStale;

    @Override
    public void onCreate() {
        super.onCreate();
        this.stateStore = new AgentStateStore(this);
        this.secureSessionStore = new AppSessionStore(this);
        this.environment = (BuildEnvironment) new EnvironmentSupplier(1).invoke();
        this.diagnosticStore = new DiagnosticsStore(this);
        // No start id before the first start command.
        this.startIdGate = new Pair(this, null);
        DiagnosticsStore.record(this.diagnosticStore, DiagnosticEventType.SERVICE_CREATE, null, null, 6);
        // A wake lock that cannot be created is kept as a lock whose acquire fails the launch.
        PowerLock cpuLock;
        try {
            PowerManager.WakeLock wakeLock = getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "agent:runtime");
            // Not reference counted: one release frees the lock however many times it was
            // acquired.
            wakeLock.setReferenceCounted(false);
            cpuLock = new Wrapper(5, wakeLock);
        } catch (RuntimeException e) {
            cpuLock = new Wrapper(6, e);
        }
        // The Wi-Fi lock is also not reference counted, so releaseBoth frees it with one call.
        WifiManager.WifiLock wifiLock = getApplicationContext().getSystemService(WifiManager.class).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "agent:runtime");
        wifiLock.setReferenceCounted(false);
        this.coordinator = new RuntimeController(new RoleAdapter(this.stateStore), new PowerLocks(cpuLock, new RoleAdapter(6, wifiLock)), new HostHandler(25, this), new RoleAdapter(5, this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command replaces the gate, so a stop passes stopSelf the newest id;
        // stopSelf(int) ends the service only when that id is still the latest.
        this.startIdGate = new Pair(this, startId);
        // A null intent is the system's sticky restart.
        String action = intent != null ? intent.getAction() : null;
        if ("link.token51.app.action.STOP".equals(action)) {
            DiagnosticsStore.record(this.diagnosticStore, DiagnosticEventType.STOP, null, null, 6);
            stopRuntime();
            // Not sticky, so the system does not restart a service that was told to stop.
            return START_NOT_STICKY;
        }
        if (intent == null) {
            // Restarted by the system after its process ended.
            DiagnosticsStore.record(this.diagnosticStore, DiagnosticEventType.STICKY, null, null, 6);
            AgentRunState saved = this.stateStore.loadStatus();
            // A restart is refused when no run was requested, or when a non-blank terminal error
            // code is saved.
            if (!saved.runRequested || (saved.terminalErrorCode != null && !saved.terminalErrorCode.trim().isEmpty())) {
                return reject(startId);
            }
        } else if ("link.token51.app.action.START".equals(action)) {
            DiagnosticsStore.record(this.diagnosticStore, DiagnosticEventType.START, null, null, 6);
        } else {
            return reject(startId);
        }
        try {
            // Foreground comes before the runtime starts. A runtime already at work shows its
            // current status; otherwise the notification says STARTING.
            startForeground(100, NotificationFactory.build(getLocalizedContext(), AgentStatusParser.parse(buildStatusJson(this.coordinator.hasPendingWork() ? this.coordinator.statusJson : "{\"state\":\"STARTING\"}")), true));
        } catch (RuntimeException e) {
            // For example a restart from the background that the system no longer allows.
            return reject(startId);
        }
        // The ongoing status replaces any terminal error notice.
        this.showingErrorNotice = false;
        this.coordinator.tryStart();
        // Sticky, so the system restarts the service with a null intent after its process ends.
        return START_STICKY;
    }

    /**
     * Refuses a start. A runtime already at work keeps the service and its sticky restart; without
     * one the service stops.
     */
    private int reject(int startId) {
        DiagnosticsStore.record(this.diagnosticStore, DiagnosticEventType.REJECT, null, null, 6);
        if (this.coordinator.hasPendingWork()) {
            return START_STICKY;
        }
        // Stops only if no newer start command has arrived since this one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void stopRuntime() {
        RuntimeController controller = this.coordinator;
        ServiceEffects effects = new ServiceEffects(3, null, null);
        Pair detached;
        // Only the detach runs under the controller's lock; completeStop runs outside it.
        synchronized (controller.lock) {
            detached = controller.detachSession(effects);
        }
        controller.completeStop(detached);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onDestroy() {
        DiagnosticsStore.record(this.diagnosticStore, DiagnosticEventType.SERVICE_DESTROY, null, null, 6);
        // Stopped without STOP (stopService): a runtime still at work is ended here.
        if (this.coordinator.hasPendingWork()) {
            stopRuntime();
        }
        // Clears a queued poll, so none runs after the service is gone.
        this.handler.removeCallbacks(this.statusPoll);
        releaseNetwork();
        super.onDestroy();
    }

    @Override
    public void stop(Integer startId) {
        stopSelf(startId);
    }

    /**
     * Unregisters the network monitor, if one is registered.
     */
    public final void releaseNetwork() {
        NetworkMonitor monitor = this.networkMonitor;
        if (monitor == null) {
            return;
        }
        // Cleared before close, so a second call finds no monitor and returns.
        this.networkMonitor = null;
        monitor.close();
        DiagnosticsStore.record(this.diagnosticStore, DiagnosticEventType.NETWORK_UNREGISTERED, null, null, 6);
    }

    /**
     * Releases both power locks, records whether they are free, and forgets the diagnostics'
     * memory so the next runtime's first state is recorded again.
     */
    public final void resetLockState() {
        // A failed release is ignored; the lock state is still read and recorded, and the memory
        // is still reset.
        try {
            this.coordinator.powerLocks.releaseBoth();
        } catch (RuntimeException ignored) {
        }
        PowerLockState locks = this.coordinator.snapshotLocks();
        // True only when both the CPU and the Wi-Fi lock are free.
        DiagnosticsStore.record(this.diagnosticStore, DiagnosticEventType.LOCK_RELEASED, null, !locks.cpuHeld && !locks.wifiHeld, 2);
        this.lastCoreState = null;
        this.lastErrorCode.value = null;
        this.lastSeenStale = false;
    }

    /**
     * The status given to the host and the notification: the core's JSON object, or an internal
     * error when it is unreadable or its state is not one the app knows.
     */
    public final String buildStatusJson(String coreJson) {
        try {
            // optString gives "" for a missing state, and "" is then an unknown state, so that
            // also becomes the internal error.
            if (AgentStatusParser.stateNames.contains(new JSONObject(coreJson).optString("state"))) {
                return coreJson;
            }
        } catch (JSONException unreadable) {
        }
        return "{\"state\":\"ERROR\",\"last_error_code\":\"INTERNAL_ERROR\"}";
    }

    /**
     * This service in the language of locale_preference ("system" keeps the device's).
     */
    public final Context getLocalizedContext() {
        String preference = this.stateStore.getLocalePreference();
        // Any other value is a language tag for Locale.forLanguageTag, such as "de".
        if (preference.equals("system")) {
            return this;
        }
        // A copy, so the service's own configuration stays unchanged.
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(preference));
        return createConfigurationContext(configuration);
    }
}
