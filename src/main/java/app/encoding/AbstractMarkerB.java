/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package app.encoding;

public abstract class AbstractMarkerB {
}
