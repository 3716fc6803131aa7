package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import start.Start;

/** openOemSettings, requestPowerExemption, backgroundGuidance and backgroundGuideSnapshot: the vendor's screens and texts. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsChannelTest {
    static final String HOST = HostChannelTest.HOST;
    /**
     * The app's details screen, as an intent URI.
     */
    static final String APP_DETAILS = "package:link.token51.app#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end";

    final Start app = new Start();

    @Before
    public void launch() {
        app.launch();
    }

    // The screen the app opened, as an intent URI; null when none.
    String started() {
        Intent intent = shadowOf(app.controller.get()).getNextStartedActivity();
        // toUri(0) writes the intent as one comparable string.
        return intent == null ? null : intent.toUri(0);
    }

    // From here on only screens that are present open (a component registered with the package manager).
    void onlyPresentScreensOpen(String... components) {
        // From now on a start with no registered component fails, so the code must move on to its
        // next screen.
        shadowOf(app.controller.get().getApplication()).checkActivities(true);
        for (String component : components) {
            shadowOf(app.controller.get().getPackageManager()).addActivityIfNotPresent(ComponentName.unflattenFromString(component));
        }
    }

    @Test
    public void callsWithTheirOwnGateWaitForPrepareEnvironment() throws Exception {
        // Before prepareEnvironment each gated call is refused and opens nothing.
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(HOST + "requestPowerExemption"));
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(HOST + "backgroundGuidance"));
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(HOST + "openOemSettings {}"));
        assertNull(started());
    }

    @Test
    public void openOemSettingsOpensTheAskedScreen() throws Exception {
        app.step(HostChannelTest.PREPARE);
        // A device of no known vendor has no vendor screen: the app's details page instead.
        assertEquals(List.of("success null"), app.step(HOST + "openOemSettings {}"));
        assertEquals(APP_DETAILS, started());
        assertEquals(List.of("success null"), app.step(HOST + "openOemSettings {\"action\":\"notifications\"}"));
        assertEquals("#Intent;action=android.settings.APP_NOTIFICATION_SETTINGS;S.android.provider.extra.APP_PACKAGE=link.token51.app;end", started());
        assertEquals(List.of("success null"), app.step(HOST + "openOemSettings {\"action\":\"app_details\"}"));
        assertEquals(APP_DETAILS, started());
        assertEquals(List.of("success null"), app.step(HOST + "openOemSettings {\"action\":\"battery\"}"));
        assertEquals("package:link.token51.app#Intent;action=android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;end", started());
        // An unknown action is refused as a contract mismatch, not as a missing screen.
        assertEquals(List.of("error HOST_CONTRACT_MISMATCH"), app.step(HOST + "openOemSettings {\"action\":\"autostart\"}"));
        assertNull(started());
    }

    @Test
    public void vendorSettingsTryTheVendorsScreensInOrder() throws Exception {
        app.step(HostChannelTest.PREPARE);
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(List.of("success null"), app.step(HOST + "openOemSettings {\"action\":\"vendor\"}"));
        // While every start succeeds, the vendor's first screen is the one opened.
        assertEquals("#Intent;component=com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity;end", started());

        onlyPresentScreensOpen("com.miui.securitycenter/com.miui.powercenter.PowerSettings");
        assertEquals(List.of("success null"), app.step(HOST + "openOemSettings {}"));
        // The first screen is absent, so the next present one opens.
        assertEquals("#Intent;component=com.miui.securitycenter/com.miui.powercenter.PowerSettings;end", started());

        // The brand decides when the manufacturer is not a known vendor; with none of its screens present nothing opens.
        ShadowBuild.setManufacturer("Unknown");
        ShadowBuild.setBrand("HONOR");
        // The brand picks the vendor, but none of its screens are registered.
        assertEquals(List.of("error OEM_SETTINGS_UNAVAILABLE"), app.step(HOST + "openOemSettings {}"));
        assertNull(started());
    }

    @Test
    public void requestPowerExemptionAsksForTheExemptionElseOpensTheVendorsScreens() throws Exception {
        app.step(HostChannelTest.PREPARE);
        assertEquals(List.of("success null"), app.step(HOST + "requestPowerExemption"));
        assertEquals("package:link.token51.app#Intent;action=android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;end", started());

        // OPPO-family devices go to the app's details page without asking.
        ShadowBuild.setManufacturer("OnePlus");
        assertEquals(List.of("success null"), app.step(HOST + "requestPowerExemption"));
        assertEquals(APP_DETAILS, started());

        // Where the exemption dialog is missing, Xiaomi's hidden-apps screen is told which app to show.
        ShadowBuild.setManufacturer("Xiaomi");
        onlyPresentScreensOpen("com.miui.powerkeeper/com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        assertEquals(List.of("success null"), app.step(HOST + "requestPowerExemption"));
        // toUri shortens a class inside its package to a leading dot.
        assertEquals("#Intent;component=com.miui.powerkeeper/.ui.HiddenAppsConfigActivity;S.package_name=link.token51.app;S.package_label=Token51;end", started());

        ShadowBuild.setManufacturer("Google");
        // The exemption dialog is unregistered and this vendor has no fallback screen.
        assertEquals(List.of("error POWER_EXEMPTION_UNAVAILABLE"), app.step(HOST + "requestPowerExemption"));
        assertNull(started());
    }

    @Test
    public void backgroundGuidanceIsTheVendorsText() throws Exception {
        app.step(HostChannelTest.PREPARE);
        String[][] vendors = {
                {"Google", "Allow the app to run in the background:"},
                {"Xiaomi", "On Xiaomi:"}, {"HUAWEI", "On Huawei:"}, {"HONOR", "On Honor:"}, {"realme", "On OPPO:"},
                {"vivo", "On vivo:"}, {"samsung", "On Samsung:"}, {"nubia", "On ZTE:"}, {"Meizu", "On Meizu:"},
        };
        // Each manufacturer, whatever its case, maps to a family; some share another family's
        // text.
        for (String[] vendor : vendors) {
            ShadowBuild.setManufacturer(vendor[0]);
            String answer = app.step(HOST + "backgroundGuidance").get(0);
            assertTrue(vendor[0] + ": " + answer, answer.startsWith("success " + vendor[1]));
        }
    }

    @Test
    public void guideSnapshotStopsPromptingWhenEverythingIsDone() throws Exception {
        app.step(HostChannelTest.PREPARE);
        ShadowBuild.setManufacturer("samsung");
        Context context = app.controller.get();
        // Already exempt, so nothing is left to request.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations("link.token51.app", true);
        app.step(HOST + "setVendorChecklistCompleted {\"completed\":true}");
        // With the exemption held, the checklist done and notifications on, there is nothing left
        // to prompt for.
        assertEquals(List.of("success {oem_family=samsung, battery_optimization_ignored=true, battery_can_request=false,"
                + " vendor_checklist_completed=true, notifications_enabled=true, should_prompt=false}"),
                app.step(HOST + "backgroundGuideSnapshot"));
    }
}
