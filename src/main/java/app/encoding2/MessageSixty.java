/*
 * Declares an empty abstract class with no members or behaviour.
 */
package app.encoding2;

public abstract class MessageSixty {
}
