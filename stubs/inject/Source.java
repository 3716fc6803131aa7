// Stand-in for the dependency-injection provider of the transport runtime under another name.
package inject;

public interface Source extends app.provider.Source {
}
