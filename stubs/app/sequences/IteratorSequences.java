// Stand-in for the Kotlin standard library's Iterator.asSequence (SequencesKt, renamed here).
package app.sequences;

import java.util.Iterator;

public final class IteratorSequences {
    // A view over the given iterator: every iteration continues the same iterator.
    public static Iterable of(Iterator iterator) {
        return () -> iterator;
    }
}
