package app.agent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch config of one runtime, filled by HostHandler.createConfig from the saved production
 * session. buildSessionConfig turns it into the config text the native core is created with.
 */
public final class LaunchConfig {
    public String accessToken;
    public BuildEnvironment environment;
    public DeviceStatus deviceStatus;
    /**
     * Secrets that terminal error messages are stripped of: the access token.
     */
    public List terminalSecrets;
    public String validatedConfig;

    public final void buildSessionConfig() throws JSONException {
        // A null or blank token throws before any text is built, and validatedConfig is left as it
        // was. The blank check trims, but the token is stored untrimmed.
        if (this.accessToken == null || this.accessToken.trim().isEmpty()) {
            throw new IllegalStateException("Agent session has no access token");
        }
        // Only a production session builds a LaunchConfig, so the core always runs in production.
        this.validatedConfig = new JSONObject()
                .put("environment", "production")
                .put("access_token", this.accessToken)
                .put("architecture", this.environment.architecture)
                .toString();
    }
}
