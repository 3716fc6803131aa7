// Stand-in for the camera library's device quirk ExtraSupportedSurfaceCombinationsQuirk (a marker looked up in the device's quirk set).
package androidx.camera.camera2.internal.compat.quirk;

public final class ExtraSupportedSurfaceCombinationsQuirk {
}
