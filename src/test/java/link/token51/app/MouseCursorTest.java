package link.token51.app;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Start;

/** The engine's mouse cursor channel sets the system cursor that the cursor table names on the engine's view. */
@RunWith(RobolectricTestRunner.class)
public class MouseCursorTest {

    @Test
    public void activateSystemCursorSetsTheNamedIconOnTheView() throws Exception {
        Start app = new Start();
        app.launch();
        // Each kind is looked up in the cursor table, and the matching icon type is set on the
        // engine's view.
        assertEquals(List.of("success true"), app.step("flutter/mousecursor activateSystemCursor {\"kind\":\"click\"}"));
        assertEquals(1002, app.controller.get().view.getPointerIcon().getType());
        app.step("flutter/mousecursor activateSystemCursor {\"kind\":\"resizeDownLeft\"}");
        assertEquals(1016, app.controller.get().view.getPointerIcon().getType());
        // A kind missing from the table does not keep the previous icon; a fallback type is set
        // instead.
        app.step("flutter/mousecursor activateSystemCursor {\"kind\":\"no-such-cursor\"}");
        assertEquals(1000, app.controller.get().view.getPointerIcon().getType());
    }
}
