// Stand-in for the camera library's adapter that hands framework capture events to a capture callback.
package l;

import y.Element;

public final class ElementAdapter {
    public final Element element;

    public ElementAdapter(Element element) {
        this.element = element;
    }
}
