// Stand-in for the Kotlin standard library's Function2 (renamed here).
package app.functions;

public interface BiCallback {
    Object call(Object first, Object second);
}
