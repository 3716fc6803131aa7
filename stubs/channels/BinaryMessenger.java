// Stand-in for the UI engine's binary messenger (BinaryMessenger): an in-process registry of channel
// name → handler. Messengers come in pairs, the host's side and the engine's side (`peer`): a message
// sent on one reaches the handler the other registered under that name, on the main looper.
package channels;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.messaging.MessageHandler;
import messaging.Reply;

public final class BinaryMessenger {
    public final Map<String, MessageHandler> handlers = new HashMap<>();
    public final BinaryMessenger peer;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BinaryMessenger() {
        this.peer = new BinaryMessenger(this);
    }

    private BinaryMessenger(BinaryMessenger peer) {
        this.peer = peer;
    }

    // A null handler removes the registration.
    public void setMessageHandler(String name, MessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) handlers.remove(name);
            else handlers.put(name, handler);
        }
    }

    // reply may be null; it gets null when nobody on the other side listens to name.
    public void send(String name, Object message, Reply reply) {
        mainHandler.post(new ChannelTask(this, name, message, reply)::execute);
    }
}
