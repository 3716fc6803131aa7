// Stand-in for the camera library's capture session (CaptureSession): opening it reads the camera's
// frame image and tells the session-open callbacks the outcome; while it is open, frames made from
// that image go to the active image analyses at a modest rate.
package app.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import androidx.lifecycle.RoleAdapter;

import app.camera.CameraHandle;
import app.camera.session.CapturedImage;
import app.core.Wrapper;
import async.ResultListener;
import camera.ImageFrame;
import camera.UseCaseController;
import session.SyncedSession;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SessionController {
    public enum State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENED, OPENING, CLOSED, RELEASING, RELEASED }

    public static final long FRAME_INTERVAL_MS = 200;

    public final Object stateLock = new Object();
    public final CameraHandle camera;
    public State state = State.INITIALIZED;
    public SyncedSession sessionOpener;
    private int width;
    private int height;
    private CapturedImage.Plane[] planes;
    private ScheduledFuture<?> repeating;

    public SessionController(CameraHandle camera) {
        this.camera = camera;
    }

    // Runs on the camera thread.
    public void open() {
        synchronized (stateLock) {
            state = State.OPENING;
            sessionOpener = new SyncedSession(camera.registry);
        }
        ResultListener sessionCallback = new Wrapper(31, this);
        ResultListener openerCallback = new RoleAdapter(31, sessionOpener);
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(camera.imagePath));
            Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (image == null) {
                throw new IOException("Not an image: " + camera.imagePath);
            }
            toPlanes(image);
        } catch (IOException error) {
            openerCallback.onFailure(error);
            sessionCallback.onFailure(error);
            camera.setState(CameraHandle.CLOSED);
            return;
        }
        synchronized (stateLock) {
            state = State.OPENED;
        }
        openerCallback.handleVoid(null);
        sessionCallback.handleVoid(null);
        camera.setState(CameraHandle.OPENED);
        Size size = new Size(width, height);
        for (UseCaseController useCase : camera.useCases) {
            if (useCase instanceof camera.Preview) {
                ((camera.Preview) useCase).requestSurface(camera, size);
            }
        }
        updateRepeating();
    }

    // Frames run while the session is open and an image analysis is active. Camera thread only.
    public void updateRepeating() {
        boolean analysing = false;
        for (UseCaseController useCase : camera.useCases) {
            analysing |= useCase instanceof camera.ImageAnalysis && useCase.state == 1;
        }
        synchronized (stateLock) {
            boolean wanted = analysing && state == State.OPENED;
            if (wanted && repeating == null) {
                repeating = camera.executor.scheduleAtFixedRate(this::emitFrame, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
            } else if (!wanted && repeating != null) {
                repeating.cancel(false);
                repeating = null;
            }
        }
    }

    // Each active analysis gets its own frame over the same planes.
    private void emitFrame() {
        long timestamp = System.nanoTime();
        for (UseCaseController useCase : camera.useCases) {
            if (useCase instanceof camera.ImageAnalysis && useCase.state == 1) {
                ((camera.ImageAnalysis) useCase).frameAnalyzer.deliver(new ImageFrame(width, height, planes, 0, timestamp, null));
            }
        }
    }

    public void close() {
        synchronized (stateLock) {
            if (state == State.RELEASED) {
                return;
            }
            state = State.RELEASING;
        }
        finishClose();
    }

    public void finishClose() {
        synchronized (stateLock) {
            state = State.RELEASED;
            if (repeating != null) {
                repeating.cancel(false);
                repeating = null;
            }
        }
        if (sessionOpener != null) {
            sessionOpener.notifyClosed(sessionOpener);
        }
    }

    // YUV_420_888 from the image's pixels (full-range BT.601): Y at full size, U and V at half size.
    private void toPlanes(Bitmap image) {
        width = image.getWidth();
        height = image.getHeight();
        int[] argb = new int[width * height];
        image.getPixels(argb, 0, width, 0, 0, width, height);
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        byte[] y = new byte[width * height];
        byte[] u = new byte[chromaWidth * chromaHeight];
        byte[] v = new byte[chromaWidth * chromaHeight];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = argb[row * width + col];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                y[row * width + col] = (byte) ((77 * r + 150 * g + 29 * b) >> 8);
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int index = (row / 2) * chromaWidth + col / 2;
                    u[index] = (byte) (((-43 * r - 85 * g + 128 * b) >> 8) + 128);
                    v[index] = (byte) (((128 * r - 107 * g - 21 * b) >> 8) + 128);
                }
            }
        }
        planes = new CapturedImage.Plane[] {
            new CapturedImage.Plane(y, width, 1), new CapturedImage.Plane(u, chromaWidth, 1), new CapturedImage.Plane(v, chromaWidth, 1)
        };
    }
}
