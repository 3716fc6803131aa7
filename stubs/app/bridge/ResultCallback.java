// Stand-in for the web-view plug-in's pigeon result callback (Result.success).
package app.bridge;

public interface ResultCallback {
    void complete(Object result);
}
