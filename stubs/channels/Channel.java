// Stand-in for the UI engine's method and event channels (MethodChannel, EventChannel): a named
// channel on a messenger. Method calls travel as MethodCall; an answer travels as [result] for
// success, [code, message, details] for an error and null for "not implemented".
package channels;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;
import messaging.Reply;
import results.ResultSink;

public final class Channel {
    public final BinaryMessenger messenger;
    public final String name;

    // kind 1 = method channel, 0 = event channel; an event channel's listen/cancel calls are
    // answered by the StreamHandler registered under its name.
    public Channel(BinaryMessenger messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    // Calls sent to this channel's name from the other side reach handler; null unregisters. A
    // handler's exception is logged and answered as an error.
    public void setHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            ResultSink result = answer(reply);
            try {
                handler.onMethodCall((MethodCall) message, result);
            } catch (RuntimeException e) {
                Log.e("Channel", "Failed to handle method call on " + name, e);
                // There is no stack trace here, unlike the engine, which adds one to this error
                // envelope.
                result.error("error", e.getMessage(), null);
            }
        });
    }

    // Invokes method on the other side's handler of this channel; its answer reaches callback
    // (may be null) on the main looper.
    public void send(String method, Object arguments, ResultSink callback) {
        messenger.send(name, new MethodCall(method, arguments), reply -> {
            if (callback == null) return;
            List envelope = (List) reply;
            if (envelope == null) callback.notImplemented();
            else if (envelope.size() == 1) callback.success(envelope.get(0));
            else callback.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
        });
    }

    // The result a handler answers through: each answer is sent back as its envelope.
    public static ResultSink answer(Reply reply) {
        return new ResultSink() {
            public void success(Object result) {
                reply.reply(Collections.singletonList(result));
            }

            public void error(String code, String message, Object details) {
                reply.reply(Arrays.asList(code, message, details));
            }

            public void notImplemented() {
                reply.reply(null);
            }
        };
    }
}
