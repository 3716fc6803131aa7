// Stand-in for the camera library's process camera provider under another name (see camera.Defaults).
package m0;

public final class g_2 extends camera.Defaults {
}
