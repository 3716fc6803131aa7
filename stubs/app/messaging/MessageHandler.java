// Stand-in for the UI engine's message handler (BasicMessageChannel.MessageHandler / BinaryMessageHandler).
package app.messaging;

import messaging.Reply;

public interface MessageHandler {
    void onMessage(Object message, Reply reply);
}
