/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.encoding;

public abstract class AbstractSlot {}
