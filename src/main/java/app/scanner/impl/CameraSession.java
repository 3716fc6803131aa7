package app.scanner.impl;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.lifecycle.LifecycleOwner;

import app.agent.CleanupTask;
import app.core.Wrapper;
import barcode.BarcodeScanner;
import barcode.BarcodeScanning;
import barcode.ScannerOptions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import preview.PreviewView;

/**
 * One live scan of a view: its QR detector, the thread frames are analyzed on, and the camera use
 * cases once bound. Codes found go to onCode; an analysis failure ends the scan through onFailure.
 */
public final class CameraSession {

    public final Context context;

    public final PreviewView previewView;

    public final LifecycleOwner lifecycleOwner;

    /**
     * The single thread frames are analyzed on. It is ended by the cleanup task, not here.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Detects QR codes only.
     */
    public final BarcodeScanner client = BarcodeScanning.getClient(new ScannerOptions(ScannerOptions.FORMAT_QR_CODE));

    // The gate frames pass to reach the detector (value: a RefCounter); once it is closed and the
    // last frame is done, CleanupTask kind 2 closes the detector and ends the executor.
    public final Wrapper frameLeases = new Wrapper(0, new RefCounter(new CleanupTask(2, this)));

    public final ScanCallback callback;

    public final ScanCompletion completion;

    /**
     * cameraProvider, preview and imageAnalysis stay null until the camera is bound, so close must
     * null-check them.
     */
    public camera.ProcessCameraProvider cameraProvider;

    public camera.Preview preview;

    public camera.ImageAnalysis imageAnalysis;

    /**
     * volatile so a write on one thread is seen by others without locking.
     */
    public volatile boolean stopped;

    public CameraSession(Context context, PreviewView previewView, LifecycleOwner lifecycleOwner, Function1 onCode, Function0 onFailure) {
        this.context = context;
        this.previewView = previewView;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = new ScanCallback(onCode);
        this.completion = new ScanCompletion(onFailure);
    }

    /**
     * Stops the camera and its analysis; frames still with the detector finish before the detector
     * is closed.
     */
    public final void close() {
        // Set before the camera is unbound, so any thread reading it sees the stop first.
        this.stopped = true;
        if (this.cameraProvider != null) {
            this.cameraProvider.unbindAll();
        }
        if (this.imageAnalysis != null) {
            // Clearing the analyzer stops new frames from reaching the session.
            this.imageAnalysis.frameAnalyzer.setAnalyzer(null, null);
        }
        ((RefCounter) this.frameLeases.value).close();
    }
}
