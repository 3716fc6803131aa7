/*
 * Receives the camera permission outcome for one start call and, if that generation is still
 * current, either reports a denial or builds the CameraSession and waits for the camera provider.
 * The provider future gets a BackgroundTask, registered with the main executor, that combines a
 * current-generation check, the session, an error reporter and a CleanupTask for the view.
 * Failures here are logged with their ScanStage and end the scan with CAMERA_START_FAILED.
 */
package app.scanner.impl;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import app.agent.CleanupTask;
import camera.CameraProviders;
import kotlin.Unit;
import encoding.Logs;
import kotlin.jvm.functions.Function1;
import futures.CameraFuture;

public final class PermissionCallback implements Function1 {
    
    public final ScannerView host;

    public final long generation;

    public final LifecycleOwner lifecycleOwner;

    public PermissionCallback(ScannerView host, long generation, LifecycleOwner lifecycleOwner) {
        this.host = host;
        this.generation = generation;
        this.lifecycleOwner = lifecycleOwner;
    }

    public final Object invoke(Object obj) {
        LifecycleOwner owner = this.lifecycleOwner;
        boolean granted = ((Boolean) obj).booleanValue();
        ScannerView scannerView = this.host;
        ScanState scanState = scannerView.state;
        long generation = this.generation;
        // A stale generation, from a scan stopped or restarted while permission was pending, is
        // ignored.
        if (scanState.isCurrent(generation)) {
            if (!granted) {
                scannerView.sendError(generation, "CAMERA_PERMISSION_DENIED");
            } else {
                try {
                    Context context = scannerView.view.getContext();
                    CameraSession cameraSession = new CameraSession(
                            Objects.requireNonNull(context),
                            scannerView.view,
                            owner,
                            new ScanReporter(scannerView, generation, 0),
                            new GenerationAction(scannerView, generation, 0));
                    // Stored before the provider is fetched, so the stopScanning reached through
                    // the error path also closes this session.
                    scannerView.cameraSession = cameraSession;
                    GenerationAction currentCheck = new GenerationAction(scannerView, generation, 1);
                    CleanupTask answerStart = new CleanupTask(3, scannerView);
                    ScanReporter error = new ScanReporter(scannerView, generation, 1);
                    CameraFuture provider;
                    try {
                        provider = CameraProviders.get(context);
                    } catch (Exception e) {
                        Logs.error(ScanStage.PROVIDER_INITIALIZE, e);
                        // Returns early because there is no future to listen on; the reporter goes
                        // through sendError, which stops scanning.
                        error.invoke("CAMERA_START_FAILED");
                        return Unit.INSTANCE;
                    }
                    provider.addListener(
                            new BackgroundTask(
                                    currentCheck,
                                    cameraSession,
                                    error,
                                    provider,
                                    answerStart,
                                    1),
                            ContextCompat.getMainExecutor(context));
                } catch (Exception sessionFailure) {
                    // Also reached when the view has no context, since requireNonNull throws
                    // before anything is stored.
                    Logs.error(ScanStage.SESSION_CREATE, sessionFailure);
                    scannerView.sendError(generation, "CAMERA_START_FAILED");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
