// Stand-in for the camera library's device quirks under another name (see quirks.QuirkLookup).
package app.quirks;

import app.quirkset.QuirkSet;

public final class QuirkRegistry {
    public static final QuirkSet instance = quirks.QuirkLookup.device;
}
