// Stand-in for the camera library's lifecycle camera provider as the scanner reads it: the camera
// library instance e (see provider.CameraProvider).
package m0;

public abstract class d {
    public s.u_2 e;
}
