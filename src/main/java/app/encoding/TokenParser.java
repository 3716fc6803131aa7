/*
 * Builds a validated SecureSessionEnvelope from JSON. fromJson uses -1 for a missing or unreadable
 * schema and an empty string for any non-string environment, token or expiry. create accepts only
 * schema 1, an allowed environment, a token of 32 to 256 UTF-8 bytes with no whitespace or control
 * characters, and an expiry Instant.parse accepts. Any other input throws SecureStorageException.
 */
package app.encoding;

import app.agent.SecureSessionEnvelope;
import app.agent.SecureStorageException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import org.json.JSONObject;

public abstract class TokenParser {
  public static SecureSessionEnvelope fromJson(JSONObject json) throws SecureStorageException {
    int schema = json.optInt("schema", -1);
    Object rawEnv = json.opt("environment");
    String environment = (rawEnv instanceof String s) ? s : "";
    Object rawToken = json.opt("access_token");
    String token = "";
    if (rawToken instanceof String s) token = s;
    Object rawExpiry = json.opt("absolute_expires_at");
    String absoluteExpiresAt = "";

    return create(
        schema,
        environment,
        token,
        rawExpiry instanceof String s ? s : absoluteExpiresAt);
  }

  public static SecureSessionEnvelope create(
      int schema, String environment, String accessToken, String absoluteExpiresAt)
      throws SecureStorageException {
    if (schema == 1
        && SecureSessionEnvelope.ALLOWED_ENVIRONMENTS.contains(environment)) {
      // The token must be 32..256 UTF-8 bytes without whitespace or control characters,
      // and the expiry must be a parseable instant.
      int byteLength = accessToken.getBytes(StandardCharsets.UTF_8).length;
      // Length is counted in UTF-8 bytes, not chars. Twenty three-byte characters give 60 bytes
      // and pass, while 300 ASCII characters give 300 bytes and fail.
      if (byteLength >= 32 && byteLength < 257) {
        for (int i = 0; i < accessToken.length(); i++) {
          char it = accessToken.charAt(i);
          if (WhitespaceUtil.isWhitespaceOrSpace(it) ||
              Character.isSpaceChar(it) ||
              Character.isISOControl(it)) {
            throw new SecureStorageException();
          }
        }
        boolean parsed;
        // Only whether parsing succeeds matters. The parsed Instant is discarded, so an expiry
        // already in the past still passes.
        try {
          Instant.parse(absoluteExpiresAt);
          parsed = true;
        } catch (Throwable e) {
          parsed = false;
        }
        if (parsed) return new SecureSessionEnvelope(schema, environment, accessToken, absoluteExpiresAt);
      }
    }
    throw new SecureStorageException();
  }


}
