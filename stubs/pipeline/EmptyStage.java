// Stand-in for the camera library's capture callback that ignores every event (the no-op callback).
package pipeline;

public final class EmptyStage implements Stage {
}
