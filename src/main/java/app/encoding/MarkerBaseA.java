/*
 * Abstract base with no fields or methods beyond a no-argument constructor.
 */
package app.encoding;

public abstract class MarkerBaseA {
    public MarkerBaseA() {
    }
}
