/*
 * Zero-argument task whose behaviour, and the types of its two operands, are chosen by kind. Kind
 * 0 runs a block under a RefCounter lease, 1 is a picker read's timeout, 2 closes a stream, 3
 * reports cancellation, 4 removes a queued handler callback, and any other kind checks camera
 * stream use-case support. A wrong operand type fails with ClassCastException.
 */
package app.scanner.impl;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import camera.CameraInfo;
import camera.StreamConfig;
import camera.StreamUseCase;
import camera.StreamUseCases;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.gallery.GalleryReadContext;

public final class TaskRunner implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
        boolean supported = false;
        switch (this.kind) {
            case 0:
                Function0 block = (Function0) this.first;
                RefCounter counter = (RefCounter) this.second;
                try {
                    block.invoke();
                    return Unit.INSTANCE;
                } finally {
                    counter.release();
                }
            case 1:
                PickerSession pickerSession = (PickerSession) this.first;
                ReadState read = (ReadState) this.second;
                // Acts only if this read is still active and its request is still pending. It
                // fails the request with SCAN_FAILED, then sets cancelled so that onPicked cancels
                // a read whose hook is not assigned yet.
                if (pickerSession.activeRead == read) {
                    PickRequest request = pickerSession.pending;
                    if (request != null && request.generation == read.generation) {
                        pickerSession.completeRequest(read.generation, new FailureResult(GalleryError.SCAN_FAILED));
                        read.cancelled = true;
                        Function0 cancelRead = read.readCancel;
                        if (cancelRead != null) {
                            cancelRead.invoke();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                AtomicBoolean closed = (AtomicBoolean) this.first;
                AtomicReference stream = (AtomicReference) this.second;
                // The flag is set before the stream is taken; getAndSet(null) lets only one caller
                // close it, and close errors are ignored.
                closed.set(true);
                InputStream active = (InputStream) stream.getAndSet(null);
                if (active != null) {
                    try {
                        active.close();
                    } catch (Exception e) {
                    }
                }
                return Unit.INSTANCE;
            case 3:
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                GalleryReadContext request = (GalleryReadContext) this.second;
                // True when either this task's flag or the request's cancelled flag is set.
                if (cancelled.get() || request.cancelled.get()) {
                    supported = true;
                }
                return Boolean.valueOf(supported);
            case 4:
                GalleryHost holder = (GalleryHost) this.first;
                androidx.lifecycle.DeferredAction task = (androidx.lifecycle.DeferredAction) this.second;
                // Keeps the deferred action from running if it is still queued on the handler.
                holder.handler.removeCallbacks(task);
                return Unit.INSTANCE;
            default:
                CameraInfo cameraInfo = (CameraInfo) this.first;
                List configs = (List) this.second;
                StreamUseCase defaultUseCase = StreamUseCases.DEFAULT;
                // True only on API 33 or later when the camera lists stream use cases and every
                // config's use case id is among them; below 33, or with no list, the answer is
                // false. Example: listed ids {1, 4} accept configs using 1 and 4 but reject one
                // using 3. An empty configs list with a non-empty listing passes.
                if (Build.VERSION.SDK_INT >= 33) {
                    long[] supportedUseCases = (long[]) cameraInfo.characteristics.get(
                            CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                    if (!(supportedUseCases == null || supportedUseCases.length == 0)) {
                        HashSet ids = new HashSet();
                        for (long id : supportedUseCases) {
                            ids.add(Long.valueOf(id));
                        }
                        Iterator it = configs.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                if (!ids.contains(Long.valueOf(((StreamConfig) it.next()).useCase.id))) {
                                    break;
                                }
                            } else {
                                supported = true;
                                break;
                            }
                        }
                    }
                }
                return Boolean.valueOf(supported);
        }
    }
}
