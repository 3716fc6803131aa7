// Stand-in for the Kotlin standard library's list and collection functions (CollectionsKt, renamed here).
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public final class Lists {
    public static List listOf(Object... items) {
        return items.length == 0 ? kotlin.collections.EmptyList.INSTANCE : Arrays.asList(items);
    }

    public static ArrayList mutableOf(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    // The elements of first followed by those of second, in a new list.
    public static List concat(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    public static List toList(Iterable items) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    // Keeps the first occurrence of each element, in iteration order.
    public static Set toSet(Iterable items) {
        LinkedHashSet result = new LinkedHashSet();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    // The size of a collection, or 10 for any other iterable.
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
