package app.encoding2;

import app.encoding.ImmutableArrayBase;

/** The read-only list base as the key list of a map's key set. */
public abstract class KeyList extends ImmutableArrayBase {}
