/*
 * Empty abstract class with a public no-argument constructor and no state.
 */
package app.encoding2;

public abstract class AbstractMarkerI6 {
    public AbstractMarkerI6() {
    }
}
