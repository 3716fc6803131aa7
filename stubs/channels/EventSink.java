// Stand-in for the UI engine's event sink (EventChannel.EventSink): sends events to the listener on
// the other side of its event channel while its stream is the active one.
package channels;

import streams.StreamHandler;

public final class EventSink {
    public final StreamHandler stream;

    public EventSink(StreamHandler stream) {
        this.stream = stream;
    }

    // A sink whose stream was cancelled or listened to again sends nothing.
    public void success(Object event) {
        if (stream.sink.get() != this) return;
        stream.channel.messenger.send(stream.channel.name, event, null);
    }
}
