// Stand-in for the transport runtime's executor provider: one background thread for its work.
package app.transport;

import app.provider.Source;
import java.util.concurrent.Executors;

public final class ExecutorFactory implements Source {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
