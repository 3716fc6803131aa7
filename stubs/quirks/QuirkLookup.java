// Stand-in for the camera library's device quirks (DeviceQuirks): the quirks of this device. The
// stand-in camera device has none.
package quirks;

import app.quirkset.QuirkSet;

import java.util.ArrayList;

public final class QuirkLookup {
    public static final QuirkSet device = new QuirkSet(new ArrayList<>());
}
