// Stand-in for the encoder library's object encoder under another name, whose encoders spell encode as accept.
package encoding;

import java.io.IOException;

public interface BiConsumerObj extends com.google.firebase.encoders.ObjectEncoder {
    void accept(Object value, Object context);

    @Override
    default void encode(Object value, Object context) throws IOException {
        accept(value, context);
    }
}
