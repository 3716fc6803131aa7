/*
 * Empty abstract class with no members, so subclasses inherit nothing.
 */
package app.encoding2;

public abstract class AbstractMarkerA {}
