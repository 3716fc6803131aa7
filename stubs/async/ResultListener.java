// Stand-in for the camera library's future callback (FutureCallback): told the success value or the failure.
package async;

public interface ResultListener {
    void handleVoid(Object result);

    void onFailure(Throwable throwable);
}
