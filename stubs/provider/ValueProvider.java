// Stand-in for the component framework's lazy provider (firebase-components Provider).
package provider;

public interface ValueProvider {
    Object get();
}
