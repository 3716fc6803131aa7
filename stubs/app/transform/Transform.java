// Stand-in for the camera library's asynchronous transform under another name (see async.AsyncTransform).
package app.transform;

import app.concurrent.ResultFuture;

public interface Transform extends async.AsyncTransform {
    ResultFuture apply(Object input);
}
