// Stand-in for the camera library's future callback under the capture session's spellings (see async.ResultListener).
package app.callback;

import async.ResultListener;

public interface ResultCallback extends ResultListener {
    void onResult(Object result);

    void onSessionOpenFailed(Throwable throwable);

    default void handleVoid(Object result) {
        onResult(result);
    }

    default void onFailure(Throwable throwable) {
        onSessionOpenFailed(throwable);
    }
}
