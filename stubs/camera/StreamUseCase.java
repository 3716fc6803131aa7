// Stand-in for the camera library's stream use case option: the use case id it asks for.
package camera;

public final class StreamUseCase {
    public final long id;

    public StreamUseCase(long id) {
        this.id = id;
    }
}
