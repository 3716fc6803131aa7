// Stand-in for the dependency-injection provider of the transport runtime under another name.
package app.supply;

public interface ValueSupplier extends inject.Source {
}
