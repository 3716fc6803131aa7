// Stand-in for the encoder library's object encoder under another name, whose encoders spell encode as fail.
package functional;

import java.io.IOException;

public interface BiConsumerObj extends com.google.firebase.encoders.ObjectEncoder {
    void fail(Object value, Object context);

    @Override
    default void encode(Object value, Object context) throws IOException {
        fail(value, context);
    }
}
