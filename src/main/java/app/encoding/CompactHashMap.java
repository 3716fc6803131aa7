package app.encoding;

import java.util.Arrays;
import java.util.Objects;

/**
 * Map kept in two parallel arrays of keys and values, in insertion order. Every change adds 32 to
 * modCount, which its iterators check.
 */
public final class CompactHashMap {
    /** Stands for "absent" where null may be a stored value. */
    public static final Object sentinel = new Object();

    public int modCount;
    public int size;
    private Object[] keyArray = new Object[4];
    private Object[] valueArray = new Object[4];

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Returns the backing array itself. Slots at size and beyond are null, so read only up to
     * size.
     */
    public Object[] keys() {
        return keyArray;
    }

    public Object[] values() {
        return valueArray;
    }

    /**
     * Linear scan with Objects.equals, so a null key is found like any other.
     */
    private int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keyArray[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object put(Object key, Object value) {
        int index = indexOf(key);
        // Replacing a value leaves modCount unchanged, so open iterators stay valid.
        if (index >= 0) {
            Object old = valueArray[index];
            valueArray[index] = value;
            return old;
        }
        // Doubles when full: 4, then 8, then 16 slots.
        if (size == keyArray.length) {
            keyArray = Arrays.copyOf(keyArray, size * 2);
            valueArray = Arrays.copyOf(valueArray, size * 2);
        }
        keyArray[size] = key;
        valueArray[size] = value;
        size++;
        modCount += 32;
        return null;
    }

    // The entries after the removed one move down a slot.
    public Object remove(Object key) {
        int index = indexOf(key);
        // Returns null both for an absent key and for a key stored with a null value.
        if (index < 0) {
            return null;
        }
        Object old = valueArray[index];
        System.arraycopy(keyArray, index + 1, keyArray, index, size - index - 1);
        System.arraycopy(valueArray, index + 1, valueArray, index, size - index - 1);
        size--;
        // Clears the freed slot so the map keeps no reference to the removed entry.
        keyArray[size] = null;
        valueArray[size] = null;
        modCount += 32;
        return old;
    }
}
