// Stand-in for the UI engine's queued message delivery (a task of its message task queue): one
// message on its way to the handler registered under its channel name on the receiving side.
package channels;

import android.util.Log;

import app.messaging.MessageHandler;
import messaging.Reply;

public final class ChannelTask {
    public final BinaryMessenger sender;
    public final String name;
    public final Object message;
    public final Reply reply;

    public ChannelTask(BinaryMessenger sender, String name, Object message, Reply reply) {
        this.sender = sender;
        this.name = name;
        this.message = message;
        this.reply = reply;
    }

    // Looks the handler up when delivered, so a handler set or cleared meanwhile counts. The answer
    // goes back to the sender on the main looper, whatever thread the handler answers on. As in the
    // engine, a handler's exception is logged and answered with an empty reply.
    public void execute() {
        MessageHandler handler;
        synchronized (sender.peer.handlers) {
            handler = sender.peer.handlers.get(name);
        }
        Reply back = value -> {
            if (reply != null) sender.mainHandler.post(() -> reply.reply(value));
        };
        if (handler == null) {
            back.reply(null);
            return;
        }
        try {
            handler.onMessage(message, back);
        } catch (RuntimeException e) {
            Log.e("ChannelTask", "Uncaught exception in the handler of " + name, e);
            back.reply(null);
        }
    }
}
