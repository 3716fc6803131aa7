// Stand-in for the Kotlin standard library's Function1 (renamed here).
package functions;

public interface Transform {
    Object apply(Object value);
}
