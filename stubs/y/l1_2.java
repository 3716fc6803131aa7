// Stand-in for the camera library's preview config (PreviewConfig).
package y;

public final class l1_2 extends y0_2 {
    public l1_2(k1_2 options) {
        super(options);
    }
}
