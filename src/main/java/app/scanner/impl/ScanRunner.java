package app.scanner.impl;

import app.camera.session.CapturedImage;
import app.webview.HostHandler;
import barcode.InputImage;

/**
 * Runs the detector on one camera frame of a session.
 */
public final class ScanRunner {

    public final CapturedImage image;

    public final CameraSession session;

    public ScanRunner(CapturedImage image, CameraSession session) {
        this.image = image;
        this.session = session;
    }

    /**
     * The frame's codes go to callback and a detector failure to completion; once the detection
     * ends either way, release closes the frame and frees its place at the session's gate.
     */
    public final void run(ScanCallback callback, CloseTask release, ScanCompletion completion) {
        // The rotation is read from each frame, so every frame carries its own orientation.
        InputImage input = new InputImage(this.image, this.image.getRotationDegrees());
        DirectExecutor direct = new DirectExecutor(0);
        // The success, failure and complete listeners all run on the same direct executor. release
        // sits on the complete listener, so it runs after success or failure alike.
        this.session.client.process(input)
                .addOnSuccessListener(direct, new HostHandler(22, callback))
                .addOnFailureListener(direct, new HostHandler(22, completion))
                .addOnCompleteListener(direct, new HostHandler(22, release));
    }
}
