package app.agent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's session as TokenParser validates it and AppSessionStore seals it.
 */
public final class SecureSessionEnvelope {
    // Only "production" is used by this build; a session of another listed environment is read
    // back so that ensureEnvironment can see the environment change.
    public static final Set ALLOWED_ENVIRONMENTS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("development", "staging", "production")));
    public final int schema;
    public final String environment;
    public final String accessToken;
    public final String absoluteExpiresAt;

    /**
     * The fields are stored as given, and environment is not checked against ALLOWED_ENVIRONMENTS
     * here.
     */
    public SecureSessionEnvelope(int schema, String environment, String accessToken, String absoluteExpiresAt) {
        this.schema = schema;
        this.environment = environment;
        this.accessToken = accessToken;
        this.absoluteExpiresAt = absoluteExpiresAt;
    }

    // The keys TokenParser.fromJson reads back.
    public final JSONObject toJson() throws JSONException {
        // JSONObject.put with a null value removes the key, so a null token, environment or expiry
        // leaves that key out of the JSON.
        return new JSONObject().put("schema", schema).put("environment", environment).put("access_token", accessToken).put("absolute_expires_at", absoluteExpiresAt);
    }
}
