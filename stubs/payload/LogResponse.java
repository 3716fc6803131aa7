// Stand-in for the upload backend's JSON answer: how long to wait before the next upload (nextRequestWaitMillis).
package payload;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogResponse {
    public final long waitMillis;

    public LogResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public static LogResponse parse(Reader reader) throws IOException {
        StringWriter body = new StringWriter();
        reader.transferTo(body);
        try {
            return new LogResponse(new JSONObject(body.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            throw new IOException("Malformed upload response", e);
        }
    }
}
