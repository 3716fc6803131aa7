package app.encoding2;


/** The read-only list base as the key list of a map's key set. */
public abstract class KeyList extends ImmutableListBase {}
