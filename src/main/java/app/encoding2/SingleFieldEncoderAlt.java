package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class SingleFieldEncoderAlt implements ObjectEncoder {
    public static final SingleFieldEncoderAlt INSTANCE = new SingleFieldEncoderAlt();

    static {
        // The static block runs once, when the class first loads. It builds two nested ClassKey
        // entries with the values 1 and 2.
        x0_2.q(x0_2.k(
                ClassKey.class,
                x0_2.n(x0_2.k(
                        ClassKey.class,
                        new ChainLinkFactory(1)
                ), 2)
        ));
    }

    /**
     * encode always throws the value from x0_2.g(obj), so it never writes any output.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        throw x0_2.g(obj);
    }
}
