// Stand-in for a task's result listeners (Consumer for a value, OnFailureListener for an error).
package app.events;

public interface ResultHandler {
    void accept(Object value);

    void onFailure(Exception e);
}
