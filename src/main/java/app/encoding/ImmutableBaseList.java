package app.encoding;

import app.encoding2.ImmutableListBase;

/** The read-only list base with the other spellings of its array range and copy. */
public abstract class ImmutableBaseList extends ImmutableListBase {
    public abstract int copyInto(Object[] array, int position);

    public abstract int arrayEnd();

    public abstract int offset();

    public abstract Object[] backingArray();

    @Override
    public int copyIntoArray(Object[] dst) {
        // Copies starting at position 0 of dst.
        return copyInto(dst, 0);
    }

    /**
     * Each override forwards to an abstract method, so subclasses implement only those.
     */
    @Override
    public int internalArrayStart() {
        return offset();
    }

    @Override
    public int internalArrayEnd() {
        return arrayEnd();
    }

    @Override
    public Object[] internalArray() {
        return backingArray();
    }
}
