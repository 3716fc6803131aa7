package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.DatabaseUtils;
import androidx.lifecycle.RoleAdapter;
import app.core.Wrapper;
import app.transport.RuntimeComponents;
import app.transport.RuntimePart;
import app.work.WorkSetup;
import backend.BackendResponse;
import backend.TransportBackend;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.sun.net.httpserver.HttpServer;
import clock.WallClock;
import app.store.EventDatabase;
import eventstore.StoreConfig;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import json.JsonEncoderConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import payload.BatchedRequest;
import tasks.EncoderHolder;
import timing.UptimeClock;
import transport.BackendRequest;

/** The log-event transport: the SQLite event store, the flush query, expiry and the uploader. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTransportTest {
    private HttpServer server;
    private EventDatabase store;
    private RuntimeComponents components;

    @After
    public void tearDown() {
        // Cleared, so the next test does not post to this test's server.
        System.clearProperty(BackendRequest.URL_PROPERTY);
        if (server != null) server.stop(0);
        // Closes the database opened by store(), so each test starts with a new one.
        if (store != null) store.schemaManager.close();
    }

    // The event store as the runtime's components build it from the application context.
    private EventDatabase store() {
        // Built the way the runtime builds its components from the application context.
        components = new Wrapper(0, RuntimeEnvironment.getApplication()).createComponents();
        store = (EventDatabase) components.storeSource.get();
        return store;
    }

    private static long addContext(SQLiteDatabase db, String backend, int priority) {
        ContentValues row = new ContentValues();
        row.put("backend_name", backend);
        row.put("priority", priority);
        return db.insertOrThrow("transport_contexts", null, row);
    }

    private static void addEvent(SQLiteDatabase db, long contextId, long timestampMs) {
        ContentValues row = new ContentValues();
        row.put("context_id", contextId);
        row.put("timestamp_ms", timestampMs);
        row.put("uptime_ms", 1L);
        row.put("payload", new byte[] {1});
        db.insertOrThrow("events", null, row);
    }

    @Test
    public void contextsWithStoredEventsAreScheduledOnceByTheFlush() {
        EventDatabase store = store();
        SQLiteDatabase db = store.getDatabase();
        long cct = addContext(db, "cct", 1);
        addEvent(db, cct, 1000L);
        addEvent(db, cct, 2000L);
        // A context with no stored events, which the flush must skip.
        addContext(db, "idle", 2);
        WorkSetup setup = (WorkSetup) ((RuntimePart) components.runtimeSource.get()).third;

        new Wrapper(0, setup).execute();

        // Key "cct/1" is the backend name and priority; two events still schedule the context
        // once.
        assertEquals(Collections.singletonMap("cct/1", 1), ((RuntimePart) setup.scheduler).pending);
    }

    @Test
    public void eventsOlderThanTheRetentionAreDeletedAndOneAtTheCutoffKept() {
        long cutoff = 1_000_000L;
        // The clock stands at cutoff plus the retention, so an event at the cutoff is exactly as
        // old as the retention.
        WallClock fixed = new WallClock(10) {
            @Override
            public long now() {
                return cutoff + StoreConfig.DEFAULT.retentionMs;
            }
        };
        EventDatabase expiring = new EventDatabase(fixed, new UptimeClock(10), StoreConfig.DEFAULT, store().schemaManager);
        SQLiteDatabase db = expiring.getDatabase();
        long ctx = addContext(db, "cct", 1);
        // One millisecond older than the retention, so it is deleted; the event at the cutoff
        // stays.
        addEvent(db, ctx, cutoff - 1);
        addEvent(db, ctx, cutoff);

        // Returns the number of deleted events: 1.
        assertEquals(1, new RoleAdapter(0, expiring).execute());

        // group_concat of one remaining row is "1000000", which longForQuery reads as the kept
        // timestamp.
        assertEquals(cutoff, DatabaseUtils.longForQuery(db, "SELECT group_concat(timestamp_ms) FROM events", null));
    }

    // The uploader with a JSON batch encoder: {"logRequest": [log events]}.
    private static RoleAdapter uploader() {
        Map<Class<?>, ObjectEncoder> encoders = new HashMap<>();
        encoders.put(BatchedRequest.class, (o, c) -> ((ObjectEncoderContext) c).add("logRequest", ((BatchedRequest) o).logRequests));
        encoders.put(LogEventRecord.class, LogEventEncoder.INSTANCE);
        JsonEncoderConfig config = new JsonEncoderConfig(encoders, new HashMap<>(), EncoderRegistry.FALLBACK_ENCODER, true);
        return new RoleAdapter(0, new TransportBackend(10_000, new EncoderHolder(config)));
    }

    private String startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void batchIsPostedAsGzipJsonAndTheServersWaitTimeReturned() throws Exception {
        String base = startServer();
        Map<String, String> got = new ConcurrentHashMap<>();
        server.createContext("/log", exchange -> {
            got.put("method", exchange.getRequestMethod());
            got.put("encoding", exchange.getRequestHeaders().getFirst("Content-Encoding"));
            got.put("key", exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            // The body arrives gzip-compressed and is decompressed here to compare the JSON.
            byte[] gzipped = exchange.getRequestBody().readAllBytes();
            got.put("body", new String(new GZIPInputStream(new ByteArrayInputStream(gzipped)).readAllBytes(), StandardCharsets.UTF_8));
            // The server's nextRequestWaitMillis must come back as the response's waitMillis.
            byte[] answer = "{\"nextRequestWaitMillis\":1234}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        System.setProperty(BackendRequest.URL_PROPERTY, base + "/log");
        LogEventRecord event = new LogEventRecord();
        event.logEventKey = ScanType.TYPE_THICK;
        event.eventCount = 5L;

        BackendResponse response = uploader().sendRequest(
                new BackendRequest(new BatchedRequest(List.of(event)), "key-1"));

        assertEquals(200, response.code);
        assertEquals(1234L, response.waitMillis);
        assertNull(response.redirectUrl);
        assertEquals("POST", got.get("method"));
        assertEquals("gzip", got.get("encoding"));
        assertEquals("key-1", got.get("key"));
        // JSON writes the enum by name, where the protobuf writer writes its number.
        assertEquals("{\"logRequest\":[{\"logEventKey\":\"TYPE_THICK\",\"eventCount\":5}]}", got.get("body"));
    }

    @Test
    public void redirectIsReturnedUnfollowedUnencodableBatchIs400AndRefusedConnectionIs500() throws Exception {
        String base = startServer();
        boolean[] followed = {false};
        server.createContext("/moved", exchange -> {
            // The body is read fully before the reply is sent.
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().add("Location", base + "/log");
            // -1 sends no response body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/log", exchange -> {
            followed[0] = true;
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        System.setProperty(BackendRequest.URL_PROPERTY, base + "/moved");

        BackendResponse redirect = uploader().sendRequest(new BackendRequest(new BatchedRequest(List.of()), null));
        assertEquals(302, redirect.code);
        assertEquals(new URL(base + "/log"), redirect.redirectUrl);
        // The redirect target is returned to the caller and never requested.
        assertFalse(followed[0]);

        BackendResponse unencodable = uploader().sendRequest(
                new BackendRequest(new BatchedRequest(List.of(new Object())), null));
        // An element with no encoder ends in code 400.
        assertEquals(400, unencodable.code);

        int closedPort;
        // The port is bound and then released, so nothing listens on it and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(BackendRequest.URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/log");
        // A refused connection is reported as code 500.
        assertEquals(500, uploader().sendRequest(new BackendRequest(new BatchedRequest(List.of()), null)).code);
    }
}
