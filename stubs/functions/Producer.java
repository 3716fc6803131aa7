// Stand-in for the Kotlin standard library's Function0 (renamed here).
package functions;

public interface Producer {
    Object produce();
}
