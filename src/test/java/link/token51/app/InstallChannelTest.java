package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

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
        // The permission lives on the shadow package manager, not on the activity.
        shadowOf(app.controller.get().getPackageManager()).setCanRequestPackageInstalls(allowed);
    }

    /**
     * An empty certificate means no expected signer is passed.
     */
    String install(File file, String packageId) {
        return install(file, packageId, "");
    }

    String install(File file, String packageId, String certificate) {
        return HOST + "installApk {\"absolute_path\":\"" + file + "\",\"expected_package_id\":\"" + packageId
                + "\",\"expected_certificate_sha256\":\"" + certificate + "\"}";
    }

    @Test
    public void installApkRefusesWhatItCannotCheckAndDeletesARefusedArchive() throws Exception {
        app.step(HostChannelTest.PREPARE);
        File archive = new File(app.controller.get().getCacheDir(), "update.apk");
        // Starts like a ZIP archive but is far too short to be read as a package.
        Files.write(archive.toPath(), new byte[]{'P', 'K', 3, 4, 0, 0});
        // Without expected_package_id the call fails before permission is checked, because it
        // answers INSTALL_FAILED and not PERMISSION_DENIED.
        assertEquals(List.of("error INSTALL_FAILED"), app.step(HOST + "installApk {\"absolute_path\":\"" + archive + "\"}"));
        // A refusal for missing permission leaves the archive in place, as the mismatch further
        // down still reads it.
        assertEquals(List.of("error INSTALL_PERMISSION_DENIED"), app.step(install(archive, "link.token51.app")));

        allowInstalls(true);
        // A path to a file that does not exist fails without reading anything.
        assertEquals(List.of("error INSTALL_FAILED"), app.step(install(new File(archive.getParentFile(), "missing.apk"), "link.token51.app")));
        // An archive whose package cannot be read as the expected one is refused and removed.
        assertEquals(List.of("error UPDATE_PACKAGE_MISMATCH"), app.step(install(archive, "link.token51.app")));
        assertFalse(archive.exists());
        // No refused archive ever reaches the installer.
        assertNull(shadowOf(app.controller.get()).getNextStartedActivity());
    }

    /**
     * Android's reading of an archive on API 33+: Robolectric leaves getPackageArchiveInfo(path, PackageInfoFlags)
     * to the platform's parser, whose signer its SigningInfo shadow hides; here it answers what
     * setPackageArchiveInfo registered for the path, as the int-flags form does.
     */
    @Implements(PackageManager.class)
    public static class ArchiveReading extends ShadowPackageManager {
        /**
         * The archive info is registered through another shadow instance, so a new instance still
         * finds it. The registry must therefore be shared.
         */
        @Implementation
        protected static PackageInfo getPackageArchiveInfo(String path, PackageManager.PackageInfoFlags flags) {
            // The long flags are narrowed to int, so any flag bit above the low 32 is dropped.
            return new ArchiveReading().getShadowPackageArchiveInfo(path, (int) flags.getValue());
        }
    }

    @Test
    @Config(shadows = ArchiveReading.class)
    public void installApkHandsAnArchiveOfThisPackageAndSignerToTheInstaller() throws Exception {
        app.step(HostChannelTest.PREPARE);
        allowInstalls(true);
        File archive = new File(app.controller.get().getCacheDir(), "update.apk");
        // Android's reading of the archive: this package, signed by one certificate.
        SigningInfo signer = new SigningInfo();
        // Signature(String) takes the certificate as hex.
        shadowOf(signer).setSignatures(new Signature[]{new Signature("0123456789abcdef")});
        PackageInfo read = new PackageInfo();
        read.packageName = "link.token51.app";
        read.signingInfo = signer;
        // The key must equal the path sent in the call. install() writes the File's toString(),
        // which is the same as getPath().
        shadowOf(app.controller.get().getPackageManager()).setPackageArchiveInfo(archive.getPath(), read);

        // Another signer's SHA-256 is refused (and the archive removed); this signer's is handed on.
        Files.write(archive.toPath(), new byte[]{'P', 'K', 3, 4, 0, 0});
        // This digest is not the registered signer's.
        assertEquals(List.of("error UPDATE_SIGNING_MISMATCH"), app.step(install(archive, "link.token51.app",
                "18f9781b1b2c2d85dc80ea6af8a7acf9bf1911a768411d39280818bf0fa7e28e")));
        Files.write(archive.toPath(), new byte[]{'P', 'K', 3, 4, 0, 0});
        assertEquals(List.of("success null"), app.step(install(archive, "link.token51.app",
                "55c53f5d490297900cefa825d0c8e8e9532ee8a118abe7d8570762cd38be9818")));
        // The installer gets a FileProvider content URI for the cache file, never a file path.
        Intent installer = shadowOf(app.controller.get()).getNextStartedActivity();
        assertEquals("content://link.token51.app.fileprovider/cache/update.apk", installer.getData().toString());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void requestInstallPermissionAnswersAtOnceOrAfterTheSettingsScreen() throws Exception {
        // If installs are already allowed, the answer comes at once and no screen is opened.
        allowInstalls(true);
        assertEquals(List.of("success true"), app.step(HOST + "requestInstallPermission"));
        assertNull(shadowOf(app.controller.get()).peekNextStartedActivity());

        allowInstalls(false);
        // An empty list means the answer is held until the settings screen returns.
        assertEquals(List.of(), app.step(HOST + "requestInstallPermission"));
        Intent settings = shadowOf(app.controller.get()).peekNextStartedActivity();
        assertEquals("package:link.token51.app#Intent;action=android.settings.MANAGE_UNKNOWN_APP_SOURCES;end", settings.toUri(0));
        // One request at a time.
        assertEquals(List.of("error INSTALL_FAILED"), app.step(HOST + "requestInstallPermission"));
        allowInstalls(true);
        // Request code 1002 is the settings screen's result. The answer is read again from the
        // current setting.
        assertEquals(List.of("success true"), app.step("@result 1002"));

        // The user came back without allowing it; a new request is not blocked by the old one.
        allowInstalls(false);
        assertEquals(List.of(), app.step(HOST + "requestInstallPermission"));
        // A cancelled return answers false and ends the pending request.
        assertEquals(List.of("success false"), app.step("@cancel 1002"));
    }
}
