package app.agent;

import android.os.Build;

import link.token51.app.AgentForegroundService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device status for the native core (Client.setDeviceStatusJSON). kind 1, the device status of the
 * service, is the only kind.
 */
public final class DeviceStatus {
    public final Object service;

    public DeviceStatus(Object service, int kind) {
        this.service = service;
    }

    public final String toJson() {
        // The target has to be an AgentForegroundService; any other type throws
        // ClassCastException.
        AgentForegroundService agentService = (AgentForegroundService) this.service;
        try {
            // Built fresh on every call from Build and the service's environment.
            return new JSONObject()
                    .put("platform", "android")
                    .put("sdk_int", Build.VERSION.SDK_INT)
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("model", Build.MODEL)
                    .put("architecture", agentService.environment.architecture)
                    .toString();
        } catch (JSONException e) {
            // None of these puts can raise JSONException (no null name, no non-finite number), so
            // it becomes unchecked.
            throw new IllegalStateException(e);
        }
    }
}
