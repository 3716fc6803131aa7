package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Start;

/** installApk and requestInstallPermission on the host channel. */
@RunWith(RobolectricTestRunner.class)
public class InstallChannelTest {
    static final String HOST = HostChannelTest.HOST;

    final Start app = new Start();

    @Before
    public void launch() {
        app.launch();
        // Robolectric keeps this setting between tests.
        allowInstalls(false);
    }

    void allowInstalls(boolean allowed) {
        shadowOf(app.controller.get().getPackageManager()).setCanRequestPackageInstalls(allowed);
    }

    String install(File file, String packageId) {
        return HOST + "installApk {\"absolute_path\":\"" + file + "\",\"expected_package_id\":\"" + packageId + "\"}";
    }

    @Test
    public void installApkRefusesWhatItCannotCheckAndDeletesARefusedArchive() throws Exception {
        app.step(HostChannelTest.PREPARE);
        File archive = new File(app.controller.get().getCacheDir(), "update.apk");
        Files.write(archive.toPath(), new byte[]{'P', 'K', 3, 4, 0, 0});
        assertEquals(List.of("error INSTALL_FAILED"), app.step(HOST + "installApk {\"absolute_path\":\"" + archive + "\"}"));
        assertEquals(List.of("error INSTALL_PERMISSION_DENIED"), app.step(install(archive, "link.token51.app")));

        allowInstalls(true);
        assertEquals(List.of("error INSTALL_FAILED"), app.step(install(new File(archive.getParentFile(), "missing.apk"), "link.token51.app")));
        // An archive whose package cannot be read as the expected one is refused and removed.
        assertEquals(List.of("error UPDATE_PACKAGE_MISMATCH"), app.step(install(archive, "link.token51.app")));
        assertFalse(archive.exists());
        assertNull(shadowOf(app.controller.get()).getNextStartedActivity());
    }

    @Test
    public void requestInstallPermissionAnswersAtOnceOrAfterTheSettingsScreen() throws Exception {
        allowInstalls(true);
        assertEquals(List.of("success true"), app.step(HOST + "requestInstallPermission"));
        assertNull(shadowOf(app.controller.get()).peekNextStartedActivity());

        allowInstalls(false);
        assertEquals(List.of(), app.step(HOST + "requestInstallPermission"));
        Intent settings = shadowOf(app.controller.get()).peekNextStartedActivity();
        assertEquals("package:link.token51.app#Intent;action=android.settings.MANAGE_UNKNOWN_APP_SOURCES;end", settings.toUri(0));
        // One request at a time.
        assertEquals(List.of("error INSTALL_FAILED"), app.step(HOST + "requestInstallPermission"));
        allowInstalls(true);
        assertEquals(List.of("success true"), app.step("@result 1002"));

        // The user came back without allowing it; a new request is not blocked by the old one.
        allowInstalls(false);
        assertEquals(List.of(), app.step(HOST + "requestInstallPermission"));
        assertEquals(List.of("success false"), app.step("@cancel 1002"));
    }
}
