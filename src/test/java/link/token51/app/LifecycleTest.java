package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDisplayManager.ModeBuilder.modeBuilder;

import android.os.Looper;
import android.view.Display;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;

import start.Start;

/** The process lifecycle owner and the activity's lifecycle observers, driven by MainActivity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    final Start app = new Start();
    /**
     * A single owner shared by the whole process, so its state carries over between tests.
     */
    final ProcessLifecycleOwner process = ProcessLifecycleOwner.INSTANCE;
    final List<Event> processEvents = new ArrayList<>();
    final List<String> heard = new ArrayList<>();

    @Before
    public void startTheProcess() {
        // One class loader serves all tests, so the process-wide owner is set back to a new process's state.
        process.resumedCount = process.startedCount = 0;
        // Marked as already paused and stopped, as in a process that has no started activity.
        process.pauseSent = process.stopSent = true;
        LifecycleEventObserver recorder = (owner, event) -> processEvents.add(event);
        process.getLifecycle().addObserver(recorder);
        // Adding the recorder replays events up to the current state; clearing drops them so only
        // new events are counted.
        processEvents.clear();
        app.launch();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void processPausesAndStops700msAfterTheActivity() throws Exception {
        // Attaching moves a registry that an earlier test left resumed back to created first.
        assertEquals(List.of(Event.ON_START, Event.ON_RESUME), processEvents.subList(processEvents.size() - 2, processEvents.size()));
        processEvents.clear();
        app.controller.pause();
        idle(300);
        // A resume within 700 ms cancels the pending pause, so the process sends nothing.
        app.controller.resume();
        idle(1000);
        assertEquals(List.of(), processEvents);
        app.controller.pause().stop();
        // At 699 ms the delay has not yet passed; the events arrive at exactly 700.
        idle(699);
        assertEquals(List.of(), processEvents);
        idle(1);
        assertEquals(List.of(Event.ON_PAUSE, Event.ON_STOP), processEvents);
        // Start and resume are sent at once, with no delay.
        app.step("@start");
        app.step("@resume");
        assertEquals(List.of(Event.ON_PAUSE, Event.ON_STOP, Event.ON_START, Event.ON_RESUME), processEvents);
        // The restarted activity stops again, and so does the process.
        processEvents.clear();
        app.step("@pause");
        app.step("@stop");
        idle(700);
        assertEquals(List.of(Event.ON_PAUSE, Event.ON_STOP), processEvents);
    }

    @Test
    public void activityObserversHearItsResumeAndPause() {
        app.controller.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            public void onResume(LifecycleOwner owner) {
                heard.add("resume");
            }

            public void onPause(LifecycleOwner owner) {
                heard.add("pause");
            }
        });
        // A new observer is caught up to the resumed state and hears onResume; clearing keeps that
        // replay out of the count.
        heard.clear();
        // Stop and start are not heard by this observer, only pause and resume.
        app.controller.pause().stop().start().resume();
        assertEquals(List.of("pause", "resume"), heard);
    }

    // Of the modes at the display's size, the window prefers the fastest.
    @Test
    public void preferredRefreshModeIsTheFastestAtTheCurrentSize() throws Exception {
        Display.Mode current = app.controller.get().getDisplay().getMode();
        int width = current.getPhysicalWidth(), height = current.getPhysicalHeight();
        // Mode 8 is the fastest at 144 Hz but is half the size, so 7 at 120 Hz wins over the
        // current 60 Hz.
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
                modeBuilder(current.getModeId()).setWidth(width).setHeight(height).setRefreshRate(60).build(),
                modeBuilder(7).setWidth(width).setHeight(height).setRefreshRate(120).build(),
                modeBuilder(8).setWidth(width / 2).setHeight(height / 2).setRefreshRate(144).build());
        app.step("@pause");
        // The preferred mode is applied again on resume, and that resume is what picks up the new
        // modes.
        app.step("@resume");
        assertEquals(7, app.controller.get().getWindow().getAttributes().preferredDisplayModeId);
    }

    // The scanner view leaves its scan when the activity pauses: a start waiting on the camera permission is answered.
    @Test
    public void scannerViewStopsWhenTheActivityPauses() throws Exception {
        app.step("flutter/platform_views create {\"id\":1,\"viewType\":\"link.token51.app/invite_scanner\",\"params\":{}}");
        // An empty answer means the start is waiting on the camera permission.
        assertEquals(List.of(), app.step("link.token51.app/invite_scanner/1 start"));
        assertEquals(List.of("success null"), app.step("@pause"));
    }
}
