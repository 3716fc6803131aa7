// Stand-in for the transport runtime's component: the sources of its executor, context, backend registry, event store and runtime.
package app.transport;

import androidx.lifecycle.RoleAdapter;
import app.provider.Source;

public final class RuntimeComponents {
    public Source executorSource;
    public RoleAdapter contextSource;
    public Source registrySource;
    public Source storeSource;
    public Source runtimeSource;
}
