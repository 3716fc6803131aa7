package app.encoding;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ValueFlattener {
    /**
     * Group elements are flattened recursively in iteration order. Containers add what they hold,
     * and every other element is wrapped in an adapter.
     */
    public static void flatten(y.Element element, ArrayList arrayList) {
        if (element instanceof y.ElementGroup) {
            Iterator iterator = ((y.ElementGroup) element).elements.iterator();
            while (iterator.hasNext()) {
                y.Element value = (y.Element) iterator.next();
                flatten(value, arrayList);
            }
        } else if (element instanceof l.ElementContainer) {
            arrayList.add(((l.ElementContainer) element).contained);
        } else {
            arrayList.add(new l.ElementAdapter(element));
        }
    }
}
