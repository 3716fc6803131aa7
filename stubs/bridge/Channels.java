// Stand-in for a Kotlin string template helper: a channel name made of a prefix and an id.
package bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class Channels {
    public static String name(String prefix, int id) {
        return x0_2.idBetween(id, prefix, "");
    }
}
