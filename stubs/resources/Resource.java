// Stand-in for the camera library's closeable frame (ImageProxy as AutoCloseable without checked exceptions).
package resources;

public interface Resource {
    void close();
}
