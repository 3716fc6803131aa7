// Stand-in for the encoder library's object encoder context under another name (firebase-encoders ObjectEncoderContext).
package encoders;

public interface ObjectEncoderContext extends com.google.firebase.encoders.ObjectEncoderContext {
}
