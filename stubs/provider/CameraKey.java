// Stand-in for the camera library's lifecycle camera key: a lifecycle owner and a camera id.
package provider;

import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class CameraKey {
    public final LifecycleOwner owner;
    public final String cameraId;

    public CameraKey(LifecycleOwner owner, String cameraId) {
        this.owner = owner;
        this.cameraId = cameraId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraKey && ((CameraKey) other).owner == owner && ((CameraKey) other).cameraId.equals(cameraId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(owner), cameraId);
    }
}
