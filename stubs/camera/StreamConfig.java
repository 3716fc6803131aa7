// Stand-in for the camera library's configured stream: the stream use case option it was given.
package camera;

public final class StreamConfig {
    public final StreamUseCase useCase;

    public StreamConfig(StreamUseCase useCase) {
        this.useCase = useCase;
    }
}
