package app.encoding2;

import java.util.AbstractCollection;

/** Read-only collection that can copy its elements into an array. */
public abstract class ImmutableCollectionBase extends AbstractCollection {
    /** Copies the elements to dst from index 0 and returns how many were copied. */
    public abstract int copyIntoArray(Object[] dst);
}
