// Stand-in for the barcode library's telemetry event builder: the values an event's metadata is made from.
package events;

public final class EventBuilder {
    public Object timeMillis;
    public Object payload;
    public Object header;
    public Object priority;
    public Object count;
    public Object limit;
    public Object offset;
}
