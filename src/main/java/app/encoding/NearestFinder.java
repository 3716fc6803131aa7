/*
 * Chooses a display mode id close to a current mode. It narrows the list in three stages: same
 * resolution, then the highest refresh rate among those, then the current id if one of them has
 * it.
 */
package app.encoding;

import app.agent.DisplayMode;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;

public abstract class NearestFinder {

    // Among the modes with the same width and height as cur, keeps those with the highest
    // refresh rate and prefers the one with cur's id; null if no mode has that size.
    public static Integer findNearestId(DisplayMode cur, ArrayList<DisplayMode> displayList) {
        // An empty list and a list with no mode of cur's resolution both give null.
        if (displayList.isEmpty()) {
            return null;
        }

        ArrayList<DisplayMode> modeForResFilteredList = new ArrayList<DisplayMode>();
        int displayLen = displayList.size();
        for (int index = 0; index < displayLen; index++) {
            DisplayMode mode = displayList.get(index);
            if (mode.width == cur.width && mode.height == cur.height) {
                modeForResFilteredList.add(mode);
            }
        }
        if (modeForResFilteredList.isEmpty()) {
            return null;
        }

        // The filtered list is non-empty here, so the max is present and get() does not throw.
        float largestRefreshRate =
                modeForResFilteredList.stream()
                        .map(mode -> mode.refreshRate)
                        .max(Float::compare)
                        .get();
        ArrayList<DisplayMode> fastestModes = new ArrayList<DisplayMode>();
        modeForResFilteredList.forEach(
                mode -> {
                    // Exact float equality is enough because the max came from these same values.
                    // For example, rates 60, 90 and 90 keep the two 90 Hz modes.
                    if (mode.refreshRate == largestRefreshRate) {
                        fastestModes.add(mode);
                    }
                });
        DisplayMode sameIdMode = null;
        int fastestCount = fastestModes.size();
        for (int index = 0; index < fastestCount; index++) {
            DisplayMode mode = fastestModes.get(index);
            if (mode.modeId == cur.modeId) {
                sameIdMode = mode;
                break;
            }
        }
        if (sameIdMode != null) {
            return sameIdMode.modeId;
        }
        // Without an id match, the last fastest mode in list order wins. For example, with 90 Hz
        // ids 5 then 7 and cur id 3, the result is 7.
        return CollectionsKt.last(fastestModes).modeId;
    }
}
