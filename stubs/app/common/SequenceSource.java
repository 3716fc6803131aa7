// Stand-in for the owner type of a library's counter holder (the Wrapper kind 19 counter takes it and keeps none of it).
package app.common;

public interface SequenceSource {
}
