/*
 * Wraps a ListIterator over a WrappedList's delegate list. Each ListIterator call first runs
 * checkForComodification and then forwards to the wrapped iterator. add also tells the owner
 * through onFirstValueAdded when the list was empty before the insert.
 */
package app.encoding;

import java.util.List;
import java.util.ListIterator;

/** ListIterator decorator. */
public final class WrappedListIterator extends MultimapIterator implements ListIterator {
  public final WrappedList parent;

  public WrappedListIterator(WrappedList owner) {
    super(owner);
    this.parent = owner;
  }

  /**
   * Starts at index, so the first previous() call returns the element at index - 1. The delegate's
   * listIterator throws for an index outside 0..size.
   */
  public WrappedListIterator(WrappedList owner, int index) {
    super(owner, ((List) owner.delegate).listIterator(index));
    this.parent = owner;
  }

  @Override
  public final void add(Object newList) {
    WrappedList owner = parent;
    // Emptiness must be read before the insert, because the list is no longer empty afterwards.
    boolean wasEmpty = owner.isEmpty();
    checkForComodification();
    ((ListIterator) iterator).add(newList);
    if (wasEmpty) {
      owner.onFirstValueAdded();
    }
  }

  @Override
  public final boolean hasPrevious() {
    checkForComodification();
    return ((ListIterator) iterator).hasPrevious();
  }

  @Override
  public final int nextIndex() {
    checkForComodification();
    return ((ListIterator) iterator).nextIndex();
  }

  @Override
  public final Object previous() {
    checkForComodification();
    return ((ListIterator) iterator).previous();
  }

  @Override
  public final int previousIndex() {
    checkForComodification();
    return ((ListIterator) iterator).previousIndex();
  }

  @Override
  public final void set(Object addition) {
    checkForComodification();
    ((ListIterator) iterator).set(addition);
  }
}
