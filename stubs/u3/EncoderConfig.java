// Stand-in for the encoder library's encoder configuration under another name (firebase-encoders EncoderConfig),
// with a registration for the tree's own encoder type.
package u3;

import t3.BiConsumerObj;

public interface EncoderConfig extends com.google.firebase.encoders.config.EncoderConfig {
    EncoderConfig registerEncoder(Class cls, BiConsumerObj encoder);
}
