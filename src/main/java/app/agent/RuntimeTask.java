package app.agent;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import link.token51.app.MainActivity;

import org.json.JSONObject;

/**
 * Runs one of several fixed jobs chosen by caseIndex and reports through the callback. Indexes 0
 * to 4 pick named jobs, and any other value falls through to the battery and notification
 * readiness report.
 */
public final class RuntimeTask implements s5.a_2 {
    public final int caseIndex;
    public final MainActivity activity;
    public final x4.j_2 callback;

    public RuntimeTask(MainActivity activity, x4.j_2 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        try {
            // Each branch copies the fields into locals and reads MainActivity.DEFAULT_FLAGS,
            // which none of them uses. Returning normally does not mean success: failures are
            // reported through callback.a with an error code.
            switch (caseIndex) {
                case 0: {
                    x4.j_2 result = callback;
                    MainActivity activityValue = activity;
                    int i = MainActivity.DEFAULT_FLAGS;
                    AgentStateStore stateStore = activityValue.getStateStore();
                    Boolean runRequested = stateStore.loadStatus().runRequested;
                    h5.b_2 onlineIntent = new h5.b_2("online_intent", runRequested);
                    String localePreference = stateStore.getLocalePreference();
                    h5.b_2 localePreferenceEntry = new h5.b_2("locale_preference", localePreference);
                    SharedPreferences sharedPreferences = stateStore.prefs;
                    h5.b_2 themeModePreferenceEntry;
                    // unknown or missing theme values fall back to "system"
                    {
                        // A stored value that is not in ALLOWED_THEMES is turned into "system" as
                        // well, so the caller only ever sees an allowed theme or "system".
                        String raw = sharedPreferences.getString("theme_mode_preference", "system");
                        String value = raw;
                        if (raw != null && !AgentStateStore.ALLOWED_THEMES.contains(raw)) {
                            value = null;
                        }
                        if (value == null) {
                            value = "system";
                        }
                        themeModePreferenceEntry = new h5.b_2("theme_mode_preference", value);
                    }
                    String normalizedEmail = sharedPreferences.getString("normalized_email", null);
                    h5.b_2 normalizedEmailEntry = new h5.b_2("normalized_email", normalizedEmail);
                    String profileEmail = sharedPreferences.getString("profile_email", null);
                    h5.b_2 profileEmailEntry = new h5.b_2("profile_email", profileEmail);
                    String profileDisplayName = sharedPreferences.getString("profile_display_name", null);
                    h5.b_2 profileDisplayNameEntry = new h5.b_2("profile_display_name", profileDisplayName);
                    String profileOwnerType = sharedPreferences.getString("profile_owner_type", null);
                    h5.b_2 profileOwnerTypeEntry = new h5.b_2("profile_owner_type", profileOwnerType);
                    // Profile entries are sent as null when never stored, so the map always holds
                    // all seven keys.
                    result.d(i5.t_2.c(onlineIntent, localePreferenceEntry, themeModePreferenceEntry, normalizedEmailEntry, profileEmailEntry, profileDisplayNameEntry, profileOwnerTypeEntry));
                    break;
                }
                case 1: {
                    MainActivity activityValue = activity;
                    x4.j_2 resultValue = callback;
                    int i = MainActivity.DEFAULT_FLAGS;
                    AppSessionStore sessionStore = (AppSessionStore) activityValue.contractProvider.a();
                    SecureSessionEnvelope sessionEnvelope = sessionStore.load();
                    if (sessionEnvelope == null) {
                        resultValue.a("SESSION_REQUIRED", null, null);
                    } else {
                        String environment = sessionEnvelope.environment;
                        activityValue.getConfig();
                        // Any non-production session environment gets the same SESSION_REQUIRED
                        // error as a missing session, so the caller cannot tell the two apart.
                        if (!environment.equals("production")) {
                            resultValue.a("SESSION_REQUIRED", null, null);
                        } else {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // Before API 33 the notification permission is granted at install
                            // time, so it counts as granted. From API 33 on it is a runtime
                            // permission and has to be checked.
                            boolean permissionGranted = sdkInt < 33 || activityValue.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
                            boolean shouldRequestPermission = sdkInt >= 33 && !permissionGranted;
                            PermissionRequestAction permissionRequestAction;
                            ServiceBinder serviceBinding = activityValue.serviceBinding;
                            if (serviceBinding != null) {
                                RuntimeController coordinator = serviceBinding.service.coordinator;
                                if (coordinator == null) {
                                    // A bound service with no coordinator is treated as a broken
                                    // state: the call reports the field name and never returns
                                    // normally.
                                    t5.g_2.c("coordinator");
                                    throw null;
                                }
                                // If the bound service already has a launch pending or running,
                                // the request is acknowledged without starting again. Without this
                                // check a second start would be issued while one is in flight.
                                if (coordinator.hasPendingWork()) {
                                    permissionRequestAction = PermissionRequestAction.IGNORE;
                                } else {
                                    permissionRequestAction = shouldRequestPermission ? PermissionRequestAction.REQUEST_PERMISSION : PermissionRequestAction.START;
                                }
                            } else {
                                permissionRequestAction = shouldRequestPermission ? PermissionRequestAction.REQUEST_PERMISSION : PermissionRequestAction.START;
                            }
                            // dispatch on the action's declaration position
                            switch (permissionRequestAction.ordinal()) {
                                case 0:
                                    activityValue.startAgent();
                                    resultValue.d(null);
                                    break;
                                case 1:
                                    // The flag marks that a start is waiting on the permission
                                    // result. Request code 1001 must match the one checked when
                                    // the permission callback arrives.
                                    activityValue.pendingPermissionRequest = true;
                                    activityValue.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                                    resultValue.d(null);
                                    break;
                                case 4:
                                    resultValue.d(null);
                                    break;
                                default:
                                    resultValue.a("AGENT_START_FAILED", null, null);
                                    break;
                            }
                        }
                    }
                    // This branch returns directly instead of breaking, but the value is the same
                    // as the shared return below.
                    return h5.h_2.a;
                }
                case 2: {
                    MainActivity activityValue = activity;
                    x4.j_2 result = callback;
                    int i = MainActivity.DEFAULT_FLAGS;
                    // The service is bound before the status is read, but the status comes from
                    // whatever state exists right now, not after the bind completes.
                    activityValue.bindAgentService();
                    String statusJson = activityValue.getAgentStatusJson();
                    BatteryOptimizationStatus batteryOptimizationStatus = activityValue.getBatteryOptimizationStatus();
                    String statusJsonValue;
                    try {
                        boolean ignored = batteryOptimizationStatus.state == BatteryOptimizationState.ALLOWED;
                        Boolean canRequest = batteryOptimizationStatus.canRequest;
                        statusJsonValue = new JSONObject(statusJson).put("battery_optimization_ignored", ignored).put("battery_can_request", canRequest).toString();
                    } catch (RuntimeException ignored) {
                        statusJsonValue = "{\"state\":\"STOPPED\"}";
                    }
                    result.d(statusJsonValue);
                    break;
                }
                case 3: {
                    x4.j_2 result = callback;
                    MainActivity activityValue = activity;
                    int i = MainActivity.DEFAULT_FLAGS;
                    DiagnosticsStore diagnosticsStore = new DiagnosticsStore(activityValue);
                    ArrayList eventJsonArray;
                    // The load and the conversion happen under the shared diagnostics lock, so the
                    // list is not rewritten by another writer while it is being copied.
                    synchronized (DiagnosticsStore.LOCK) {
                        ArrayList diagnosticEvents = diagnosticsStore.loadEvents().events;
                        // The list is pre-sized to the event count, so an empty log gives an empty
                        // list, not null.
                        ArrayList jsonList = new ArrayList(i5.k_2.d(diagnosticEvents));
                        Iterator diagnosticEventIterator = diagnosticEvents.iterator();
                        while (diagnosticEventIterator.hasNext()) {
                            jsonList.add(((DiagnosticEvent) diagnosticEventIterator.next()).toJson());
                        }
                        eventJsonArray = jsonList;
                    }
                    result.d(eventJsonArray);
                    break;
                }
                case 4: {
                    x4.j_2 result = callback;
                    MainActivity activityValue = activity;
                    int i = MainActivity.DEFAULT_FLAGS;
                    AppSessionStore sessionStore = (AppSessionStore) activityValue.contractProvider.a();
                    SecureSessionEnvelope sessionEnvelope = sessionStore.load();
                    // With no stored session the callback receives null rather than an empty map.
                    Map sessionMap = null;
                    if (sessionEnvelope != null) {
                        h5.b_2[] pairs = {new h5.b_2("schema", sessionEnvelope.schema), new h5.b_2("environment", sessionEnvelope.environment), new h5.b_2("access_token", sessionEnvelope.accessToken), new h5.b_2("absolute_expires_at", sessionEnvelope.absoluteExpiresAt)};
                        sessionMap = i5.t_2.c(pairs);
                    }
                    result.d(sessionMap);
                    break;
                }
                default: {
                    x4.j_2 callback = this.callback;
                    MainActivity activity = this.activity;
                    int i = MainActivity.DEFAULT_FLAGS;
                    BatteryOptimizationStatus batteryOptimizationStatus = activity.getBatteryOptimizationStatus();
                    boolean batteryOptimizationIgnored;
                    // Positions 0 and 1 of the state enum both count as exempt from battery
                    // optimization and position 2 counts as restricted. Any other position throws,
                    // so adding a new state needs a case here.
                    switch (batteryOptimizationStatus.state.ordinal()) {
                        case 0:
                        case 1:
                            batteryOptimizationIgnored = true;
                            break;
                        case 2:
                            batteryOptimizationIgnored = false;
                            break;
                        default:
                            throw new a1.g_2();
                    }
                    Boolean batteryCanRequest = batteryOptimizationStatus.canRequest;
                    boolean vendorChecklistCompleted = activity.getStateStore().prefs.getBoolean("vendor_checklist_completed", false);
                    boolean notificationsEnabled = new v0.e_2(activity).a.areNotificationsEnabled();
                    OemFamily oem = MainActivity.getOemVendor();
                    h5.b_2 oemFamilyEntry = new h5.b_2("oem_family", oem.label);
                    h5.b_2 batteryOptimizationIgnoredEntry = new h5.b_2("battery_optimization_ignored", batteryOptimizationIgnored);
                    h5.b_2 batteryCanRequestEntry = new h5.b_2("battery_can_request", batteryCanRequest);
                    h5.b_2 vendorChecklistCompletedEntry = new h5.b_2("vendor_checklist_completed", vendorChecklistCompleted);
                    h5.b_2 notificationsEnabledEntry = new h5.b_2("notifications_enabled", notificationsEnabled);
                    // The user is prompted if any one of the three checks fails. Example: exempt
                    // from optimization and checklist done, but notifications off, gives
                    // should_prompt true.
                    h5.b_2 shouldPromptEntry = new h5.b_2("should_prompt", !batteryOptimizationIgnored || !vendorChecklistCompleted || !notificationsEnabled);
                    callback.d(i5.t_2.c(oemFamilyEntry, batteryOptimizationIgnoredEntry, batteryCanRequestEntry, vendorChecklistCompletedEntry, notificationsEnabledEntry, shouldPromptEntry));
                    break;
                }
            }
            return h5.h_2.a;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Has the same effect as the other constructor; only the argument order differs.
     */
    public RuntimeTask(x4.j_2 callback, MainActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.activity = activity;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
