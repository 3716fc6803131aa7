// Stand-in for a library's six-value tuple, read slot by slot.
package core;

public final class LongTuple {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
}
