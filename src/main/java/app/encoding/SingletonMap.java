/*
 * Exposes a read-only Map holding exactly one entry, with the key at elements[0] and the value at
 * elements[1]. Each method switches on mode, and the branches differ only in how get checks for
 * null and how hashCode sums. Every mutator throws. The entry set, key set and values views are
 * built on first use from the same array, then cached and reused. Equality and hashing go through
 * the entry set.
 */
package app.encoding;

import app.encoding2.ImmutableListBase;
import app.encoding2.KeySet;
import app.encoding2.RegularEntrySet;
import app.encoding2.SliceList;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SingletonMap
        implements Map, Serializable {

  /**
   * Only indices 0 and 1 are read; the map reports size 1 whatever the array length.
   */
  public final transient Object[] elements;
  /**
   * Lazily built and shared by entrySet, equals, hashCode and toString.
   */
  public transient AbstractCollection entrySetCache;
  /**
   * Holds a KeySet over a SliceList starting at offset 0.
   */
  public transient AbstractCollection keySetCache;
  /**
   * Holds a SliceList starting at offset 1; containsValue and values() share it.
   */
  public transient AbstractCollection valuesCache;

  /**
   * Keeps the caller's array itself, not a copy, so later writes to it show through the map.
   */
  public SingletonMap(Object[] elements, int mode) {
    this.mode = mode;
    this.elements = elements;
  }

  @Override
  public final void clear() {
    // In both modes the map cannot be changed, so clear, put, putAll and remove all throw.
    switch (mode)
    {
        case (0):
            throw new UnsupportedOperationException();
        default:
            throw new UnsupportedOperationException();
    }
  }

  @Override
  public final boolean containsKey(Object key) {
    switch (mode)
    {
        case (0):
            // This relies on get never returning null for a present key, since a null stored value
            // throws first. A null key gives false.
            return get(key) != null;
        default:
            return get(key) != null;
    }
  }

  @Override
  public final boolean containsValue(Object value) {
    switch (mode)
    {
        case (0):
        {
        ImmutableListBase values = (SliceList) valuesCache;
    if (values == null) {
        values = new SliceList(elements, 1);
      valuesCache = values;
    }
    return values.contains(value);
        }
        default:
        {
            ImmutableListBase values = (SliceList) valuesCache;
    if (values == null) {
        values = new SliceList(elements, 1);
      valuesCache = values;
    }
    return values.contains(value);
        }
    }
  }

  @Override
  public final Set entrySet() {
    switch (mode)
    {
        case (0):
        {
        RegularEntrySet entrySet = (RegularEntrySet) entrySetCache;
    if (entrySet == null) {
        // Built once over this map and the array, so later calls return the same instance.
        entrySet = new RegularEntrySet(this, elements);
      entrySetCache = entrySet;
    }
    return entrySet;
        }
        default:
        {
            RegularEntrySet entrySet = (RegularEntrySet) entrySetCache;
    if (entrySet == null)
    {
      entrySet = new RegularEntrySet(this, elements);
      entrySetCache = entrySet;
    }
    return entrySet;
        }
    }
  }

  @Override
  public final boolean equals(Object obj) {
    switch (mode)
    {
        case (0):
        {
            boolean equal;
    if (this == obj) {
        equal = true;
    } else if (!(obj instanceof Map)) {
        equal = false;
    }
    else
    {
      Map map = (Map) obj;
      // Any Map with an equal entry set counts as equal, for example a HashMap holding the same
      // single pair.
      equal = entrySet().equals(map.entrySet());
    }
    return equal;
        }
        default:
        {
            boolean equal;
    if (this == obj) {
        equal = true;
    } else if (!(obj instanceof Map)) {
        equal = false;
    }
    else
    {
      Map map = (Map) obj;
      equal = entrySet().equals(map.entrySet());
    }
    return equal;
        }
    }
  }

  @Override
  public final Object get(Object key) {
    switch (mode)
    {
        case (0):
        {
            Object defaultValue = null;
            Object found = null;
            // A null key returns null without reading the array. For elements {"a", 1}, get("a")
            // returns 1 and get("b") returns null.
            if (key != null)
            {
                    Object storedKey = elements[0];
                // A null stored key or a null stored value throws NullPointerException instead of
                // being treated as absent.
                Objects.requireNonNull(storedKey);
            if (storedKey.equals(key))
            {
              found = elements[1];
              Objects.requireNonNull(found);
            }
            }
            return found != null ? found : defaultValue;
        }
        default:
        {
            Object defaultValue = null;
            Object found = null;
            if (key != null)
            {
                    Object storedKey = elements[0];
                // getClass() gives the same null failure as requireNonNull in mode 0.
                storedKey.getClass();
            if (storedKey.equals(key))
            {
              found = elements[1];
              found.getClass();
            }
            }
            return found != null ? found : defaultValue;
        }
    }
  }

  @Override
  public final Object getOrDefault(Object key, Object defaultValue) {
    switch (mode)
    {
        case (0):
        {
            // The default is used only when get returns null, that is, for a missing or null key.
            Object value = get(key);
    if (value != null) {
        defaultValue = value;
    }
    return defaultValue;
        }
        default:
        {
            Object value = get(key);
    if (value != null) {
        defaultValue = value;
    }
    return defaultValue;
        }
    }
  }

  @Override
  public final int hashCode() {
    switch (mode)
    {
        case (0):
        {
            int hashCode;
    RegularEntrySet entrySet = (RegularEntrySet) entrySetCache;
    if (entrySet == null) {
        entrySet = new RegularEntrySet(this, elements);
      entrySetCache = entrySet;
    }

    // Mode 0 hands the hash to SetHashing, while mode 1 below sums the entry hashes itself.
    hashCode = SetHashing.hashCodeOf(entrySet);
    return hashCode;
        }
        default:
        {
            int hashCode;
    RegularEntrySet entrySet = (RegularEntrySet) entrySetCache;
    if (entrySet == null)
    {
      entrySet = new RegularEntrySet(this, elements);
      entrySetCache = entrySet;
    }

    // Adds each entry's hashCode, counting null as 0. With one entry, the total is that entry's
    // hash.
    Iterator it = entrySet.iterator();
    hashCode = 0;
    while (it.hasNext())
    {
      Object next = it.next();
      hashCode = (next != null ? next.hashCode() : 0) + hashCode;
    }
    return hashCode;
        }
    }
  }

  @Override
  public final boolean isEmpty() {
    switch (mode)
    {
        case (0):
            // The map always holds one entry, so it is never empty.
            return false;
        default:
            return false;
    }
  }

  @Override
  public final Set keySet() {
    switch (mode)
    {
        case (0):
        {
        KeySet keySet = (KeySet) keySetCache;
    if (keySet == null) {
        // Keys are the slice from offset 0, wrapped in a KeySet bound to this map.
        SliceList keys = new SliceList(elements, 0);
      keySet = new KeySet(this, keys);
      keySetCache = keySet;
    }
    return keySet;
        }
        default:
        {
            KeySet keySet = (KeySet) keySetCache;
    if (keySet == null)
    {
      SliceList keys = new SliceList(elements, 0);
      keySet = new KeySet(this, keys);
      keySetCache = keySet;
    }
    return keySet;
        }
    }
  }

  @Override
  public final Object put(Object key, Object value) {
    switch (mode)
    {
        case (0):
            throw new UnsupportedOperationException();
        default:
            throw new UnsupportedOperationException();
    }
  }

  @Override
  public final void putAll(Map map) {
    switch (mode)
    {
        case (0):
            throw new UnsupportedOperationException();
        default:
            throw new UnsupportedOperationException();
    }
  }

  @Override
  public final Object remove(Object key) {
    switch (mode)
    {
        case (0):
            throw new UnsupportedOperationException();
        default:
            throw new UnsupportedOperationException();
    }
  }

  @Override
  public final int size() {
    switch (mode)
    {
        case (0):
            return 1;
        default:
            return 1;
    }
  }

  @Override
  public final String toString() {
    switch (mode)
    {
        case (0):
        {
            // This evaluates to min(8, 1073741824) = 8 as an initial capacity, and the builder
            // grows as needed. For {"a"=1} the result is "{a=1}".
            int capacity = (int) Math.min(1 * 8L, 1073741824L);
    StringBuilder sb = new StringBuilder(capacity);
    sb.append('{');
    boolean first = true;
    for (Entry entry : (Iterable<Entry>) entrySet())
    {
      // The separator goes before every entry except the first; with a single entry it is never
      // appended.
      if (!first) {
          sb.append(", ");
      }
      sb.append(entry.getKey());
      sb.append('=');
      sb.append(entry.getValue());
      first = false;
    }
    sb.append('}');
    return sb.toString();
        }
        default:
        {
            int capacity = (int) Math.min(1 * 8L, 1073741824L);
    StringBuilder sb = new StringBuilder(capacity);
    sb.append('{');
    boolean first = true;
    for (Entry entry : (Iterable<Entry>) entrySet())
    {
      if (!first) {
          sb.append(", ");
      }
      sb.append(entry.getKey());
      sb.append('=');
      sb.append(entry.getValue());
      first = false;
    }
    sb.append('}');
    return sb.toString();
        }
    }
  }

  @Override
  public final Collection values() {
    switch (mode)
    {
        case (0):
        {
            SliceList collection = (SliceList) valuesCache;
    if (collection == null) {
        collection = new SliceList(elements, 1);
      valuesCache = collection;
    }
    return collection;
        }
        default:
        {
            SliceList collection = (SliceList) valuesCache;
    if (collection == null) {
        collection = new SliceList(elements, 1);
      valuesCache = collection;
    }
    return collection;
        }
    }
  }
  /**
   * Set once by the constructor; every method branches on it.
   */
  public final int mode;
}
