package app.encoding;

import app.encoding2.ImmutableListBase;

/** The read-only list base under another name. */
public abstract class ImmutableArrayBase extends ImmutableListBase {}
