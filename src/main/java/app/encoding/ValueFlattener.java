/*
 * Flattens a tree of capture callbacks into a list, depth first.
 */
package app.encoding;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ValueFlattener {
    public static void flatten(camera.CaptureCallback element, ArrayList arrayList) {
        if (element instanceof camera.ComboCaptureCallback) {
            // Combos are expanded recursively in their elements' iteration order and add only
            // their leaves.
            Iterator iterator = ((camera.ComboCaptureCallback) element).elements.iterator();
            while (iterator.hasNext()) {
                camera.CaptureCallback value = (camera.CaptureCallback) iterator.next();
                flatten(value, arrayList);
            }
        } else if (element instanceof camera.CaptureCallbackContainer) {
            // A container contributes its contained object directly, without wrapping.
            arrayList.add(((camera.CaptureCallbackContainer) element).contained);
        } else {
            // Anything else, null included, is wrapped in an adapter.
            arrayList.add(new camera.CaptureCallbackAdapter(element));
        }
    }
}
