/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package app.encoding;

public abstract class MarkerBaseLg {}
