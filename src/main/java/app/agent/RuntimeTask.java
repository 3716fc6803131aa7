/*
 * Job run for the main activity, whose invoke answers a result sink. Depending on kind it reads
 * stored settings, decides on and performs an agent start, returns agent status, diagnostic events
 * or the stored session, or reports battery and notification readiness. Each branch reads from the
 * activity and its stores and makes one success or error call on callback unless something throws.
 * invoke then returns Unit.
 */
package app.agent;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import link.token51.app.MainActivity;

import org.json.JSONObject;

/**
 * Runs one of several fixed jobs chosen by kind and reports through the callback. Kinds 0
 * to 4 pick named jobs, and any other value falls through to the battery and notification
 * readiness report.
 */
public final class RuntimeTask implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final results.ResultSink callback;

    public RuntimeTask(MainActivity activity, results.ResultSink callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        try {
            // Returning normally does not mean success: failures are reported through
            // callback.error with an error code.
            switch (kind) {
                case 0: {
                    results.ResultSink result = callback;
                    MainActivity activityValue = activity;
                    AgentStateStore stateStore = activityValue.getStateStore();
                    // online_intent mirrors the stored run-request flag.
                    Boolean runRequested = stateStore.loadStatus().runRequested;
                    Pair onlineIntentEntry = new Pair("online_intent", runRequested);
                    String localePreference = stateStore.getLocalePreference();
                    Pair localePreferenceEntry = new Pair("locale_preference", localePreference);
                    SharedPreferences sharedPreferences = stateStore.prefs;
                    Pair themeModePreferenceEntry;
                    // unknown or missing theme values fall back to "system"
                    {
                        String raw = sharedPreferences.getString("theme_mode_preference", "system");
                        String value = raw;
                        if (raw != null && !AgentStateStore.ALLOWED_THEMES.contains(raw)) {
                            value = null;
                        }
                        if (value == null) {
                            value = "system";
                        }
                        themeModePreferenceEntry = new Pair("theme_mode_preference", value);
                    }
                    // The email and profile entries stay null when their keys are absent, and the
                    // map carries those nulls.
                    String normalizedEmail = sharedPreferences.getString("normalized_email", null);
                    Pair normalizedEmailEntry = new Pair("normalized_email", normalizedEmail);
                    String profileEmail = sharedPreferences.getString("profile_email", null);
                    Pair profileEmailEntry = new Pair("profile_email", profileEmail);
                    String profileDisplayName = sharedPreferences.getString("profile_display_name", null);
                    Pair profileDisplayNameEntry = new Pair("profile_display_name", profileDisplayName);
                    String profileOwnerType = sharedPreferences.getString("profile_owner_type", null);
                    Pair profileOwnerTypeEntry = new Pair("profile_owner_type", profileOwnerType);
                    result.success(MapsKt.mapOf(onlineIntentEntry, localePreferenceEntry, themeModePreferenceEntry, normalizedEmailEntry, profileEmailEntry, profileDisplayNameEntry, profileOwnerTypeEntry));
                    break;
                }
                case 1: {
                    MainActivity activityValue = activity;
                    results.ResultSink resultValue = callback;
                    AppSessionStore sessionStore = (AppSessionStore) activityValue.sessionStoreProvider.getValue();
                    SecureSessionEnvelope sessionEnvelope = sessionStore.load();
                    // No stored session, or one for an environment other than production, answers
                    // SESSION_REQUIRED without starting anything.
                    if (sessionEnvelope == null) {
                        resultValue.error("SESSION_REQUIRED", null, null);
                    } else {
                        String environment = sessionEnvelope.environment;
                        activityValue.getConfig();
                        if (!environment.equals("production")) {
                            resultValue.error("SESSION_REQUIRED", null, null);
                        } else {
                            // Below API 33 the notification permission counts as granted, so a
                            // permission request is chosen only from API 33 up, and only when the
                            // permission is missing.
                            int sdkInt = Build.VERSION.SDK_INT;
                            boolean permissionGranted = sdkInt < 33 || activityValue.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
                            boolean shouldRequestPermission = sdkInt >= 33 && !permissionGranted;
                            PermissionRequestAction permissionRequestAction;
                            ServiceBinder serviceBinding = activityValue.serviceBinding;
                            // When bound, a coordinator with a reserved or running launch turns
                            // the call into IGNORE; when unbound, only the permission decides.
                            if (serviceBinding != null) {
                                RuntimeController coordinator = serviceBinding.service.coordinator;
                                // An unset coordinator throws instead of being treated as idle.
                                if (coordinator == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("coordinator");
                                    throw null;
                                }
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
                                // Ordinal 0 starts the agent, 1 sets the flag and requests the
                                // permission with request code 1001, 4 answers success without
                                // acting, and any other ordinal reports AGENT_START_FAILED.
                                case 0:
                                    activityValue.startAgent();
                                    resultValue.success(null);
                                    break;
                                case 1:
                                    activityValue.pendingPermissionRequest = true;
                                    activityValue.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                                    resultValue.success(null);
                                    break;
                                case 4:
                                    resultValue.success(null);
                                    break;
                                default:
                                    resultValue.error("AGENT_START_FAILED", null, null);
                                    break;
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    MainActivity activityValue = activity;
                    results.ResultSink result = callback;
                    // The service is bound first; the current status JSON is then read and
                    // extended with two battery fields.
                    activityValue.bindAgentService();
                    String statusJson = activityValue.getAgentStatusJson();
                    StatusPresentation batteryOptimizationStatus = activityValue.getBatteryPresentation();
                    String statusJsonValue;
                    try {
                        // Only the ALLOWED category counts as ignored here.
                        boolean batteryOptimizationIgnored = batteryOptimizationStatus.category == PresentationCategory.ALLOWED;
                        Boolean canRequest = batteryOptimizationStatus.allowButtonEnabled;
                        statusJsonValue = new JSONObject(statusJson).put("battery_optimization_ignored", batteryOptimizationIgnored).put("battery_can_request", canRequest).toString();
                    } catch (RuntimeException ignored) {
                        statusJsonValue = "{\"state\":\"STOPPED\"}";
                    }
                    result.success(statusJsonValue);
                    break;
                }
                case 3: {
                    results.ResultSink result = callback;
                    MainActivity activityValue = activity;
                    DiagnosticsStore diagnosticsStore = new DiagnosticsStore(activityValue);
                    ArrayList eventJsonArray;
                    // Events are loaded and converted under the store's shared lock, so the list
                    // comes from a single read.
                    synchronized (DiagnosticsStore.lock) {
                        ArrayList diagnosticEvents = diagnosticsStore.loadEvents().events;
                        // The initial capacity matches the event count.
                        ArrayList jsonList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(diagnosticEvents, 10));
                        Iterator diagnosticEventIterator = diagnosticEvents.iterator();
                        while (diagnosticEventIterator.hasNext()) {
                            jsonList.add(((DiagnosticEvent) diagnosticEventIterator.next()).toJson());
                        }
                        eventJsonArray = jsonList;
                    }
                    result.success(eventJsonArray);
                    break;
                }
                case 4: {
                    results.ResultSink result = callback;
                    MainActivity activityValue = activity;
                    AppSessionStore sessionStore = (AppSessionStore) activityValue.sessionStoreProvider.getValue();
                    SecureSessionEnvelope sessionEnvelope = sessionStore.load();
                    Map sessionMap = null;
                    // With no stored session the callback receives null rather than an empty map;
                    // otherwise it gets four keys, including the access token.
                    if (sessionEnvelope != null) {
                        Pair[] pairs = {new Pair("schema", sessionEnvelope.schema), new Pair("environment", sessionEnvelope.environment), new Pair("access_token", sessionEnvelope.accessToken), new Pair("absolute_expires_at", sessionEnvelope.absoluteExpiresAt)};
                        sessionMap = MapsKt.mapOf(pairs);
                    }
                    result.success(sessionMap);
                    break;
                }
                default: {
                    results.ResultSink callback = this.callback;
                    MainActivity activity = this.activity;
                    StatusPresentation batteryOptimizationStatus = activity.getBatteryPresentation();
                    boolean batteryOptimizationIgnored;
                    // Category ordinals 0 and 1 count as ignored, 2 as not ignored, and any other
                    // ordinal throws.
                    switch (batteryOptimizationStatus.category.ordinal()) {
                        case 0:
                        case 1:
                            batteryOptimizationIgnored = true;
                            break;
                        case 2:
                            batteryOptimizationIgnored = false;
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    Boolean batteryCanRequest = batteryOptimizationStatus.allowButtonEnabled;
                    boolean vendorChecklistCompleted = activity.getStateStore().prefs.getBoolean("vendor_checklist_completed", false);
                    boolean notificationsEnabled = androidx.core.app.NotificationManagerCompat.from(activity).areNotificationsEnabled();
                    OemFamily oem = MainActivity.getOemVendor();
                    Pair oemFamilyEntry = new Pair("oem_family", oem.label);
                    Pair batteryOptimizationIgnoredEntry = new Pair("battery_optimization_ignored", batteryOptimizationIgnored);
                    Pair batteryCanRequestEntry = new Pair("battery_can_request", batteryCanRequest);
                    Pair vendorChecklistCompletedEntry = new Pair("vendor_checklist_completed", vendorChecklistCompleted);
                    Pair notificationsEnabledEntry = new Pair("notifications_enabled", notificationsEnabled);
                    // Prompt when any check fails. Example: ignored true, checklist done and
                    // notifications off give should_prompt true.
                    Pair shouldPromptEntry = new Pair("should_prompt", !batteryOptimizationIgnored || !vendorChecklistCompleted || !notificationsEnabled);
                    callback.success(MapsKt.mapOf(oemFamilyEntry, batteryOptimizationIgnoredEntry, batteryCanRequestEntry, vendorChecklistCompletedEntry, notificationsEnabledEntry, shouldPromptEntry));
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Takes the same three values as the first constructor, in a different order.
     */
    public RuntimeTask(results.ResultSink callback, MainActivity activity, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.activity = activity;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
