// Stand-in for the Kotlin standard library's FunctionReferenceImpl (renamed here).
package app.runtime;

public abstract class MethodReference {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public MethodReference(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
