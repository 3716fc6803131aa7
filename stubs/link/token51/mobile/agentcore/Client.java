// Stand-in for the native agent core's client (the bound Client): its state follows its config, start/stop and whether the control hub answers.
package link.token51.mobile.agentcore;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;

import org.json.JSONObject;

public final class Client {
    /** System property with the control hub's host:port; it must be on this machine. Unset, the client cannot connect. */
    public static final String CONTROL_HUB_PROPERTY = "agentcore.control_hub";

    private String deviceStatus;
    private Thread worker;
    private String state = "STOPPED";
    private String presentation;
    private String errorCode;
    private String errorMessage;

    Client(String config) throws Exception {
        JSONObject launch = new JSONObject(config);
        if (launch.optString("access_token").trim().isEmpty() || launch.optString("environment").trim().isEmpty()) {
            throw new Exception("config needs access_token and environment");
        }
    }

    /** Starts connecting to the control hub in the background; the state is CONNECTING at once. */
    public synchronized void start() throws Exception {
        if (this.worker != null) {
            throw new Exception("client already started");
        }
        this.state = "CONNECTING";
        this.presentation = null;
        this.errorCode = null;
        this.errorMessage = null;
        this.worker = new Thread(this::connectLoop, "agentcore");
        this.worker.setDaemon(true);
        this.worker.start();
    }

    public void stop() throws Exception {
        Thread running;
        synchronized (this) {
            running = this.worker;
            this.worker = null;
            this.state = "STOPPED";
            this.presentation = null;
            this.errorCode = null;
            this.errorMessage = null;
        }
        if (running != null) {
            running.interrupt();
        }
    }

    /** The device status sent when registering; it must be a JSON object. */
    public synchronized void setDeviceStatusJSON(String json) throws Exception {
        new JSONObject(json);
        this.deviceStatus = json;
    }

    /** state; presentation_state LIVE or STALE while ONLINE; last_error_code and last_error_message while in BACKOFF. */
    public synchronized String statusJSON() throws Exception {
        JSONObject status = new JSONObject().put("state", this.state);
        if (this.presentation != null) {
            status.put("presentation_state", this.presentation);
        }
        if (this.errorCode != null) {
            status.put("last_error_code", this.errorCode).put("last_error_message", this.errorMessage);
        }
        return status.toString();
    }

    private void connectLoop() {
        int failures = 0;
        while (true) {
            String[] failure = probeControlHub();
            long delay;
            synchronized (this) {
                // A stopped or restarted client no longer belongs to this thread.
                if (this.worker != Thread.currentThread()) {
                    return;
                }
                if (failure == null) {
                    failures = 0;
                    // Registration needs the device status; until it is given the client waits in REGISTERING.
                    this.state = this.deviceStatus == null ? "REGISTERING" : "ONLINE";
                    this.presentation = this.state.equals("ONLINE") ? "LIVE" : null;
                    this.errorCode = null;
                    this.errorMessage = null;
                } else if (this.state.equals("ONLINE") && "LIVE".equals(this.presentation)) {
                    // One missed heartbeat leaves the client online but stale; the next one backs off.
                    this.presentation = "STALE";
                } else {
                    failures++;
                    this.state = "BACKOFF";
                    this.presentation = null;
                    this.errorCode = failure[0];
                    this.errorMessage = failure[1];
                }
                // Heartbeats every 2 s while online, retries after 1 s doubling up to 30 s otherwise.
                delay = this.state.equals("ONLINE") ? 2000L : (failures == 0 ? 1000L : Math.min(1000L << Math.min(failures - 1, 5), 30000L));
            }
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Null when a TCP connection to the control hub opens within 1 s, else {code, message}. */
    private static String[] probeControlHub() {
        String address = System.getProperty(CONTROL_HUB_PROPERTY);
        if (address == null || address.trim().isEmpty()) {
            return new String[]{"CONTROL_HUB_NOT_CONFIGURED", "control hub address is not set (" + CONTROL_HUB_PROPERTY + ")"};
        }
        int colon = address.lastIndexOf(':');
        try {
            String host = address.substring(0, colon).trim();
            int port = Integer.parseInt(address.substring(colon + 1).trim());
            InetAddress hub = InetAddress.getByName(host);
            if (!hub.isLoopbackAddress() && NetworkInterface.getByInetAddress(hub) == null) {
                return new String[]{"CONTROL_HUB_NOT_CONFIGURED", "control hub " + address + " is not on this machine"};
            }
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(hub, port), 1000);
            }
            return null;
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            return new String[]{"CONTROL_HUB_NOT_CONFIGURED", "control hub address must be host:port, got " + address};
        } catch (Exception e) {
            return new String[]{"CONTROL_HUB_UNREACHABLE", "cannot connect to control hub " + address + ": " + e.getMessage()};
        }
    }
}
