package app.scanner.impl;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import app.agent.CleanupTask;
import camera.ProcessCameraProvider;
import core.UnitValue;
import encoding.CameraProviders;
import encoding.Logs;
import encoding.Platform;
import functions.Transform;
import futures.CameraFuture;

public final class PermissionCallback implements Transform {
    
    public final ScannerView host;

    public final long generation;

    public final LifecycleOwner lifecycleOwner;

    public PermissionCallback(ScannerView scannerView, long j, LifecycleOwner lifecycleOwner2) {
        this.host = scannerView;
        this.generation = j;
        this.lifecycleOwner = lifecycleOwner2;
    }

    /**
     * Continues a start request once camera permission is known; ignored if the scan generation
     * has moved on.
     */
    public final Object apply(Object obj) {
        LifecycleOwner owner = this.lifecycleOwner;
        boolean granted = ((Boolean) obj).booleanValue();
        ScannerView scannerView = this.host;
        ScanState scanstate = scannerView.state;
        long j = this.generation;
        if (scanstate.isCurrent(j)) {
            if (!granted) {
                scannerView.sendError(j, "CAMERA_PERMISSION_DENIED");
            } else {
                try {
                    Context context = scannerView.view.getContext();
                    // The session reports codes and failures back through the same generation, so
                    // stale ones are dropped.
                    CameraSession cameraSession = new CameraSession(
                            Objects.requireNonNull(context),
                            scannerView.view,
                            owner,
                            new ErrorReporter(scannerView, j, 0),
                            new TimeoutAction(scannerView, j, 0));
                    scannerView.cameraSession = cameraSession;
                    TimeoutAction currentCheck = new TimeoutAction(scannerView, j, 1);
                    CleanupTask closeCamera = new CleanupTask(3, scannerView);
                    ErrorReporter error = new ErrorReporter(scannerView, j, 1);
                    CameraFuture provider;
                    // Provider lookup failure is logged as its own stage before the scan is
                    // failed.
                    try {
                        ProcessCameraProvider defaults = ProcessCameraProvider.value;
                        provider = CameraProviders.get(context);
                    } catch (Exception e) {
                        Logs.error(ScanStage.PROVIDER_INITIALIZE, e);
                        error.apply("CAMERA_START_FAILED");
                        return UnitValue.INSTANCE;
                    }
                    // The listener runs on the main thread, where scan state is changed.
                    provider.addListener(
                            new BackgroundTask(
                                    currentCheck,
                                    cameraSession,
                                    error,
                                    provider,
                                    closeCamera,
                                    1),
                            Platform.mainExecutor(context));
                } catch (Exception e2) {
                    Logs.error(ScanStage.SESSION_CREATE, e2);
                    scannerView.sendError(j, "CAMERA_START_FAILED");
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
