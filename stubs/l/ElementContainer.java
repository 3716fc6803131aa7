// Stand-in for the camera library's capture callback that carries a framework capture callback (contained).
package l;

import pipeline.Stage;

public final class ElementContainer implements Stage {
    public final Object contained;

    public ElementContainer(Object contained) {
        this.contained = contained;
    }
}
