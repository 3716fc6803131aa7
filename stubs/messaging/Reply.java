// Stand-in for the UI engine's message reply callback (BasicMessageChannel.Reply / BinaryReply).
package messaging;

public interface Reply {
    void reply(Object reply);
}
