package link.token51.app;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import start.Start;

/** The host channel's calls, sent from the engine's side to the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostChannelTest {
    static final String HOST = "link.token51.app/host ";
    /**
     * A fingerprint other than this one is refused, so this value has to match what the host
     * expects for this build.
     */
    static final String PREPARE = HOST + "prepareEnvironment {\"contract_version\":2,\"environment\":\"production\",\"config_fingerprint\":\"8ff857b5c7b47ce0\"}";

    final Start app = new Start();

    @Before
    public void launch() {
        app.launch();
    }

    @Test
    public void callsBeforePrepareEnvironmentAreRefused() throws Exception {
        // Until prepareEnvironment has succeeded, every host call is refused with the contract
        // error, whatever its name.
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(HOST + "readState"));
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(HOST + "startAgent"));
    }

    @Test
    public void prepareEnvironmentChecksTheContractAndAnswersTheStatus() throws Exception {
        // Changing only the fingerprint is enough for the whole call to be refused.
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(PREPARE.replace("8ff857b5c7b47ce0", "0000000000000000")));
        // On a fresh install nothing is stored, so every preference reads as "system", the agent
        // is stopped and the email and notice are null.
        assertEquals(List.of("success {contract_version=2, environment=production, config_fingerprint=8ff857b5c7b47ce0,"
                + " has_session=false, online_intent=false, locale_preference=system, theme_mode_preference=system,"
                + " environment_changed=false, agent_running=false, agent_status_json={\"state\":\"STOPPED\"},"
                + " normalized_email=null, pending_notice_code=null}"), app.step(PREPARE));
    }

    @Test
    public void updateStateIsReadBackAndRefusesUnknownKeys() throws Exception {
        app.step(PREPARE);
        // updateState changes only the keys it is given and answers null; readState returns them
        // along with every other key at its default.
        assertEquals(List.of("success null"), app.step(HOST + "updateState {\"theme_mode_preference\":\"dark\",\"locale_preference\":\"zh-CN\"}"));
        assertEquals(List.of("success {online_intent=false, locale_preference=zh-CN, theme_mode_preference=dark, normalized_email=null,"
                + " profile_email=null, profile_display_name=null, profile_owner_type=null}"), app.step(HOST + "readState"));
        // One unknown key refuses the whole update.
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(HOST + "updateState {\"favourite_colour\":\"blue\"}"));
    }

    @Test
    public void vendorChecklistShowsInTheGuideSnapshot() throws Exception {
        app.step(PREPARE);
        // The guide snapshot reports the completed flag next to values read from the device.
        assertEquals(List.of("success null"), app.step(HOST + "setVendorChecklistCompleted {\"completed\":true}"));
        assertEquals(List.of("success {oem_family=generic, battery_optimization_ignored=false, battery_can_request=true,"
                + " vendor_checklist_completed=true, notifications_enabled=true, should_prompt=true}"),
                app.step(HOST + "backgroundGuideSnapshot"));
    }

    @Test
    public void readArchitectureAcceptsOnlyKnownAbis() throws Exception {
        app.step(PREPARE);
        // The surrounding spaces are trimmed before the ABI is compared, so " arm64-v8a " is
        // answered as "arm64-v8a".
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{" arm64-v8a "});
        assertEquals(List.of("success arm64-v8a"), app.step(HOST + "readArchitecture"));
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"mips"});
        // An ABI outside the known list is an error, not an empty answer.
        assertEquals(List.of("error HOST_ARCHITECTURE_UNAVAILABLE"), app.step(HOST + "readArchitecture"));
    }

    @Test
    public void supportsApkInstall() throws Exception {
        app.step(PREPARE);
        assertEquals(List.of("success true"), app.step(HOST + "supportsApkInstall"));
    }
}
