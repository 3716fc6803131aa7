package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import app.agent.AgentRunState;
import app.agent.AgentStateStore;
import link.token51.mobile.agentcore.Client;
import start.Start;

/** The agent jobs on the host channel: start, status, pause, diagnostics, and the service's own restarts. */
@RunWith(RobolectricTestRunner.class)
public class AgentServiceTest {
    static final String HOST = "link.token51.app/host ";
    static final String PREPARE = HOST + "prepareEnvironment {\"contract_version\":2,\"environment\":\"production\",\"config_fingerprint\":\"8ff857b5c7b47ce0\"}";
    static final String WRITE_SESSION = HOST + "writeSession {\"schema\":1,\"environment\":\"production\","
            + "\"access_token\":\"example-access-token-0123456789abcdef\",\"absolute_expires_at\":\"2030-01-01T00:00:00Z\"}";
    /**
     * The battery fields that end every status answer.
     */
    static final String BATTERY = ",\"battery_optimization_ignored\":false,\"battery_can_request\":true}";

    final Start app = new Start();
    ServerSocket hub;

    @Before
    public void launch() throws Exception {
        app.launch();
        app.step(PREPARE);
    }

    @After
    public void clearHub() throws Exception {
        // Cleared so later tests run without a hub address.
        System.clearProperty(Client.CONTROL_HUB_PROPERTY);
        if (hub != null) hub.close();
    }

    // The statusJson answer once it shows STATE, waiting up to 10 s for the core's probe loop and the 1 s poll.
    String awaitStatus(String state) throws Exception {
        String heard = null;
        // 40 tries × 250 ms gives the 10 s limit; the last answer is returned even if it never
        // matched.
        for (int i = 0; i < 40; i++) {
            heard = app.step(HOST + "statusJson").get(0);
            if (heard.startsWith("success {\"state\":\"" + state + "\"")) break;
            app.idle(250);
        }
        return heard;
    }

    // Starts the agent as the engine does: a session, startAgent, then the notification permission (API 33+).
    void startAgent() throws Exception {
        app.step(WRITE_SESSION);
        assertEquals(List.of("success null"), app.step(HOST + "startAgent"));
        app.step("@permission 1001 granted");
    }

    Notification notification100() {
        ShadowNotificationManager notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        return notifications.getNotification(100);
    }

    @Test
    public void startAgentGoesOnlineWithTheControlHubAndPauseStopsTheService() throws Exception {
        // Port 0 takes any free port; a loopback listener lets the core's connection succeed
        // without anything accepting it.
        hub = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(Client.CONTROL_HUB_PROPERTY, "127.0.0.1:" + hub.getLocalPort());
        startAgent();
        assertNotNull("the service runs", app.service);
        assertEquals("the first foreground notice", app.controller.get().getString(R.string.agent_status_starting),
                shadowOf(app.service.get()).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("success {\"state\":\"ONLINE\",\"presentation_state\":\"LIVE\"" + BATTERY, awaitStatus("ONLINE"));
        assertNotNull(notification100());

        // Started again while bound, then the binding dies after five seconds: it is bound again, not lost.
        app.controller.get().startAgent();
        // Six seconds takes the binding past the five seconds the scenario needs before it dies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        app.controller.get().serviceConnection.onBindingDied(null);
        // The status is still ONLINE: the run survived the rebind.
        assertEquals(List.of("success {\"state\":\"ONLINE\",\"presentation_state\":\"LIVE\"" + BATTERY), app.step(HOST + "statusJson"));
        // A status handed to the notice that is not JSON still shows, as the internal error.
        app.service.get().coordinator.serviceHooks.handleStateJson("");
        assertEquals(app.controller.get().getString(R.string.agent_status_error, "INTERNAL_ERROR"),
                notification100().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Kept because app.service is null once the service has stopped.
        ServiceController<AgentForegroundService> running = app.service;
        assertEquals(List.of("success null"), app.step(HOST + "pauseAgent"));
        // Gives the service time to stop itself.
        app.idle(500);
        assertTrue("the service stops itself", shadowOf(running.get()).isStoppedBySelf());
        assertNull(app.service);
        assertNull("notification 100 removed", notification100());
        // STOPPED carries no error fields, only the battery tail.
        assertEquals(List.of("success {\"state\":\"STOPPED\"" + BATTERY), app.step(HOST + "statusJson"));
    }

    @Test
    public void withoutAControlHubTheCoreBacksOffAndTheRunIsInTheDiagnostics() throws Exception {
        startAgent();
        assertEquals("success {\"state\":\"BACKOFF\",\"last_error_code\":\"CONTROL_HUB_NOT_CONFIGURED\","
                + "\"last_error_message\":\"control hub address is not set (agentcore.control_hub)\"" + BATTERY, awaitStatus("BACKOFF"));
        app.step(HOST + "pauseAgent");
        app.idle(500);

        String events = app.step(HOST + "readAgentDiagnostics").get(0);
        // Types (and codes that are agent states) in order; STARTING and the hub's code are not agent states.
        assertEquals("SERVICE_CREATE START CORE_STATE LOCK_ACQUIRED:true NETWORK_REGISTERED CORE_STATE/BACKOFF CONNECT_FAILED"
                + " STOP NETWORK_UNREGISTERED LOCK_RELEASED:true SERVICE_DESTROY",
                events.replaceAll("\\{schema_version=1, sequence=\\d+, wall_timestamp=[^,]+, elapsed_realtime_ms=\\d+, type=", "")
                        .replace(", code=", "/").replace(", success=", ":").replaceAll("[\\[\\]}]|^success ", "").replace(", ", " "));
        // After clearing, the log reads back as an empty list.
        assertEquals(List.of("success null"), app.step(HOST + "clearAgentDiagnostics"));
        assertEquals(List.of("success []"), app.step(HOST + "readAgentDiagnostics"));
    }

    @Test
    public void startAgentWithoutASessionIsRefused() throws Exception {
        assertEquals(List.of("error SESSION_REQUIRED"), app.step(HOST + "startAgent"));
        assertNull(app.service);
    }

    @Test
    public void aDeniedNotificationPermissionIsReportedAndNothingStarts() throws Exception {
        app.step(WRITE_SESSION);
        assertEquals(List.of("success null"), app.step(HOST + "startAgent"));
        assertEquals(List.of("event hostEvent {type=agentStartFailed, code=NOTIFICATION_PERMISSION_DENIED}"),
                app.step("@permission 1001 denied"));
        app.idle(200);
        assertNull(app.service);
        // A denied start leaves no run requested, so a later sticky restart will not resume it.
        assertFalse(new AgentStateStore(RuntimeEnvironment.getApplication()).loadStatus().runRequested);
    }

    @Test
    public void aCoreThatStopsOnItsOwnEndsTheRunWithAStoredTerminalError() throws Exception {
        startAgent();
        awaitStatus("BACKOFF");
        ServiceController<AgentForegroundService> running = app.service;
        // The native core stops by itself after it had been running: the poll takes it as a runtime failure.
        ((Client) running.get().coordinator.currentSession.client.getFirst()).stop();
        // Waits up to 40 × 250 ms = 10 s for the service to stop itself.
        for (int i = 0; i < 40 && !shadowOf(running.get()).isStoppedBySelf(); i++) app.idle(250);
        assertTrue(shadowOf(running.get()).isStoppedBySelf());
        String error = "{\"state\":\"ERROR\",\"last_error_code\":\"AGENT_RUNTIME_FAILED\"";
        assertEquals(List.of("success " + error + ",\"last_error_message\":\"Agent stopped with a permanent error\"" + BATTERY),
                app.step(HOST + "statusJson"));
        Notification notice = notification100();
        // Not ongoing, so the terminal notice can be dismissed.
        assertEquals("the terminal notice stays, not ongoing", 0, notice.flags & Notification.FLAG_ONGOING_EVENT);

        // Unbound (the activity went away and came back), the stored error is what shows.
        app.step("@stop");
        app.step("@start");
        assertEquals(List.of("success " + error + BATTERY), app.step(HOST + "statusJson"));
        // prepareEnvironment also reports the stored status with agent_running false.
        assertTrue(app.step(PREPARE).get(0).contains("online_intent=false, locale_preference=system, theme_mode_preference=system,"
                + " environment_changed=false, agent_running=false, agent_status_json=" + error + "}"));
    }

    @Test
    public void aStickyRestartRunsOnlyWhenARunIsRequestedWithoutTerminalError() throws Exception {
        AgentStateStore store = new AgentStateStore(RuntimeEnvironment.getApplication());
        ServiceController<AgentForegroundService> service = Robolectric.buildService(AgentForegroundService.class).create();
        // With no run requested in the store, a retry restart stops at once and is not sticky.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(null, Service.START_FLAG_RETRY, 1));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // A stored state that carries an error code is refused as well, even with a run requested.
        store.saveStatus(new AgentRunState("", "INVALID_TOKEN", "", true));
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(null, Service.START_FLAG_RETRY, 2));
        // A requested run with no error is resumed, and the restart stays sticky.
        store.saveStatus(new AgentRunState(true, null, null, 6));
        assertEquals(Service.START_STICKY, service.get().onStartCommand(null, Service.START_FLAG_RETRY, 3));
        String events = app.step(HOST + "readAgentDiagnostics").get(0);
        // The first two restarts log STICKY then REJECT, and the third logs STICKY.
        assertTrue(events, events.matches(".*SERVICE_CREATE.*STICKY.*REJECT.*STICKY.*REJECT.*STICKY.*"));
        // A third REJECT would mean the last restart was refused too.
        assertFalse(events, events.matches(".*STICKY.*REJECT.*STICKY.*REJECT.*STICKY.*REJECT.*"));
    }
}
