// Stand-in for the dependency-injection provider of the transport runtime (javax.inject Provider).
package app.provider;

public interface Source {
    Object get();
}
