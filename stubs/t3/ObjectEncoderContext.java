// Stand-in for the encoder library's object encoder context under another name (firebase-encoders ObjectEncoderContext).
package t3;

public interface ObjectEncoderContext extends encoders.ObjectEncoderContext {
}
