// Stand-in for the UI engine's method call (MethodCall): a method name and its arguments.
package app.messaging;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
