// Stand-in for the camera library's standard dynamic ranges (DynamicRangesCompat for SDR only).
package dynamicrange;

import androidx.lifecycle.f0_2;

public final class DynamicRangeDefaults {
    public static final f0_2 standard = new f0_2(23, new ProfilesWrapper(null));
}
