// Stand-in for the UI engine's basic message channel (BasicMessageChannel): sends a message to the
// other side's handler of its name and hands the reply on.
package channels;

import messaging.MessageCodec;
import messaging.Reply;

public final class MessageChannel {
    public final BinaryMessenger messenger;
    public final String name;

    // Messages stay Java objects in the in-process messenger, so the codec converts nothing.
    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, message, reply);
    }
}
