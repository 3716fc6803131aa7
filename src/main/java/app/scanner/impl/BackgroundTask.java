package app.scanner.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Trace;

import functions.Transform;

import app.agent.CleanupTask;
import app.agent.EnvironmentSupplier;
import app.agent.HostActionTask;
import app.gallery.ScanRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.encoding.BarcodeScanning;
import app.encoding.Closeables;
import app.encoding.TraceLabels;
import encoding.Logs;
import encoding.Platform;

import app.webview.HostHandler;

import y.k1_2;
import y.l1_2;
import y.v0_2;
import y.y0_2;

/**
 * Runnable whose fields are cast by taskId: 0 decodes a picked image and scans it, any other value
 * starts the camera preview and analysis.
 */
public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final Object context;
    public final Object state;
    public final Transform callback;
    public final Object source;
    public final Object holder;

    public BackgroundTask(Object obj, Object obj2, Transform l_22, Object obj3, Object obj4, int i) {
        this.taskId = i;
        this.context = obj;
        this.state = obj2;
        this.callback = l_22;
        this.source = obj3;
        this.holder = obj4;
    }

    @Override
    public final void run() {
        i4.c_2 scanner = null;
        // EXIF default orientation 1 means no transform, so a missing or unreadable tag leaves the
        // bitmap untouched.
        int orientation = 1;
        switch (this.taskId) {
            case 0:
                ScanRequest request = (ScanRequest) this.context;
                AtomicBoolean runningFlag = (AtomicBoolean) this.state;
                ReadCallback reportResult = (ReadCallback) this.callback;
                Uri uri = (Uri) this.source;
                AtomicReference<InputStream> inputStreamRef = (AtomicReference<InputStream>) this.holder;
                // Starts as the cancelled result; it is replaced by a failure only when neither
                // the flag nor the request was cancelled, so cancelled runs never report an error.
                CameraResult result = ResultDefaults.CANCELLED;
                // Default reason for failures before scanning starts; it becomes SCAN_FAILED once
                // the bitmap passes the size checks.
                GalleryError failureReason = GalleryError.IMAGE_UNREADABLE;
                Bitmap bitmap = null;
                try {
                    try {
                        scanner = null;
                        // Both cancellation sources are checked before any I/O; if either is set
                        // the cancelled result is reported at once.
                        if (!((AtomicBoolean) request.cancelled).get() && !runningFlag.get()) {
                            InputStream inputStream = ((Context) request.context).getContentResolver().openInputStream(uri);
                            if (inputStream == null) {
                                throw new GalleryException(failureReason);
                            }
                            // The stream is published so the finally block can close it if reading
                            // throws or the task is abandoned mid-read.
                            inputStreamRef.set(inputStream);
                            byte[] inputBytes;
                            try {
                                inputBytes = ImageUtils.readBytesLimited(inputStream, new TaskRunner(3, runningFlag, request));
                            } catch (Throwable th) {
                                // Closes the stream with the read failure attached before
                                // rethrowing, so the original error is what reaches the outer
                                // catch.
                                Closeables.closeQuietly(inputStream, th);
                                throw th;
                            }
                            inputStream.close();
                            // Cleared after the explicit close so the finally block does not close
                            // it a second time.
                            inputStreamRef.set(null);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Bounds-only pass: fills outWidth and outHeight without allocating
                            // pixels, so oversized images are rejected before a full decode.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.length, options);
                            int inSampleSize = ImageUtils.calculateSampleSize(options.outWidth, options.outHeight);
                            byte[] inputBytes2 = inputBytes;
                            int length = inputBytes.length;
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inSampleSize = inSampleSize;
                            options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(inputBytes2, 0, length, options2);
                            if (decodeByteArray == null) {
                                throw new GalleryException(failureReason);
                            }
                            bitmap = decodeByteArray;
                            try {
                                // EXIF is read from a fresh stream over the same bytes because the
                                // original stream is already consumed.
                                l1.g_2 exifInterface = new l1.g_2(new ByteArrayInputStream(inputBytes));
                                orientation = exifInterface.c("Orientation", 1);
                            } catch (IOException e) {
                            }
                            // Only EXIF values 2 to 8 need a transform; 1 and unknown values are
                            // used as decoded.
                            if (2 <= orientation && orientation < 9) {
                                Matrix matrix = new Matrix();
                                matrix.setValues(ImageUtils.orientationToMatrix(orientation));
                                Bitmap rotatedBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
                                // createBitmap can return the same instance when no change is
                                // needed, and recycling it then would destroy the result.
                                if (rotatedBitmap != decodeByteArray) {
                                    decodeByteArray.recycle();
                                }
                                decodeByteArray = rotatedBitmap;
                            }
                            bitmap = decodeByteArray;
                            // Hard limits after rotation: each side at most 2048 and at most
                            // 4,194,304 pixels (2048 x 2048). The product is taken as long so it
                            // cannot overflow.
                            if (decodeByteArray.getWidth() <= 2048 && decodeByteArray.getHeight() <= 2048 && ((long) decodeByteArray.getWidth()) * decodeByteArray.getHeight() <= 4194304) {
                                // Cancellation is checked again after the costly decode so no
                                // scanner is created for a result nobody waits for.
                                if (runningFlag.get() || ((AtomicBoolean) request.cancelled).get()) {
                                    decodeByteArray.recycle();
                                    reportResult.e(result);
                                    return;
                                }
                                failureReason = GalleryError.SCAN_FAILED;
                                e4.b_2 scannerOptions = new e4.b_2(256);
                                scanner = BarcodeScanning.getClient(scannerOptions);
                                long currentTimeMillis = SystemClock.elapsedRealtime();
                                long frameMicros = currentTimeMillis;
                                j4.a_2 inputImage = new j4.a_2(decodeByteArray);
                                j4.a_2.d(-1, 1, frameMicros, decodeByteArray.getHeight(), decodeByteArray.getWidth(), decodeByteArray.getAllocationByteCount(), 0);
                                p3.l_2 task = scanner.f(inputImage);
                                HostActionTask readCallback = new HostActionTask(request, scanner, decodeByteArray, 6);
                                RefCounter managerRef = new RefCounter(readCallback);
                                OnceAction reader = managerRef.acquire(new EnvironmentSupplier(2));
                                if (reader == null) {
                                    throw new IllegalStateException("Required value was null.");
                                }
                                // The reference is released right after acquiring the reader; only
                                // the reader is kept.
                                managerRef.close();
                                DirectExecutor executor = new DirectExecutor(0);
                                GalleryScanListener once = new GalleryScanListener(runningFlag, request, reader, reportResult);
                                p3.i_2 listener = new p3.i_2(executor, once);
                                // The listener runs on the completing thread through
                                // DirectExecutor; OnceAction takes the flags and callback for the
                                // final report.
                                task.b.l(listener);
                                task.l();
                            } else {
                                throw new GalleryException(GalleryError.IMAGE_TOO_LARGE);
                            }
                        } else {
                            reportResult.e(result);
                            return;
                        }
                    } catch (Exception ex) {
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
                        if (!runningFlag.get() && !((AtomicBoolean) request.cancelled).get()) {
                            GalleryException errorField;
                            if (ex instanceof GalleryException) {
                                errorField = (GalleryException) ex;
                            } else {
                                errorField = null;
                            }
                            // A GalleryException with a reason overrides the stage default; any
                            // other exception keeps the current failureReason.
                            if (errorField != null && errorField.reason != null) {
                                failureReason = errorField.reason;
                            }
                            result = new FailureResult(failureReason);
                        }
                        reportResult.e(result);
                    }
                    return;
                } finally {
                    // Closes any stream still published, whatever path the method leaves by.
                    InputStream inputStream = inputStreamRef.getAndSet(null);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ex) {
                        }
                    }
                }
            default:
                TimeoutAction captureFrameTask = (TimeoutAction) this.context;
                CameraSession session = (CameraSession) this.state;
                ErrorReporter errorReporter = (ErrorReporter) this.callback;
                b0.b_2 providerFuture = (b0.b_2) this.source;
                CleanupTask timeoutRunner = (CleanupTask) this.holder;
                // Starts only if the condition holds and the session has not been stopped.
                if (((Boolean) captureFrameTask.a()).booleanValue() && !session.stopped) {
                    // camX tracks the current stage so a failure is logged against the step that
                    // threw.
                    ScanStage camX = ScanStage.PROVIDER_RESULT;
                    try {
                        // A non-zero result from this check is treated as missing camera
                        // permission, and the session stops before the provider is touched.
                        if (Platform.permissionState(session.context) != 0) {
                            errorReporter.e("CAMERA_PERMISSION_DENIED");
                            return;
                        }
                        m0.g_2 cameraProvider = (m0.g_2) providerFuture.get();
                        session.cameraProvider = cameraProvider;
                        camX = ScanStage.CAMERA_QUERY;
                        s.q_2 cameraSelector = s.q_2.c;
                        m0.d checkHasCamera = cameraProvider.a;
                        Trace.beginSection(TraceLabels.sanitize("CX:hasCamera"));
                        int hasCamera = 0;
                        // Checking for a camera throws IllegalArgumentException when none matches,
                        // so hasCamera stays 0 in that case.
                        try {
                            s.u_2 entry = checkHasCamera.e;
                            cameraSelector.c(entry.a.c());
                            hasCamera = 1;
                        } catch (IllegalArgumentException ex) {
                        } finally {
                            Trace.endSection();
                        }

                        if (hasCamera == 0) {
                            errorReporter.e("CAMERA_UNAVAILABLE");
                            return;
                        }
                        camX = ScanStage.USE_CASE_CREATE;
                        k0.f_2 builder = new k0.f_2(2);

                        l1_2 previewConfig = new l1_2(k1_2.c(builder.b));
                        y0_2.C(previewConfig);
                        s.d1_2 config = new s.d1_2(previewConfig);
                        config.q = s.d1_2.x;
                        config.C(session.previewView.getSurfaceProvider());
                        session.preview = config;
                        k0.f_2 algParams = new k0.f_2(1);

                        algParams.b.p(v0_2.P, 0);
                        k1_2 imgParams = k1_2.c(algParams.b);
                        v0_2 analysisConfig = new v0_2(imgParams);
                        y0_2.C(analysisConfig);
                        s.g0_2 base = new s.g0_2(analysisConfig);
                        ExecutorService executor = session.executor;
                        HostHandler previewAvailable = new HostHandler(21, session);
                        // The analyzer executor and callback are swapped under the use case's
                        // lock; the previous consumer is notified before replacement.
                        synchronized (base.p) {
                            s.i0_2 previewAvailable1 = base.q;
                            if (previewAvailable1 != null) {
                                previewAvailable1.i(executor, new HostHandler(28, previewAvailable));
                            }
                            if (base.s_3 == null) {
                                base.c = 1;
                                base.o();
                            }
                            base.r = executor;
                            base.s_3 = previewAvailable;
                        }
                        session.imageAnalysis = base;
                        camX = ScanStage.USE_CASE_BIND;
                        // Binding is the last step, and the timeout runner is started only after
                        // it succeeds.
                        cameraProvider.a(session.lifecycleOwner, cameraSelector, config, base);
                        timeoutRunner.a();
                    } catch (Exception ex) {
                        Logs.a(camX, ex);
                        errorReporter.e("CAMERA_START_FAILED");
                    }
                }
        }
    }
}
