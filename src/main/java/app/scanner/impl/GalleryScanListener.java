package app.scanner.impl;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.events.CompletedTask;
import app.events.CompletionListener;
import app.gallery.GalleryReadContext;
import encoding.BarcodeSource;
import tasks.Task;

/**
 * Completion listener of a gallery image's detection: reports the first non-empty code, the scan
 * failing when there is none or the detector failed, or Cancelled when the read was cancelled;
 * then releases the lease, which closes the detector and recycles the bitmap.
 */
public final class GalleryScanListener implements CompletionListener {

    public final AtomicBoolean cancelled;

    public final GalleryReadContext request;

    public final OnceAction lease;

    public final ReadCallback report;

    public GalleryScanListener(AtomicBoolean cancelled, GalleryReadContext request, OnceAction lease, ReadCallback report) {
        this.cancelled = cancelled;
        this.request = request;
        this.lease = lease;
        this.report = report;
    }

    @Override
    public final void onEvent(CompletedTask event) {
        Task task = (Task) event;
        try {
            // Stays CANCELLED if either the listener's flag or the request's flag is set, even
            // when detection succeeded.
            GalleryResult result = GalleryResults.CANCELLED;
            if (!this.cancelled.get() && !this.request.cancelled.get()) {
                // Failure is the default, so an empty list, or one where every text is null or
                // empty, reports SCAN_FAILED.
                result = new FailureResult(GalleryError.SCAN_FAILED);
                if (task.isSuccessful()) {
                    // The result must be a List of BarcodeSource; only the first non-empty text is
                    // reported.
                    for (Object barcode : (List) task.getResult()) {
                        String text = ((BarcodeSource) barcode).getText();
                        if (text != null && text.length() != 0) {
                            result = new CodeResult(text);
                            break;
                        }
                    }
                }
            }
            // report runs inside try, so the lease is released even if report throws.
            this.report.invoke(result);
        } finally {
            // runOnce, so a repeated event cannot release the lease twice.
            this.lease.runOnce();
        }
    }
}
