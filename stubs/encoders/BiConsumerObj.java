// Stand-in for the encoder library's object encoder under another name; its encoders spell encode either way,
// so each spelling runs the other (an encoder overrides one of them).
package encoders;

import java.io.IOException;

public interface BiConsumerObj extends com.google.firebase.encoders.ObjectEncoder {
    default void accept(Object value, Object context) throws IOException {
        encode(value, context);
    }

    @Override
    default void encode(Object value, Object context) throws IOException {
        accept(value, context);
    }
}
