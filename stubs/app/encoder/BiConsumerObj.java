// Stand-in for the encoder library's object encoder under another name (firebase-encoders ObjectEncoder).
package app.encoder;

public interface BiConsumerObj extends com.google.firebase.encoders.ObjectEncoder {
}
