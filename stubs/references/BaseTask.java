// Stand-in for the Kotlin bound function reference base (FunctionReferenceImpl): the receiver the
// referenced function runs on (target), and the function's owner, name and signature.
package references;

public abstract class BaseTask {
    public final int flags;
    public final Object target;
    public final Class owner;
    public final String name;
    public final String descriptor;
    public final int version1;
    public final int version2;

    protected BaseTask(int flags, Object receiver, Class owner, String name, String descriptor, int version1, int version2) {
        this.flags = flags;
        this.target = receiver;
        this.owner = owner;
        this.name = name;
        this.descriptor = descriptor;
        this.version1 = version1;
        this.version2 = version2;
    }
}
