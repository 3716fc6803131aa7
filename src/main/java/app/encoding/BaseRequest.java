/*
 * Abstract base for request stubs; it passes null and 0 to the BaseStub constructor.
 */
package app.encoding;

import ipc.BaseStub;

public abstract class BaseRequest extends BaseStub implements StubInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseRequest() {
        super(null, 0);
    }
}
