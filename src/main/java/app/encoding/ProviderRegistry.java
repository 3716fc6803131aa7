/*
 * Resolves services by class through providers that subclasses supply.
 */
package app.encoding;

import java.util.Set;
import provider.ValueProvider;

public abstract class ProviderRegistry {
    public Object getService(Class cls) {
        ValueProvider provider = findProvider(cls);
        // No provider for the class yields null rather than an error.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public Set getServiceSet(Class cls) {
        // get is called on the set provider without a null check, so findSetProvider must return
        // one for each class asked.
        return (Set) findSetProvider(cls).get();
    }

    public abstract ValueProvider findProvider(Class cls);

    public abstract ValueProvider findSetProvider(Class cls);
}
