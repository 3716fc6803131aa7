package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import androidx.startup.InitializationProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import channels.BinaryMessenger;
import channels.Channel;
import link.token51.app.AgentForegroundService;
import link.token51.app.MainActivity;
import results.ResultSink;

/**
 * The start: Android (Robolectric) creates MainActivity, and this plays the UI engine's side. It reads
 * lines from the file named by -Dcalls (or the one line in -Dcall) and prints each answer and event:
 * <pre>
 *   CHANNEL METHOD [JSON arguments]     a method call on a channel
 *   @listen CHANNEL                     listens to CHANNEL's event channel (CHANNEL/events)
 *   @message CHANNEL JSON               a message on a message channel
 *   @permission CODE granted|denied     answers the last permission request
 *   @result CODE [URI|PATH]             answers the last started activity with RESULT_OK (and the data)
 *   @cancel CODE                        answers the last started activity with RESULT_CANCELED
 *   @wait MS                            lets MS milliseconds pass (real time for background work too)
 *   @pause | @resume | @stop | @start | @destroy   drives the activity's lifecycle
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public ActivityController<MainActivity> controller;
    public BinaryMessenger engine;
    /**
     * Null while the agent service is not running; services() creates it on a started intent and
     * clears it once stopped.
     */
    public ServiceController<AgentForegroundService> service;
    /**
     * Counts start commands for the whole run and is never reset, so a restarted service goes on
     * from the last id: 1, 2, then 3 after a restart.
     */
    int startId;
    // What reached the engine's side, in order: "success VALUE", "error CODE", "notImplemented",
    // "event ..." and "reply ..."; each is printed as well.
    public final List<String> heard = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String one = System.getProperty("call");
        // -Dcall wins over -Dcalls; with neither set, example/calls.txt is read.
        List<String> lines = one != null ? Arrays.asList(one)
                : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")));
        launch();
        for (String line : lines) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped and not echoed.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            step(line);
        }
    }

    public void launch() {
        // Android creates the manifest's providers as the process starts; Robolectric only on demand.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // As on Android, binding without BIND_AUTO_CREATE connects only while the service runs.
        shadowOf((Application) RuntimeEnvironment.getApplication()).setThrowInBindService(NOT_RUNNING);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        engine = controller.get().messenger.peer;
        // Calls the app makes on its host channel (its events) reach the engine here.
        new Channel(engine, "link.token51.app/host", 1).setHandler((call, result) -> {
            hear("event " + call.method + " " + call.arguments);
            // Each host event is answered with success(null), so the app's call completes.
            result.success(null);
        });
    }

    void hear(String text) {
        System.out.println("  " + text);
        heard.add(text);
    }

    // Runs one line and returns what the engine heard meanwhile.
    public List<String> step(String line) throws Exception {
        int before = heard.size();
        // Splits into at most three words, so the JSON keeps its spaces: "app/x call {"a": 1}"
        // gives "app/x", "call" and "{"a": 1}".
        step(line.split("\\s+", 3));
        // With 0, idle makes a single pass, so work the line started on the main looper is heard
        // by this step.
        idle(0);
        // Copied because subList is a view of heard, which later steps keep growing.
        return new ArrayList<>(heard.subList(before, heard.size()));
    }

    void step(String[] words) throws Exception {
        MainActivity activity = controller.get();
        switch (words[0]) {
            case "@listen":
                // The handler is set before listen is sent, so events the app sends at once are
                // not lost.
                engine.setMessageHandler(words[1] + "/events", (event, reply) -> hear("event " + event));
                send(words[1] + "/events", "listen", null);
                return;
            case "@message":
                engine.send(words[1], json(words[2]), reply -> hear("reply " + reply));
                return;
            case "@permission":
                // Needs an earlier permission request; the answer covers every permission that
                // request named.
                String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
                int[] results = new int[asked.length];
                boolean granted = words[2].equals("granted");
                // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
                Arrays.fill(results, granted ? 0 : -1);
                // Granted in the application too, so later permission checks agree with the
                // answer.
                if (granted) shadowOf(activity.getApplication()).grantPermissions(asked);
                // As Android's dispatch does: the request is over, then the activity hears the answer.
                ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
                activity.onRequestPermissionsResult(Integer.parseInt(words[1]), asked, results);
                return;
            case "@result":
            case "@cancel":
                // Each answer takes one recorded started activity, so each needs a start of its
                // own.
                Intent started = shadowOf(activity).getNextStartedActivity();
                // A plain path stands for that file.
                Intent data = words.length < 3 ? null : new Intent().setData(words[2].contains(":")
                        ? Uri.parse(words[2]) : Uri.fromFile(new File(words[2]).getAbsoluteFile()));
                shadowOf(activity).receiveResult(started, words[0].equals("@result") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                return;
            case "@wait":
                idle(Long.parseLong(words[1]));
                return;
            case "@pause": controller.pause(); return;
            case "@resume": controller.resume(); return;
            case "@stop": controller.stop(); return;
            case "@start": controller.restart(); return;
            // Android only destroys a stopped activity, so pause and stop come first.
            case "@destroy": controller.pause().stop().destroy(); return;
            default:
                // A line of one word has no method, and words[1] throws here.
                send(words[0], words[1], words.length > 2 ? json(words[2]) : null);
        }
    }

    void send(String channel, String method, Object arguments) {
        new Channel(engine, channel, 1).send(method, arguments, new ResultSink() {
            public void success(Object result) {
                hear("success " + result);
            }

            public void error(String code, String message, Object details) {
                // Only the code is kept; the message and details are not heard.
                hear("error " + code);
            }

            public void notImplemented() {
                hear("notImplemented");
            }
        });
    }

    /**
     * Binds throw this while no agent service runs; services() clears it once one does.
     */
    static final SecurityException NOT_RUNNING = new SecurityException("the service is not running");
    static final ComponentName AGENT = new ComponentName("link.token51.app", AgentForegroundService.class.getName());

    // Plays Android's part for the agent service: Robolectric records a started service without running it.
    void services() {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        // Takes every start recorded since the last pass, in order.
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            // Robolectric lists the intents of binds here too; those carry no action.
            if (intent.getAction() == null) continue;
            // Only the first start creates and binds the service; later ones reuse it.
            if (service == null) {
                service = Robolectric.buildService(AgentForegroundService.class, intent).create();
                IBinder binder = service.get().onBind(intent);
                app.setComponentNameAndServiceForBindService(AGENT, binder);
                app.setThrowInBindService(null);
                // A bind made while the service was not running connects now that it runs.
                for (ServiceConnection connection : new LinkedHashSet<>(app.getBoundServiceConnections())) {
                    // Connections already unbound are not connected.
                    if (!app.getUnboundServiceConnections().contains(connection)) connection.onServiceConnected(AGENT, binder);
                }
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // Either stopSelf or stopService ends it; the service is destroyed and binds throw again.
        if (service != null && (shadowOf(service.get()).isStoppedBySelf() || app.getNextStoppedService() != null)) {
            service.destroy();
            service = null;
            app.setThrowInBindService(NOT_RUNNING);
        }
    }

    // Lets time pass in steps, so that work on other threads can post its results back.
    public void idle(long millis) throws InterruptedException {
        // With millis 0 the loop body still runs once.
        long end = System.currentTimeMillis() + millis;
        do {
            services();
            // Moves the looper clock 50 ms, so delayed main-thread tasks come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Real sleep lets other threads work; @wait 200 makes about four passes.
            Thread.sleep(millis > 0 ? 50 : 0);
            // Runs what other threads posted during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }

    static Object json(String text) throws Exception {
        // Reads the first JSON value only; text after it is ignored.
        return plain(new JSONTokener(text).nextValue());
    }

    // JSON objects and arrays as the engine's codec hands them over: maps and lists.
    static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // A HashMap, so the order of the keys is not kept.
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
            return list;
        }
        // JSONObject.NULL becomes null, inside maps and lists too.
        return value == JSONObject.NULL ? null : value;
    }
}
