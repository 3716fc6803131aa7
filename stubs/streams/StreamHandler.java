// Stand-in for the UI engine's event channel request handler (EventChannel's IncomingStreamRequestHandler):
// answers the "listen" and "cancel" calls sent on an event channel and tells its owner.
package streams;

import java.util.concurrent.atomic.AtomicReference;

import app.messaging.MessageHandler;
import app.messaging.MethodCall;
import channels.Channel;
import channels.EventSink;
import messaging.Reply;
import results.ResultSink;

public final class StreamHandler implements MessageHandler {
    public Channel channel;
    public AtomicReference<EventSink> sink;
    public StreamListener owner;

    @Override
    public void onMessage(Object message, Reply reply) {
        MethodCall call = (MethodCall) message;
        ResultSink result = Channel.answer(reply);
        if ("listen".equals(call.method)) {
            // A second listen ends the first stream before the new one starts.
            EventSink events = new EventSink(this);
            if (sink.getAndSet(events) != null) owner.onCancel(null);
            // A throwing onListen escapes here; Flutter clears the sink and answers an error.
            owner.onListen(call.arguments, events);
            result.success(null);
        } else if ("cancel".equals(call.method)) {
            if (sink.getAndSet(null) == null) {
                result.error("error", "No active stream to cancel", null);
                return;
            }
            owner.onCancel(call.arguments);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
