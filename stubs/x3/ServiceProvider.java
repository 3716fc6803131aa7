// Stand-in for the component framework's lazy provider under another name (firebase-components Provider).
package x3;

public interface ServiceProvider extends provider.ValueProvider {
}
