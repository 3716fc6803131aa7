// Stand-in for the UI engine's event stream handler (EventChannel.StreamHandler): told when the
// other side starts (with the sink to send events to) and stops listening.
package streams;

import channels.EventSink;

public interface StreamListener {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
}
