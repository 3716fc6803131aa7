// Stand-in for the UI engine's method call result (MethodChannel.Result).
package results;

public interface ResultSink {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
