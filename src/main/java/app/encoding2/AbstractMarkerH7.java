/*
 * Empty abstract class with a public no-argument constructor and no state.
 */
package app.encoding2;

public abstract class AbstractMarkerH7 {
    public AbstractMarkerH7() {
    }
}
