// Stand-in for the camera library's configured stream: the stream use case option it was given.
package config;

public final class Item {
    public final Option config;

    public Item(Option config) {
        this.config = config;
    }
}
