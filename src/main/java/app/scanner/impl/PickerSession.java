package app.scanner.impl;

import android.net.Uri;

import app.agent.ScheduledTask;
import functions.Producer;
import functions.Transform;

public final class PickerSession {

    public static int defaultFlags = 16_384 + 8_192;

    public final PickImageLauncher callbacks;
    public final ScheduledTask reader;
    public final PickImageLauncher scheduler;
    
    public PickerKey pendingCode;
    public ReadState activeRead;
    public PickRequest pending;
    
    public long lastEvent;
    public boolean closed;

    public PickerSession(
            PickImageLauncher pickImageLauncher,
            ScheduledTask reader,
            PickImageLauncher scheduler) {

        super();

        this.callbacks = pickImageLauncher;
        this.reader = reader;
        this.scheduler = scheduler;
    }

    /**
     * Only a timeout for the pending request id cancels it; a read in progress is then cancelled
     * too.
     */
    public final void onTimeout(long j) {
        PickRequest request = this.pending;
        if (request != null && request.requestId == j) {
            this.pending = null;
            request.reply.accept(CameraResults.CANCELLED);
            ReadState read = this.activeRead;
            if (read != null) {
                read.cancelled = true;
                Producer producer = read.readCancel;
                if (producer != null) {
                    producer.produce();
                }
            }
        }
    }

    /**
     * Answers the pending request only when generations match, so stale results are dropped.
     */
    public final void completeRequest(long j, CameraResult result) {
        PickRequest request = this.pending;
        if (request != null && request.generation == j) {
            this.pending = null;
            request.reply.accept(result);
        }
    }

    /**
     * Returns false when the code is not this session's, so other handlers can take it.
     */
    public final boolean onPicked(int code, Uri uri) {
        PickerKey activeCode = this.pendingCode;
        if (activeCode == null || activeCode.code != code) {
            return false;
        }
        this.pendingCode = null;
        PickRequest request = this.pending;
        if (request != null && request.generation == activeCode.generation) {
            // A null uri means the picker was dismissed and the request is cancelled.
            if (uri == null) {
                completeRequest(activeCode.generation, CameraResults.CANCELLED);
                return true;
            }
            ReadState state = new ReadState(activeCode.generation);
            this.activeRead = state;
            TaskRunner task = new TaskRunner(1, this, state);
            // The scan timeout is set before the read starts, so a stuck read still fails.
            state.scanCancel = (Producer) this.scheduler.apply(task);
            try {
                Producer producer = (Producer) this.reader.invoke(uri, (Transform) new ReadCallback(0, this, state));
                state.readCancel = producer;
                // A timeout during read() has set cancelled before readCancel existed, so it is
                // applied here.
                if (state.cancelled) {
                    producer.produce();
                }
            } catch (Exception e) {
                Producer producer2 = state.scanCancel;
                if (producer2 != null) {
                    producer2.produce();
                }
                this.activeRead = null;
                completeRequest(state.generation, (CameraResult) new FailureResult(GalleryError.SCAN_FAILED));
            }
        }
        return true;
    }
}
