// Stand-in for the upload batch: the log requests sent in one upload.
package payload;

import java.util.List;

public final class BatchedRequest {
    public final List logRequests;

    public BatchedRequest(List logRequests) {
        this.logRequests = logRequests;
    }
}
