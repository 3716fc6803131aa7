/*
 * A single Function0 class whose kind, fixed at construction, selects one of several callbacks on
 * target. Kind 0 is the NetworkDebouncer timeout, and kind 1 returns the scanner plugin's attached
 * activity. Kind 2 closes a camera client and shuts its executor down, and kind 3 completes a
 * pending scanner result with null. Any other kind returns target cast to Exception.
 */
package app.agent;

import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import results.ResultSink;
import app.scanner.impl.ScannerPlugin;
import app.scanner.impl.CameraSession;
import app.scanner.impl.ScannerView;
import host.ActivityBinding;

// Function0 implementation for one-shot callbacks and wrapped values.
public final class CleanupTask implements Function0 {
    public final int kind;
    public final Object target;

    public CleanupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    NetworkDebouncer debouncer = (NetworkDebouncer) target;
                    // After NetworkDebouncer is closed, the timeout does nothing.
                    if (debouncer.closed) return Unit.INSTANCE;
                    boolean wasPending = debouncer.pending;
                    // Clearing pending before running settledAction makes sure it runs at most once
                    // for each schedule call.
                    debouncer.pending = false;
                    if (wasPending) {
                        debouncer.settledAction.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ActivityBinding binding = ((ScannerPlugin) target).activityBinding;
                    // With no activity binding attached, the result is null.
                    if (binding != null) return binding.activity;
                    return null;
                }
            case 2:
                {
                    CameraSession owner = (CameraSession) target;
                    ExecutorService executor = owner.executor;
                    try {
                        // Errors from close are swallowed, and the executor is shut down in
                        // finally, so shutdown happens even if close throws.
                        owner.client.close();
                    } catch (Exception e) {
                    } finally {
                        executor.shutdown();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ScannerView view = (ScannerView) target;
                    ResultSink pendingResult = view.pendingResult;
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                    // The result is cleared after it completes, so a second invoke does not
                    // complete it again.
                    view.pendingResult = null;
                    return Unit.INSTANCE;
                }
            default:
                // Casting fails with ClassCastException if target is not an Exception.
                return (java.lang.Exception) target;
        }
    }
}
