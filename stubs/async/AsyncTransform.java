// Stand-in for the camera library's asynchronous transform (AsyncFunction): maps a value to a future.
package async;

import futures.PendingResult;

public interface AsyncTransform {
    PendingResult apply(Object input);
}
