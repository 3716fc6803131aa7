// Stand-in for the camera library's standard dynamic ranges (DynamicRangesCompat for SDR only).
package dynamicrange;

import androidx.lifecycle.RoleAdapter;

public final class DynamicRangeDefaults {
    public static final RoleAdapter standard = new RoleAdapter(23, new ProfilesWrapper(null));
}
