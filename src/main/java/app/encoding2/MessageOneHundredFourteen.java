package app.encoding2;

/**
 * No members, so every instance is alike.
 */
public final class MessageOneHundredFourteen {}
