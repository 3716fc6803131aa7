package app.agent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AgentStatusParser {
    /**
     * The states the app knows: the controller's STARTING and the core's states.
     */
    public static final Set stateNames = new HashSet(Arrays.asList("STOPPED", "STARTING", "CONNECTING", "REGISTERING", "ONLINE", "BACKOFF", "ERROR",
            "INVALID_TOKEN", "UNSUPPORTED_VERSION", "AGENT_UPDATE_REQUIRED", "ENVIRONMENT_MISMATCH", "CONTROL_POLICY_UNAVAILABLE", "INTERNAL_ERROR"));

    /**
     * Reads a status built by AgentForegroundService.buildStatusJson. An error state without its
     * own code uses the state name as code.
     */
    public static AgentStatus parse(String json) {
        JSONObject status;
        try {
            status = new JSONObject(json);
        } catch (JSONException e) {
            // Unparsable text reads as an empty object, which gives state ERROR and code ERROR
            // instead of throwing.
            status = new JSONObject();
        }
        String state = status.optString("state", "ERROR");
        // Trimmed so that a whitespace-only code counts as absent.
        String code = status.optString("last_error_code").trim();
        // Only an ONLINE state can be stale; a STALE presentation of any other state is dropped.
        boolean stale = state.equals("ONLINE") && "STALE".equals(status.optString("presentation_state"));
        return new AgentStatus(state, code.isEmpty() ? state : code, stale);
    }
}
