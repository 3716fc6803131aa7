// Stand-in for the camera library's dynamic range profiles holder (DynamicRangeProfiles, none = SDR only).
package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class ProfilesWrapper {
    public final DynamicRangeProfiles profiles;

    public ProfilesWrapper(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
