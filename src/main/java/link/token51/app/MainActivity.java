/*
 * Hosts the app's UI engine and links it to a background agent service. onCreate wires a host
 * message channel, a scanner plug-in, a web-view instance manager and battery and vendor-settings
 * helpers. The host must call handleInitialize first: it checks a fixed contract, marks the
 * activity initialized and binds the service. After that, status maps are built from the bound
 * service or, failing that, from stored state. The flags started, initialized and serviceBound,
 * the serviceBinding reference, pendingResult and startDeadline are shared by the lifecycle
 * callbacks, bind and unbind, and the start and stop paths. Binding needs both onStart and a
 * successful handleInitialize, which may come in either order.
 */
package link.token51.app;

import oem.OemSettingsLauncher;

import app.core.Wrapper;
import app.scanner.impl.ScannerPlugin;
import app.webview.HostHandler;
import webview.InstanceManager;
import webview.WebViewPlugin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.DeferredAction;

import battery.BatteryOptimizationController;

import app.contract.ContractErrors;

import app.agent.BuildEnvironment;
import app.agent.AgentStateStore;
import app.agent.EnvironmentSupplier;
import app.agent.StatusPresentation;
import app.agent.ServiceBinder;
import app.agent.EnvironmentPreparation;
import app.agent.DisplayMode;
import app.agent.AgentRunState;
import app.agent.ServiceTaskFactory;
import app.agent.PendingBootstrap;
import app.agent.MainActivityServiceConnection;
import app.agent.OemFamily;
import app.agent.RuntimeController;
import app.agent.OemIntentCandidate;
import app.agent.PermissionRequestAction;
import app.agent.AppSessionStore;
import app.agent.PresentationCategory;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

import app.encoding.NearestFinder;

import host.BaseActivity;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import text.Strings;
import kotlin.text.StringsKt;

import channels.Channel;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;

import results.ResultSink;

import kotlin.jvm.functions.Function0;

public final class MainActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS;
    /**
     * Main-looper handler, used only to post and cancel delayedFlushTask.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Lazy configProvider = LazyKt.lazy(new EnvironmentSupplier(1));
    /**
     * Built on first access through getStateStore, so no store exists until a lifecycle method or
     * host call needs one.
     */
    public final Lazy stateStoreProvider = LazyKt.lazy(new ServiceTaskFactory(this, 1));
    public final Lazy sessionStoreProvider = LazyKt.lazy(new ServiceTaskFactory(this, 2));
    public BatteryOptimizationController batteryOptimizationController;
    public OemSettingsLauncher oemSettingsLauncher;
    public ResultSink installCallback;
    /**
     * Read and cleared when request 1001 is answered; only if it was set does the answer change
     * stored state or start the agent.
     */
    public boolean pendingPermissionRequest;
    /**
     * Set once handleInitialize passes the contract check; it gates binding and runIfInitialized.
     */
    public boolean initialized;
    /**
     * True between onStart and onStop; binding and the permission-driven start both require it.
     */
    public boolean started;
    /**
     * Holds the result of the last bindService call; true means unbindService must still be called
     * to release it.
     */
    public boolean serviceBound;
    /**
     * Non-null while a service binder is held, and cleared on every unbind; its service's
     * coordinator tells whether the agent has pending work.
     */
    public ServiceBinder serviceBinding;
    /**
     * A host reply held back while waiting for the service connection; flushPendingResult answers
     * it at most once.
     */
    public PendingBootstrap pendingResult;
    /**
     * Elapsed-realtime millis up to which pollAgentStatus may rebind; 0 means unset.
     */
    public long startDeadline;
    public Channel hostEventSink;
    public Wrapper customTabLauncher;
    public ScannerPlugin scannerPlugin;
    public InstanceManager instanceManager;
    /**
     * Posted with a 5000 ms delay by handleInitialize and removed in flushPendingResult, so an
     * answered reply drops its queued task.
     */
    public final DeferredAction delayedFlushTask = new DeferredAction(5, this);
    /**
     * The same instance is passed to bindService and unbindService, as Android requires the
     * identical connection object to unbind.
     */
    public final MainActivityServiceConnection serviceConnection = new MainActivityServiceConnection(this);

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine configuration: the host channel, its event sink and the plug-ins.
        hostEventSink = new Channel(messenger, "link.token51.app/host", 1);
        hostEventSink.setHandler(new HostHandler(0, this));
        scannerPlugin = new ScannerPlugin();
        scannerPlugin.onAttachedToEngine(this, messenger, platformViews);
        scannerPlugin.onAttachedToActivity(binding);
        instanceManager = WebViewPlugin.register(messenger);
        // These helpers must be created here, because later methods throw an
        // uninitialized-property error when they are null.
        batteryOptimizationController = new BatteryOptimizationController(this);
        oemSettingsLauncher = new OemSettingsLauncher(this);
        customTabLauncher = new Wrapper(8, this);
        // Applies the nearest display mode as soon as the window exists; onResume and focus gain
        // repeat it.
        applyPreferredRefreshMode();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set before binding because bindAgentService checks started.
        started = true;
        // Before handleInitialize succeeds there is nothing to bind; handleInitialize then binds
        // by itself.
        if (initialized) bindAgentService();
    }

    @Override
    public final void onStop() {
        started = false;
        // Answers any held host reply before unbinding, while buildStatusMap can still see the
        // live binding.
        flushPendingResult();
        unbindAgentService();
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyPreferredRefreshMode();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) applyPreferredRefreshMode();
    }

    @Override
    public final void onDestroy() {
        // Same order as onStop: flush the held reply while the binding still exists, then release
        // it.
        flushPendingResult();
        unbindAgentService();
        // Undoes the engine configuration: the plug-ins are detached, and the web-view instance
        // manager is closed and its collection loop removed.
        scannerPlugin.onDetachedFromActivity();
        scannerPlugin.onDetachedFromEngine();
        instanceManager.closed = true;
        instanceManager.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled here.
        if (requestCode != 1001) return;
        boolean wasRequest = pendingPermissionRequest;
        pendingPermissionRequest = false;
        // An empty result array, as on a cancelled request, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // A pending request that was denied saves the same stopped state that stopAgent saves.
        if (wasRequest && !granted) getStateStore().saveStatus(new AgentRunState(false, null, null, 15));
        boolean hasPending = false;
        ServiceBinder binding = serviceBinding;
        if (binding != null) {
            RuntimeController coordinator = binding.service.coordinator;
            if (coordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
                throw null;
            }
            if (coordinator.hasPendingWork()) hasPending = true;
        }
        // Acts only when a request was pending, the agent has no pending work and the activity is
        // started. For example, a grant with no binding yields START and a denial yields
        // SHOW_DENIED; anything else yields IGNORE.
        PermissionRequestAction action = wasRequest && !hasPending && started
                ? (granted ? PermissionRequestAction.START : PermissionRequestAction.SHOW_DENIED)
                : PermissionRequestAction.IGNORE;
        // Ordinal 0 starts the agent and ordinal 3 reports the denial to the host; any other
        // ordinal does nothing.
        int ordinal = action.ordinal();
        if (ordinal == 0) startAgent();
        else if (ordinal == 3) sendStartFailedEvent("NOTIFICATION_PERMISSION_DENIED");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback is cleared before it is answered, so it can answer only once and
        // requestInstallPermission can accept a new request.
        if (requestCode == 1002 && installCallback != null) {
            ResultSink callback = installCallback;
            installCallback = null;
            callback.success(getPackageManager().canRequestPackageInstalls());
        }
    }

    /**
     * Host entry point. The arguments must carry contract version 2, the production environment
     * and the expected config fingerprint, each matched exactly; any mismatch answers
     * HOST_CONTRACT_MISMATCH and leaves the activity uninitialized.
     */
    public final void handleInitialize(Object arguments, ResultSink result) {
        Map args = asMap(arguments);
        boolean validated = Intrinsics.areEqual(args.get("contract_version"), 2)
                && Intrinsics.areEqual(args.get("environment"), "production")
                && Intrinsics.areEqual(args.get("config_fingerprint"), "8ff857b5c7b47ce0");
        if (!validated) {
            result.error("HOST_CONTRACT_MISMATCH", null, null);
            return;
        }

        // Prepares stored environment state against the build config and session store; the
        // result's hasSession and environmentChanged flags are echoed in the status map.
        EnvironmentPreparation prep = getStateStore().ensureEnvironment(getConfig(),
                (AppSessionStore) sessionStoreProvider.getValue(), new ServiceTaskFactory(this, 0));
        initialized = true;
        // Binds before status is read, so serviceBound reflects this attempt.
        bindAgentService();
        AgentRunState status = getStateStore().loadStatus();
        boolean bound = serviceBound;
        boolean connected = serviceBinding != null;
        // Bound but not yet connected: wait briefly for the service before answering.
        if (status.runRequested && Strings.isBlank(status.terminalErrorCode) && bound && !connected) {
            // Any older held reply is answered first, so only one reply is held at a time;
            // delayedFlushTask is posted 5000 ms later for this one.
            flushPendingResult();
            pendingResult = new PendingBootstrap(result, prep);
            mainHandler.postDelayed(delayedFlushTask, 5000L);
        } else {
            // Otherwise answers at once; for example, no requested run, a stored error code, a
            // failed bind or an existing connection all reply immediately.
            result.success(buildStatusMap(prep));
        }
    }

    /**
     * Gate for host calls that need a successful handleInitialize; without one, the same mismatch
     * error is returned and action never runs.
     */
    public final void runIfInitialized(ResultSink result, Function0 action) {
        if (!initialized) {
            result.error("HOST_CONTRACT_MISMATCH", null, null);
            return;
        }
        action.invoke();
    }

    /**
     * agent_running is true only when a binding is held and its coordinator reports pending work.
     * In that case the status JSON comes from the live service; otherwise it comes from
     * getAgentStatusJson.
     */
    public final Map buildStatusMap(EnvironmentPreparation prep) {
        boolean agentRunning = false;
        ServiceBinder binding = serviceBinding;
        if (binding != null) {
            RuntimeController coordinator = binding.service.coordinator;
            if (coordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
                throw null;
            }
            if (coordinator.hasPendingWork()) agentRunning = true;
        }
        String agentStatusJson;
        if (agentRunning) {
            ServiceBinder currentBinding = serviceBinding;
            if (currentBinding != null) {
                AgentForegroundService serviceRef = currentBinding.service;
                RuntimeController coordinator = serviceRef.coordinator;
                if (coordinator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinator");
                    throw null;
                }
                String statusJson;
                // The status field is read under the coordinator's own lock because the service
                // shares it.
                synchronized (coordinator.lock) {
                    statusJson = coordinator.statusJson;
                }
                agentStatusJson = serviceRef.buildStatusJson(statusJson);
            } else {
                agentStatusJson = null;
            }
        } else {
            // Without pending work, getAgentStatusJson still asks a connected service first and
            // falls back to stored state.
            agentStatusJson = getAgentStatusJson();
        }

        AgentStateStore store = getStateStore();
        AgentRunState status = store.loadStatus();
        String localePreference = store.getLocalePreference();
        SharedPreferences prefs = store.prefs;
        String theme = "system";
        String storedTheme = prefs.getString("theme_mode_preference", "system");
        // An unknown or missing stored theme falls back to system.
        if (storedTheme != null && AgentStateStore.ALLOWED_THEMES.contains(storedTheme)) theme = storedTheme;

        String email = prefs.getString("normalized_email", null);
        String notice = prefs.getString("pending_notice_code", null);
        // The notice code is consumed: it is removed once read, so it reaches the host in one
        // status map only.
        if (notice != null) prefs.edit().remove("pending_notice_code").apply();

        // The first three keys repeat the values handleInitialize checks; null values such as a
        // missing email stay as null entries.
        Map map = MapsKt.mapOf(
                new Pair("contract_version", 2),
                new Pair("environment", "production"),
                new Pair("config_fingerprint", "8ff857b5c7b47ce0"),
                new Pair("has_session", prep.hasSession),
                new Pair("online_intent", status.runRequested),
                new Pair("locale_preference", localePreference),
                new Pair("theme_mode_preference", theme),
                new Pair("environment_changed", prep.environmentChanged),
                new Pair("agent_running", agentRunning),
                new Pair("agent_status_json", agentStatusJson),
                new Pair("normalized_email", email),
                new Pair("pending_notice_code", notice)
        );
        return map;
    }

    /**
     * Maps the current mode and all supported display modes to DisplayMode values and asks
     * NearestFinder for a mode id. The window is updated only when that id differs from the
     * preferred one, which avoids needless setAttributes calls; any runtime exception leaves the
     * window unchanged.
     */
    public final void applyPreferredRefreshMode() {
        try {
            // getDisplay exists from API 30; older devices, or a null result, fall back to the
            // window manager's default display.
            Display display = Build.VERSION.SDK_INT >= 30 ? getDisplay() : null;
            if (display == null) {
                WindowManager manager = getWindowManager();
                display = manager.getDefaultDisplay();
            }
            if (display == null) return;
            Display.Mode currentMode = display.getMode();
            if (currentMode == null) return;
            DisplayMode current = new DisplayMode(currentMode.getModeId(), currentMode.getPhysicalWidth(),
                    currentMode.getPhysicalHeight(), currentMode.getRefreshRate());
            Display.Mode[] supported = display.getSupportedModes();
            ArrayList list = new ArrayList(supported.length);
            for (Display.Mode mode : supported) {
                list.add(new DisplayMode(mode.getModeId(), mode.getPhysicalWidth(), mode.getPhysicalHeight(), mode.getRefreshRate()));
            }
            Integer nearest = NearestFinder.findNearestId(current, list);
            // No nearest mode leaves the window untouched.
            if (nearest == null) return;
            int modeId = nearest;
            android.view.Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            if (params.preferredDisplayModeId != modeId) {
                params.preferredDisplayModeId = modeId;
                getWindow().setAttributes(params);
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * An app exempt from battery optimization maps to ALLOWED with both flags false; not exempt,
     * or any runtime error while checking, maps to WARNING with both flags true.
     */
    public final StatusPresentation getBatteryPresentation() {
        try {
            BatteryOptimizationController controller = batteryOptimizationController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("batteryOptimizationController");
                throw null;
            }
            if (controller.isIgnoringBatteryOptimizations()) {
                return new StatusPresentation(PresentationCategory.ALLOWED, false, false);
            }
            return new StatusPresentation(PresentationCategory.WARNING, true, true);
        } catch (RuntimeException e) {
            return new StatusPresentation(PresentationCategory.WARNING, true, true);
        }
    }

    public final BuildEnvironment getConfig() {
        return (BuildEnvironment) configProvider.getValue();
    }

    public final AgentStateStore getStateStore() {
        return (AgentStateStore) stateStoreProvider.getValue();
    }

    /**
     * Returns whether some settings screen opened. One vendor family goes straight to the app
     * details screen. Others try the standard exemption intent, then vendor screens, then app
     * details, then the general battery optimization list.
     */
    public final boolean openBatterySettings() {
        OemFamily vendor = getOemVendor();
        if (vendor == OemFamily.OPPO) {
            OemSettingsLauncher launcher = oemSettingsLauncher;
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("oemSettingsLauncher");
                throw null;
            }
            return launcher.openAppDetails();
        }
        boolean launched = true;
        try {
            BatteryOptimizationController controller = batteryOptimizationController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("batteryOptimizationController");
                throw null;
            }
            // Success here skips all fallbacks.
            startActivity(controller.buildExemptionIntent());
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            OemSettingsLauncher launcher = oemSettingsLauncher;
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("oemSettingsLauncher");
                throw null;
            }
            // Vendor-specific power settings screens, chosen by the family's ordinal.
            int ordinal = vendor.ordinal();
            // Ordinal 1 yields two candidates, ordinals 2 and 3 share one two-entry list, 5 gives
            // two, 6 gives one, and any other ordinal an empty list.
            boolean vendorOk = launcher.launchFirstOf(ordinal != 1
                    ? ordinal != 2 && ordinal != 3
                    ? ordinal != 5
                    ? ordinal != 6 ? EmptyList.INSTANCE
                    : CollectionsKt.listOf(new OemIntentCandidate(12, "com.samsung.android.lool",
                    "com.samsung.android.sm.ui.battery.BatteryActivity", null))
                    : CollectionsKt.listOf(new OemIntentCandidate[]{new OemIntentCandidate(12, "com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", null),
                    new OemIntentCandidate(12, "com.vivo.abe",
                    "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity", null)})
                    : CollectionsKt.listOf(new OemIntentCandidate[]{new OemIntentCandidate(12, "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity", null),
                    new OemIntentCandidate(12, "com.huawei.systemmanager",
                    "com.huawei.systemmanager.power.ui.HwPowerManagerActivity", null)})
                    : CollectionsKt.listOf(new OemIntentCandidate[]{new OemIntentCandidate(4, "com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.HiddenAppsConfigActivity", null, true),
                    new OemIntentCandidate(12, "com.miui.securitycenter", "com.miui.powercenter.PowerSettings", null)}));
            // Short-circuit: app details is opened only when no vendor screen launched.
            if (vendorOk || launcher.openAppDetails()) return true;
            try {
                if (batteryOptimizationController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("batteryOptimizationController");
                    throw null;
                }
                // Last resort; if this also fails, the method returns false.
                Intent intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException ignored) {
                launched = false;
            }
            return launched;
        }
    }

    /**
     * Takes the first supported ABI, trimmed, and accepts only x86_64, armeabi-v7a or arm64-v8a.
     * For example, " arm64-v8a" trims to arm64-v8a and is returned, while x86 or an empty ABI list
     * reports HOST_ARCHITECTURE_UNAVAILABLE and gives null.
     */
    public static String getHostArchitecture() {
        String[] abis = Build.SUPPORTED_ABIS;
        String primaryAbi = abis.length == 0 ? null : abis[0];
        String trimmedAbi = primaryAbi != null ? StringsKt.trim(primaryAbi).toString() : null;
        String abi = trimmedAbi != null ? trimmedAbi : "";
        String result;
        // Each hash case is confirmed with equals, so a different string with the same hash still
        // gives null.
        switch (abi.hashCode()) {
            case -806050265:
                if (abi.equals("x86_64")) result = "x86_64";
                else result = null;
                break;
            case 145444210:
                if (abi.equals("armeabi-v7a")) result = "armeabi-v7a";
                else result = null;
                break;
            case 1431565292:
                if (abi.equals("arm64-v8a")) result = "arm64-v8a";
                else result = null;
                break;
            default:
                result = null;
                break;
        }
        if (result == null) {
            ContractErrors.report("HOST_ARCHITECTURE_UNAVAILABLE");
            return null;
        }
        return result;
    }

    /**
     * Trimmed manufacturer and brand are lower-cased with Locale.ROOT, so device locale rules
     * cannot alter letters. They go into an insertion-ordered set: the manufacturer is checked
     * before the brand, and equal values count once. Null or blank values are skipped, and none at
     * all gives GENERIC.
     */
    public static OemFamily getOemVendor() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        LinkedHashSet<String> tokens = new LinkedHashSet<>();
        String trimmedManufacturer = manufacturer != null ? StringsKt.trim(manufacturer).toString() : null;
        if (trimmedManufacturer != null && trimmedManufacturer.length() != 0) {
            tokens.add(trimmedManufacturer.toLowerCase(Locale.ROOT));
        }
        String trimmedBrand = brand != null ? StringsKt.trim(brand).toString() : null;
        if (trimmedBrand != null && trimmedBrand.length() != 0) {
            tokens.add(trimmedBrand.toLowerCase(Locale.ROOT));
        }
        if (tokens.isEmpty()) return OemFamily.GENERIC;
        // The first recognised token decides the family.
        for (String brandName : tokens) {
            switch (brandName) {
                case "xiaomi":
                case "redmi":
                case "poco":
                    return OemFamily.XIAOMI;
                case "huawei":
                    return OemFamily.HUAWEI;
                case "honor":
                    return OemFamily.HONOR;
                case "oppo":
                case "realme":
                case "oneplus":
                    return OemFamily.OPPO;
                case "vivo":
                case "iqoo":
                    return OemFamily.VIVO;
                case "samsung":
                    return OemFamily.SAMSUNG;
                case "meizu":
                    return OemFamily.MEIZU;
                case "nubia":
                case "zte":
                    return OemFamily.ZTE;
            }
        }
        // No token matched any known name.
        return OemFamily.GENERIC;
    }

    /**
     * The start is recorded before the service is asked to start. If starting throws, that record
     * is replaced by one carrying AGENT_START_FAILED, and the host gets an agentStartFailed event.
     */
    public final void startAgent() {
        AgentStateStore store = getStateStore();
        AgentRunState base = new AgentRunState(true, null, null, 14);
        store.saveStatus(base);
        try {
            Intent startIntent = new Intent(this, AgentForegroundService.class).setAction("link.token51.app.action.START");
            startForegroundService(startIntent);
            // The deadline gives the service 5000 ms of elapsed realtime to come up;
            // pollAgentStatus binds again only within this window. A service already connected
            // is up, so no window is opened, as a connect clears it.
            startDeadline = serviceBinding != null ? 0L : SystemClock.elapsedRealtime() + 5000L;
            // Binding still requires started and initialized, so it may be a no-op here.
            bindAgentService();
            return;
        } catch (RuntimeException e) {
            getStateStore().saveStatus(new AgentRunState(false, null, "AGENT_START_FAILED", 11));
            sendStartFailedEvent("AGENT_START_FAILED");
        }
    }

    /**
     * Records the stop first, then asks the service to stop through the STOP action, falling back
     * to stopService if sending that intent throws. The start window is then cleared and the
     * binding released.
     */
    public final void stopAgent() {
        AgentStateStore store = getStateStore();
        AgentRunState base = new AgentRunState(false, null, null, 15);
        store.saveStatus(base);
        try {
            Intent stopIntent = new Intent(this, AgentForegroundService.class).setAction("link.token51.app.action.STOP");
            startService(stopIntent);
        } catch (RuntimeException e) {
            stopService(new Intent(this, AgentForegroundService.class));
        }
        startDeadline = 0L;
        unbindAgentService();
    }

    /**
     * With a binding, the service builds JSON from the coordinator's status snapshot. Without one,
     * stored state decides: a blank terminal error gives STOPPED, while a stored
     * AGENT_START_FAILED gives {"state":"ERROR","last_error_code":"AGENT_START_FAILED"}.
     */
    public final String getAgentStatusJson() {
        try {
            ServiceBinder binding = serviceBinding;
            if (binding != null) {
                AgentForegroundService svc = binding.service;
                RuntimeController coordinator = svc.coordinator;
                if (coordinator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinator");
                    throw null;
                }
                String json;
                synchronized (coordinator.lock) {
                    json = coordinator.statusJson;
                }
                return svc.buildStatusJson(json);
            }
            String err = getStateStore().loadStatus().terminalErrorCode;
            if (Strings.isBlank(err)) return "{\"state\":\"STOPPED\"}";
            return new JSONObject().put("state", "ERROR").put("last_error_code", err).toString();
        } catch (Throwable thrown) {
            // Checked exceptions, such as the JSONException that put declares, pass through
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always drops any current binding first. While the activity is started, it rebinds only if
     * still unbound and within startDeadline; an unset deadline first opens a fresh 5000 ms
     * window, so now=1000 gives a deadline of 6000 and a bind. If no bind results, any held host
     * reply is answered at once from stored state.
     */
    public static final void pollAgentStatus(MainActivity activity) {
        activity.unbindAgentService();
        if (!activity.started) return;
        long now = SystemClock.elapsedRealtime();
        if (activity.startDeadline == 0L) activity.startDeadline = now + 5000L;
        if (activity.started && !activity.serviceBound && activity.serviceBinding == null
                && activity.startDeadline > 0L && now <= activity.startDeadline) {
            activity.bindAgentService();
        }
        if (!activity.serviceBound) activity.flushPendingResult();
    }

    /**
     * Clears the field before answering, so the reply goes out once, and cancels the delayed task
     * so it is not flushed again later.
     */
    public final void flushPendingResult() {
        PendingBootstrap pending = pendingResult;
        if (pending == null) return;
        pendingResult = null;
        mainHandler.removeCallbacks(delayedFlushTask);
        pending.result.success(buildStatusMap(pending.preparation));
    }

    /**
     * Binds with flags 0, without BIND_AUTO_CREATE, so it only connects to a service that is
     * already running and never creates one.
     */
    public final void bindAgentService() {
        if (!initialized) return;
        if (!started || serviceBound || serviceBinding != null) return;

        boolean bound = false;
        try {
            Intent bindIntent = new Intent(this, AgentForegroundService.class);
            // A throwing bindService counts as not bound.
            bound = bindService(bindIntent, serviceConnection, 0);
        } catch (RuntimeException e) {
        }
        serviceBound = bound;
    }

    public final void unbindAgentService() {
        // The reference is cleared even when no bind is recorded, so status falls back to stored
        // state.
        serviceBinding = null;
        if (!serviceBound) return;
        serviceBound = false;
        try {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered; that case is ignored.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Does nothing until onCreate has set the channel; otherwise sends a hostEvent of type
     * agentStartFailed with the code and no reply callback.
     */
    public final void sendStartFailedEvent(String code) {
        Channel sink = hostEventSink;
        if (sink == null) return;
        Map event = MapsKt.mapOf(new Pair("type", "agentStartFailed"), new Pair("code", code));
        sink.send("hostEvent", event, null);
    }

    /**
     * Answers true at once when installs are already allowed. Only one request may be outstanding:
     * a second gets INSTALL_FAILED. Otherwise it opens this package's unknown-sources settings
     * with request 1002, answered in onActivityResult; if no screen can open, it answers false.
     */
    public final void requestInstallPermission(ResultSink result) {
        if (getPackageManager().canRequestPackageInstalls()) {
            result.success(true);
            return;
        }
        if (installCallback != null) {
            result.error("INSTALL_FAILED", null, null);
            return;
        }
        installCallback = result;
        try {
            Intent permissionIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + getPackageName()));
            startActivityForResult(permissionIntent, 1002);
        } catch (ActivityNotFoundException | SecurityException e) {
            installCallback = null;
            result.success(false);
        }
    }

    /**
     * Any non-map value, including null, is reported as HOST_CONTRACT_MISMATCH; the null return is
     * reached only if report returns.
     */
    public static Map asMap(Object value) {
        Map map = value instanceof Map ? (Map) value : null;
        if (map != null) return map;
        // A non-map argument throws HOST_CONTRACT_MISMATCH, which the host is answered with.
        ContractErrors.report("HOST_CONTRACT_MISMATCH");
        return null;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
