/*
 * Abstract type with no members that configure registers as an encoder key.
 */
package app.encoding2;

public abstract class MessageOneHundredEight {
}
