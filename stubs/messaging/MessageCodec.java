// Stand-in for the UI engine's message codec (StandardMessageCodec). The in-process messenger carries
// messages as Java objects, so this codec has nothing to convert; it only names the channel's format.
package messaging;

public class MessageCodec {
}
