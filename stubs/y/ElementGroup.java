// Stand-in for the camera library's combined capture callback: the callbacks it passes each event to.
package y;

import java.util.List;

public class ElementGroup implements Element {
    public final List elements;

    public ElementGroup(List elements) {
        this.elements = elements;
    }
}
