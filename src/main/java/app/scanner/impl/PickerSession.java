/*
 * Tracks one gallery pick at a time: the request awaiting an answer, the picker code expected back
 * and the read in progress. onPicked turns a picker result into a read started through reader and
 * guarded by a timeout task from scheduler. Whichever finishes first answers through
 * completeRequest and cancels the other, and onTimeout cancels by request id.
 */
package app.scanner.impl;

import android.net.Uri;

import app.agent.ScheduledTask;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickerSession {

    /**
     * Equals 24,576.
     */
    public static int requestCode = 16_384 + 8_192;

    public final PickImageLauncher launcher;
    public final ScheduledTask reader;
    public final PickImageLauncher scheduler;
    
    public PickerKey pendingCode;
    public ReadState activeRead;
    public PickRequest pending;
    
    public long lastRequestId;
    public boolean closed;

    public PickerSession(
            PickImageLauncher launcher,
            ScheduledTask reader,
            PickImageLauncher scheduler) {

        super();

        this.launcher = launcher;
        this.reader = reader;
        this.scheduler = scheduler;
    }

    /**
     * Ignored unless the id matches the pending request, so a late timeout cannot cancel a newer
     * pick; marking the read cancelled also covers a read whose cancel hook is not assigned yet.
     */
    public final void onTimeout(long requestId) {
        PickRequest request = this.pending;
        if (request != null && request.requestId == requestId) {
            this.pending = null;
            request.reply.accept(GalleryResults.CANCELLED);
            ReadState read = this.activeRead;
            if (read != null) {
                read.cancelled = true;
                Function0 cancelRead = read.readCancel;
                if (cancelRead != null) {
                    cancelRead.invoke();
                }
            }
        }
    }

    /**
     * Answers at most once: pending is cleared before the reply, and a result for another
     * generation is dropped.
     */
    public final void completeRequest(long generation, GalleryResult result) {
        PickRequest request = this.pending;
        if (request != null && request.generation == generation) {
            this.pending = null;
            request.reply.accept(result);
        }
    }

    /**
     * Returns false for a foreign request code so the caller can route it elsewhere; a matching
     * code returns true even when its request is gone.
     */
    public final boolean onPicked(int code, Uri uri) {
        PickerKey activeCode = this.pendingCode;
        if (activeCode == null || activeCode.code != code) {
            return false;
        }
        this.pendingCode = null;
        PickRequest request = this.pending;
        if (request != null && request.generation == activeCode.generation) {
            if (uri == null) {
                completeRequest(activeCode.generation, GalleryResults.CANCELLED);
                return true;
            }
            ReadState state = new ReadState(activeCode.generation);
            this.activeRead = state;
            TaskRunner task = new TaskRunner(1, this, state);
            // activeRead is set before scheduling, so the timeout task's identity check can match
            // this read.
            state.scanCancel = (Function0) this.scheduler.invoke(task);
            try {
                Function0 cancelRead = (Function0) this.reader.invoke(uri, new ReadCallback(0, this, state));
                state.readCancel = cancelRead;
                // If cancellation was flagged before readCancel was assigned, the read is
                // cancelled now.
                if (state.cancelled) {
                    cancelRead.invoke();
                }
            } catch (Exception e) {
                Function0 scanCancel = state.scanCancel;
                if (scanCancel != null) {
                    scanCancel.invoke();
                }
                this.activeRead = null;
                completeRequest(state.generation, new FailureResult(GalleryError.SCAN_FAILED));
            }
        }
        return true;
    }
}
