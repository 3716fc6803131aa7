// Stand-in for the UI engine's method call handler (MethodChannel.MethodCallHandler).
package app.messaging;

import results.ResultSink;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ResultSink result);
}
