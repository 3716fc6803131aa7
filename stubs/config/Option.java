// Stand-in for the camera library's stream use case option: the use case id it asks for.
package config;

public final class Option {
    public final long id;

    public Option(long id) {
        this.id = id;
    }
}
