/*
 * Runs one of two background jobs chosen by kind, and each branch casts the five constructor slots
 * to its own types. For kind 0, it reads a picked image Uri into memory and decodes it at a
 * reduced sample size. It then applies the EXIF orientation, enforces size limits and hands the
 * bitmap to a QR-only scanner whose listener reports the result. Two shared AtomicBooleans are
 * checked for cancellation along the way, and the finally block closes any stream still held in
 * the shared reference. Any other kind checks the camera permission, gets the provider, builds
 * preview and analysis use cases, binds them and then answers the pending start call.
 */
package app.scanner.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Trace;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import app.agent.CleanupTask;
import app.agent.EnvironmentSupplier;
import app.agent.HostActionTask;
import app.gallery.GalleryReadContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.encoding.Closeables;
import app.encoding.TraceLabels;
import encoding.Logs;

import app.webview.HostHandler;

import barcode.BarcodeScanner;
import barcode.BarcodeScanning;
import barcode.InputImage;
import barcode.ScannerOptions;

import app.camera.session.CameraInstance;
import camera.AbstractAnalyzer;
import camera.CameraSelector;
import camera.ImageAnalysis;
import camera.ImageAnalysisConfig;
import camera.ImageOutputConfig;
import camera.OptionsBundle;
import camera.Preview;
import camera.PreviewConfig;
import camera.ProcessCameraProvider;
import camera.UseCaseBuilder;
import futures.CameraFuture;
import provider.CameraProvider;

/**
 * Runnable whose fields are cast by kind: 0 decodes a picked image and scans it, any other value
 * starts the camera preview and analysis.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    /**
     * In kind 0 these hold the gallery request, the read-cancel flag, the result callback, the
     * image Uri and the stream holder; otherwise the current-request check, the camera session,
     * the error reporter, the provider future and the start answer.
     */
    public final Object context;
    public final Object state;
    public final Function1 callback;
    public final Object source;
    public final Object holder;

    public BackgroundTask(Object context, Object state, Function1 callback, Object source, Object holder, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
        this.callback = callback;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final void run() {
        BarcodeScanner scanner = null;
        // Defaults to 1 so that images whose EXIF data cannot be read are left unrotated.
        int orientation = 1;
        switch (this.kind) {
            case 0:
                GalleryReadContext request = (GalleryReadContext) this.context;
                AtomicBoolean readCancelled = (AtomicBoolean) this.state;
                ReadCallback reportResult = (ReadCallback) this.callback;
                Uri uri = (Uri) this.source;
                AtomicReference<InputStream> inputStreamRef = (AtomicReference<InputStream>) this.holder;
                // The result stays CANCELLED unless a failure is caught while neither flag is set;
                // failureReason is the error a non-gallery exception is reported as, starting at
                // IMAGE_UNREADABLE.
                GalleryResult result = GalleryResults.CANCELLED;
                GalleryError failureReason = GalleryError.IMAGE_UNREADABLE;
                Bitmap bitmap = null;
                try {
                    try {
                        scanner = null;
                        // Both the request-wide flag and this read's flag must be clear before the
                        // Uri is opened; otherwise CANCELLED is reported at once.
                        if (!request.cancelled.get() && !readCancelled.get()) {
                            InputStream inputStream = ((Context) request.context).getContentResolver().openInputStream(uri);
                            if (inputStream == null) {
                                throw new GalleryException(failureReason);
                            }
                            // Stored in the shared holder so the finally block closes it if the
                            // method leaves before the holder is cleared after the read.
                            inputStreamRef.set(inputStream);
                            byte[] inputBytes;
                            try {
                                // On a read failure the stream is closed here, with the failure
                                // passed to closeQuietly, before the exception goes on to the
                                // outer catch.
                                inputBytes = ImageUtils.readBytesLimited(inputStream, new TaskRunner(3, readCancelled, request));
                            } catch (Throwable th) {
                                Closeables.closeQuietly(inputStream, th);
                                throw th;
                            }
                            inputStream.close();
                            inputStreamRef.set(null);
                            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                            boundsOptions.inJustDecodeBounds = true;
                            // This pass only fills outWidth and outHeight; for bytes that are not
                            // a decodable image these stay non-positive and calculateSampleSize
                            // throws IMAGE_UNREADABLE.
                            BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.length, boundsOptions);
                            int inSampleSize = ImageUtils.calculateSampleSize(boundsOptions.outWidth, boundsOptions.outHeight);
                            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                            decodeOptions.inSampleSize = inSampleSize;
                            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap decoded = BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.length, decodeOptions);
                            if (decoded == null) {
                                throw new GalleryException(failureReason);
                            }
                            bitmap = decoded;
                            try {
                                // EXIF is read from a fresh stream over the same bytes; an
                                // IOException leaves orientation at 1.
                                ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream(inputBytes));
                                orientation = exifInterface.getAttributeInt("Orientation", 1);
                            } catch (IOException e) {
                            }
                            // EXIF values 2 through 8 need a flip or rotation; 1 and out-of-range
                            // values are used as decoded.
                            if (2 <= orientation && orientation < 9) {
                                Matrix matrix = new Matrix();
                                matrix.setValues(ImageUtils.orientationToMatrix(orientation));
                                // createBitmap can return the source itself, so the source is
                                // recycled only when a new bitmap was made.
                                Bitmap rotatedBitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                                if (rotatedBitmap != decoded) {
                                    decoded.recycle();
                                }
                                decoded = rotatedBitmap;
                            }
                            // bitmap now points at the current instance, so the catch block
                            // recycles the rotated copy and not the already recycled source.
                            bitmap = decoded;
                            // Each side must be at most 2048 and the area at most 2048 × 2048 =
                            // 4194304 pixels; a 2048 × 2049 result fails with IMAGE_TOO_LARGE.
                            if (decoded.getWidth() <= 2048 && decoded.getHeight() <= 2048 && ((long) decoded.getWidth()) * decoded.getHeight() <= 4194304) {
                                // A cancel that arrived while reading or decoding is caught here,
                                // before any scanner exists; the bitmap is recycled and CANCELLED
                                // reported.
                                if (readCancelled.get() || request.cancelled.get()) {
                                    decoded.recycle();
                                    reportResult.invoke(result);
                                    return;
                                }
                                // From here on, exceptions without their own reason are reported
                                // as SCAN_FAILED.
                                failureReason = GalleryError.SCAN_FAILED;
                                ScannerOptions scannerOptions = new ScannerOptions(ScannerOptions.FORMAT_QR_CODE);
                                scanner = BarcodeScanning.getClient(scannerOptions);
                                long elapsedMs = SystemClock.elapsedRealtime();
                                InputImage inputImage = new InputImage(decoded);
                                InputImage.log(-1, 1, elapsedMs, decoded.getHeight(), decoded.getWidth(), decoded.getAllocationByteCount(), 0);
                                tasks.Task task = scanner.process(inputImage);
                                // The scanner and the bitmap go to releaseScan, which the
                                // RefCounter wraps; the lease acquired from it is passed to the
                                // listener, and a null lease is treated as an error.
                                HostActionTask releaseScan = new HostActionTask(request, scanner, decoded, 6);
                                RefCounter leases = new RefCounter(releaseScan);
                                OnceAction lease = leases.acquire(new EnvironmentSupplier(2));
                                if (lease == null) {
                                    throw new IllegalStateException("Required value was null.");
                                }
                                // The reference is released right after acquiring the lease; only
                                // the lease is kept.
                                leases.close();
                                DirectExecutor executor = new DirectExecutor(0);
                                GalleryScanListener scanListener = new GalleryScanListener(readCancelled, request, lease, reportResult);
                                tasks.TaskListener listener = new tasks.TaskListener(executor, scanListener);
                                // The listener runs on the completing thread through
                                // DirectExecutor; GalleryScanListener takes the flags and callback for the
                                // final report.
                                task.listeners.add(listener);
                                task.flushIfComplete();
                            } else {
                                throw new GalleryException(GalleryError.IMAGE_TOO_LARGE);
                            }
                        } else {
                            reportResult.invoke(result);
                            return;
                        }
                    } catch (Exception ex) {
                        // Cleanup on failure: the scanner and bitmap are released if they were
                        // created, and errors raised by that cleanup are ignored.
                        if (scanner != null) {
                            try {
                                scanner.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (bitmap != null) {
                            try {
                                bitmap.recycle();
                            } catch (Exception ignored) {
                            }
                        }
                        // If either flag is set, the result stays CANCELLED even when the
                        // exception carries a reason; otherwise a GalleryException's non-null
                        // reason takes priority over failureReason. For example, an IOException
                        // from openInputStream becomes Failure(IMAGE_UNREADABLE), while a runtime
                        // exception after scanning starts becomes Failure(SCAN_FAILED).
                        if (!readCancelled.get() && !request.cancelled.get()) {
                            GalleryException galleryException;
                            if (ex instanceof GalleryException) {
                                galleryException = (GalleryException) ex;
                            } else {
                                galleryException = null;
                            }
                            if (galleryException != null && galleryException.reason != null) {
                                failureReason = galleryException.reason;
                            }
                            result = new FailureResult(failureReason);
                        }
                        reportResult.invoke(result);
                    }
                    return;
                } finally {
                    // getAndSet takes the stream out of the holder so it is closed here at most
                    // once; after a normal read the holder is already null.
                    InputStream inputStream = inputStreamRef.getAndSet(null);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ex) {
                        }
                    }
                }
            // Camera branch: nothing is done or reported if this request is no longer current or
            // the session has stopped.
            default:
                GenerationAction isCurrent = (GenerationAction) this.context;
                CameraSession session = (CameraSession) this.state;
                ScanReporter reportError = (ScanReporter) this.callback;
                CameraFuture providerFuture = (CameraFuture) this.source;
                CleanupTask answerStart = (CleanupTask) this.holder;
                if (((Boolean) isCurrent.invoke()).booleanValue() && !session.stopped) {
                    // stage is the current step, so a failure is logged against the step that
                    // threw.
                    ScanStage stage = ScanStage.PROVIDER_RESULT;
                    try {
                        // Any result other than granted ends the start with
                        // CAMERA_PERMISSION_DENIED before the provider is touched.
                        if (ContextCompat.checkSelfPermission(session.context, "android.permission.CAMERA") != 0) {
                            reportError.invoke("CAMERA_PERMISSION_DENIED");
                            return;
                        }
                        // The provider is stored on the session before any camera query, so it
                        // stays set even if a later step fails.
                        ProcessCameraProvider cameraProvider = (ProcessCameraProvider) providerFuture.get();
                        session.cameraProvider = cameraProvider;
                        stage = ScanStage.CAMERA_QUERY;
                        CameraSelector cameraSelector = CameraSelector.DEFAULT;
                        CameraProvider lifecycleProvider = cameraProvider.lifecycleProvider;
                        Trace.beginSection(TraceLabels.sanitize("CX:hasCamera"));
                        // hasCamera becomes 1 only when select returns without an
                        // IllegalArgumentException; the trace section is ended either way, and
                        // other exceptions reach the outer catch under CAMERA_QUERY.
                        int hasCamera = 0;
                        try {
                            CameraInstance cameraX = lifecycleProvider.cameraX;
                            cameraSelector.select(cameraX.coordinator.getCameras());
                            hasCamera = 1;
                        } catch (IllegalArgumentException ex) {
                        } finally {
                            Trace.endSection();
                        }

                        if (hasCamera == 0) {
                            reportError.invoke("CAMERA_UNAVAILABLE");
                            return;
                        }
                        stage = ScanStage.USE_CASE_CREATE;
                        // Preview use case: options are frozen into a config and validated, and
                        // the preview is wired to the session view's surface provider before being
                        // stored on the session.
                        UseCaseBuilder previewBuilder = new UseCaseBuilder(2);

                        PreviewConfig previewConfig = new PreviewConfig(OptionsBundle.from(previewBuilder.options));
                        ImageOutputConfig.validateConfig(previewConfig);
                        Preview preview = new Preview(previewConfig);
                        preview.surfaceProviderExecutor = Preview.DEFAULT_SURFACE_PROVIDER_EXECUTOR;
                        preview.setSurfaceProvider(session.previewView.getSurfaceProvider());
                        session.preview = preview;
                        UseCaseBuilder analysisBuilder = new UseCaseBuilder(1);

                        analysisBuilder.options.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0);
                        OptionsBundle analysisOptions = OptionsBundle.from(analysisBuilder.options);
                        ImageAnalysisConfig analysisConfig = new ImageAnalysisConfig(analysisOptions);
                        ImageOutputConfig.validateConfig(analysisConfig);
                        ImageAnalysis imageAnalysis = new ImageAnalysis(analysisConfig);
                        ExecutorService executor = session.executor;
                        HostHandler analyzer = new HostHandler(21, session);
                        // The analyzer is installed under analysisLock: an existing frameAnalyzer
                        // is pointed at the session executor with a wrapping handler, and state is
                        // set and notifyState called only when no analyzer was installed before.
                        synchronized (imageAnalysis.analysisLock) {
                            AbstractAnalyzer frameAnalyzer = imageAnalysis.frameAnalyzer;
                            if (frameAnalyzer != null) {
                                frameAnalyzer.setAnalyzer(executor, new HostHandler(28, analyzer));
                            }
                            if (imageAnalysis.analyzer == null) {
                                imageAnalysis.state = 1;
                                imageAnalysis.notifyState();
                            }
                            imageAnalysis.analyzerExecutor = executor;
                            imageAnalysis.analyzer = analyzer;
                        }
                        session.imageAnalysis = imageAnalysis;
                        stage = ScanStage.USE_CASE_BIND;
                        // Binding is the last step, and the pending start call is answered only after
                        // it succeeds.
                        cameraProvider.bindToLifecycle(session.lifecycleOwner, cameraSelector, preview, imageAnalysis);
                        answerStart.invoke();
                    } catch (Exception ex) {
                        // The log names the last stage reached, so a bind failure is logged as
                        // USE_CASE_BIND; the caller only receives CAMERA_START_FAILED, and
                        // answerStart is not invoked.
                        Logs.error(stage, ex);
                        reportError.invoke("CAMERA_START_FAILED");
                    }
                }
        }
    }
}
