// Stand-in for the camera library's camera (Camera2CameraImpl / CameraInternal): a camera whose
// frames come from an image file. Attaching use cases opens it, detaching the last one closes it;
// observers hear its state.
package app.camera;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;

import androidx.core.util.Consumer;
import androidx.lifecycle.DeferredAction;

import app.capture.SessionController;
import app.core.Wrapper;

import camera.CameraInfo;
import camera.CameraInfoWrapper;
import camera.UseCaseController;
import camera2.CameraController;
import futures.PendingResult;
import futures.ResolvableFuture;
import session.CaptureSession;
import session.SessionRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class CameraHandle extends CameraController {
    // States as the camera's scheduled tasks test them (they reopen from 4/5 or 7/8, finish a close in 10).
    public static final int CLOSED = 2;
    public static final int OPENED = 9;
    public static final int CLOSING = 10;

    public final String id;
    public final String imagePath;
    public final CameraInfo info;
    public final SessionRegistry registry = new SessionRegistry();
    public final ScheduledExecutorService executor;
    // Touched only on the camera executor.
    public final Set<UseCaseController> useCases = new LinkedHashSet<>();
    public SessionController session;
    private final Map<Consumer<Integer>, Executor> observers = new LinkedHashMap<>();

    public CameraHandle(String id, String imagePath) {
        this.id = id;
        this.imagePath = imagePath;
        this.state = CLOSED;
        // The sensor is as large as the image; an unreadable image leaves the size unknown.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        Map<CameraCharacteristics.Key, Object> values = new HashMap<>();
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            values.put(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, bounds.outWidth, bounds.outHeight));
        }
        this.info = new CameraInfo(new CameraInfoWrapper(values));
        this.executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "CameraX-camera-" + id);
            thread.setDaemon(true);
            return thread;
        });
    }

    public CameraInfo getCameraInfo() {
        return info;
    }

    // The camera is its own source of state updates.
    public CameraHandle getStateSource() {
        return this;
    }

    public void addObserver(Executor executor, Consumer<Integer> observer) {
        int current;
        synchronized (observers) {
            observers.put(observer, executor);
            current = state;
        }
        executor.execute(() -> observer.accept(current));
    }

    public void removeObserver(Consumer<Integer> observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public void setState(int newState) {
        ArrayList<Map.Entry<Consumer<Integer>, Executor>> targets;
        synchronized (observers) {
            state = newState;
            targets = new ArrayList<>(observers.entrySet());
        }
        for (Map.Entry<Consumer<Integer>, Executor> target : targets) {
            target.getValue().execute(() -> target.getKey().accept(newState));
        }
    }

    public void attach(Collection<UseCaseController> cases) {
        executor.execute(() -> {
            for (UseCaseController useCase : cases) {
                if (useCases.add(useCase)) {
                    useCase.camera = this;
                }
            }
            open(false);
        });
    }

    public void detach(Collection<UseCaseController> cases) {
        executor.execute(() -> {
            for (UseCaseController useCase : cases) {
                if (useCases.remove(useCase)) {
                    useCase.camera = null;
                    useCase.onDetached();
                }
            }
            if (useCases.isEmpty()) {
                close();
            } else {
                open(false);
            }
        });
    }

    // Opens a capture session for the attached use cases, closing the one before it.
    @Override
    public void open(boolean reopen) {
        if (useCases.isEmpty()) {
            return;
        }
        if (session != null) {
            new DeferredAction(6, session).run();
        }
        session = new CaptureSession(this);
        session.open();
    }

    // There is no other client to take the camera from, so a forced open is a plain open.
    @Override
    public void forceOpen(boolean reopen) {
        open(reopen);
    }

    private void close() {
        setState(CLOSING);
        if (session != null) {
            session.close();
            session = null;
        }
        new DeferredAction(28, new Wrapper(32, this)).run();
    }

    @Override
    public void finishClose() {
        setState(CLOSED);
    }

    // Detaches everything, closes the camera and stops its thread; the future completes when done.
    @Override
    public PendingResult release() {
        ResolvableFuture released = new ResolvableFuture();
        executor.execute(() -> {
            for (UseCaseController useCase : useCases) {
                useCase.camera = null;
                useCase.onDetached();
            }
            useCases.clear();
            close();
            released.set(null);
            executor.shutdown();
        });
        return released;
    }
}
