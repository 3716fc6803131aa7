package app.scanner.impl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Start;

/** The invite scanner from the engine's side: the camera view's calls and events, and the gallery scan. */
@RunWith(RobolectricTestRunner.class)
public class InviteScannerTest {
    /**
     * The trailing space joins the channel name to the method in each step line.
     */
    static final String PLUGIN = "link.token51.app/invite_scanner ";
    static final String VIEW = "link.token51.app/invite_scanner/1 ";
    static final String CODE = "event {type=code, value=INVITE-EXAMPLE-42}";

    final Start app = new Start();

    @Before
    public void launch() throws Exception {
        app.launch();
        createView(1);
    }

    @After
    public void noCamera() {
        // Cleared so a later test starts with no simulated camera.
        System.clearProperty("camera.frames.image");
    }

    void createView(int id) throws Exception {
        app.step("flutter/platform_views create {\"id\":" + id + ",\"viewType\":\"link.token51.app/invite_scanner\",\"params\":{}}");
        // The view's events come on its own channel, numbered by view id.
        app.step("@listen link.token51.app/invite_scanner/" + id);
    }

    // Runs the lines, lets time pass until the engine has heard `count` things (at most 10 s) and a
    // little more, and returns all it heard.
    List<String> hear(int count, String... lines) throws Exception {
        int from = app.heard.size();
        for (String line : lines) app.step(line);
        // Polls in 100 ms steps until enough has been heard or 10 s have passed.
        for (long end = System.currentTimeMillis() + 10000; app.heard.size() - from < count && System.currentTimeMillis() < end; ) {
            app.idle(100);
        }
        // The extra idle catches messages that come after the expected ones, so an exact list also
        // proves nothing more was sent.
        app.idle(300);
        // Copied, because heard keeps growing.
        return new ArrayList<>(app.heard.subList(from, app.heard.size()));
    }

    @Test
    public void cameraScanSendsTheFirstCodeOnceAndStops() throws Exception {
        System.setProperty("camera.frames.image", "example/invite.png");
        // The start is answered only once the permission is granted, then the code arrives as an
        // event.
        assertEquals(List.of("success null", CODE), hear(2, VIEW + "start", "@permission 49172 granted"));
        // The scan stopped after its code: no further events while frames would keep coming.
        assertEquals(List.of(), app.step("@wait 1000"));
    }

    @Test
    public void withoutACameraTheStartCallFails() throws Exception {
        assertEquals(List.of("error CAMERA_UNAVAILABLE"), hear(1, VIEW + "start", "@permission 49172 granted"));
    }

    @Test
    public void oneDenialAnswersEveryWaitingViewAndIsRemembered() throws Exception {
        createView(2);
        // One permission answer settles the starts of both views.
        assertEquals(List.of("error CAMERA_PERMISSION_DENIED", "error CAMERA_PERMISSION_DENIED"),
                hear(2, VIEW + "start", "link.token51.app/invite_scanner/2 start", "@permission 49172 denied"));
        // A later start is refused at once, without asking again.
        assertEquals(List.of("error CAMERA_PERMISSION_DENIED"), app.step(VIEW + "start"));
    }

    @Test
    public void stopAnswersThePendingStartAndEndsTheScanDisposeClosesTheChannel() throws Exception {
        System.setProperty("camera.frames.image", "example/invite.png");
        // The start waits on the permission, so nothing is answered yet.
        assertEquals(List.of(), app.step(VIEW + "start"));
        // Both the pending start and the stop itself get answered.
        assertEquals(List.of("success null", "success null"), app.step(VIEW + "stop"));
        // The grant no longer starts the camera: no code comes.
        assertEquals(List.of(), app.step("@permission 49172 granted"));
        assertEquals(List.of(), app.step("@wait 1500"));
        assertEquals(List.of("success null"), app.step(VIEW + "dispose"));
        // After dispose the view's channel no longer has a handler.
        assertEquals(List.of("notImplemented"), app.step(VIEW + "start"));
    }

    @Test
    public void galleryScanAnswersTheCode() throws Exception {
        // No answer until the picker returns a result.
        assertEquals(List.of(), app.step(PLUGIN + "scanGalleryImage"));
        assertEquals(List.of("success INVITE-EXAMPLE-42"), hear(1, "@result 24576 example/invite.png"));
    }

    @Test
    public void galleryDismissedAnswersNullAndASecondRequestMeanwhileIsBusy() throws Exception {
        app.step(PLUGIN + "scanGalleryImage");
        // The second request is refused while the first picker is still open; the first stays
        // pending.
        assertEquals(List.of("error GALLERY_BUSY"), app.step(PLUGIN + "scanGalleryImage"));
        assertEquals(List.of("success null"), app.step("@cancel 24576"));
    }

    @Test
    public void galleryFailuresCarryTheirReason() throws Exception {
        File plain = File.createTempFile("plain", ".png");
        try {
            // A plain white image decodes but holds no code.
            Bitmap white = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            white.eraseColor(0xffffffff);
            try (FileOutputStream out = new FileOutputStream(plain)) {
                white.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            assertEquals(List.of("error GALLERY_SCAN_FAILED"), hear(1, PLUGIN + "scanGalleryImage", "@result 24576 " + plain));
        } finally {
            // Deleted here so the next request picks a file that no longer exists.
            plain.delete();
        }
        // The picked image can no longer be opened.
        assertEquals(List.of("error GALLERY_IMAGE_UNREADABLE"), hear(1, PLUGIN + "scanGalleryImage", "@result 24576 " + plain));
    }
}
