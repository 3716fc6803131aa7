// Stand-in for the dependency-injection provider of the transport runtime under another name.
package app.inject;

public interface LazyFactory extends inject.Source {
}
