package app.encoding2;

/**
 * Declares an empty abstract class with no fields or methods.
 */
public abstract class MessageOneHundredThirtySix {
}
