// Stand-in for the camera library's deferred surface: getPayload gives the future of its surface.
package pipeline;

public interface Item {
    Object getPayload();
}
