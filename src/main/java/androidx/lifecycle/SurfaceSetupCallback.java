/*
 * Serves two roles selected by kind: a camera surface callback that backs each surface request
 * with a new SurfaceTexture, and a message reply handler whose replies do nothing beyond reading a
 * static count. Static helpers build exception messages by plain concatenation and throw them,
 * including one that throws a checked exception without declaring it.
 */
package androidx.lifecycle;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import camera.SurfaceCallback;
import camera.SurfaceRequest;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.InternalException;

import executors.CameraExecutors;

import java.io.FileNotFoundException;

import messaging.Reply;

import surfaces.SurfaceReleaseCallback;

import webview.FlutterCallbacks;
import webview.HostCallbacks;

public final class SurfaceSetupCallback implements SurfaceCallback, Reply {

    /**
     * Chooses the reply branch; onSurfaceRequested does not read it.
     */
    public final int kind;

    public SurfaceSetupCallback(int kind) {
        this.kind = kind;
    }

    public static void throwFileNotFound(Object value, String where) throws FileNotFoundException {
        StringBuilder message = new StringBuilder(where);
        // The message is where followed directly by value with no separator: where "missing: " and
        // value 3 give "missing: 3".
        message.append(value);
        throw new FileNotFoundException(message.toString());
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        SurfaceTexture texture = new SurfaceTexture(0);
        // Sizes the texture's buffers to the requested resolution before a Surface wraps it.
        texture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        // The surface is handed over with the main-thread executor and a release callback that
        // holds both the surface and its texture.
        request.provideSurface(surface, CameraExecutors.mainThreadExecutor(), new SurfaceReleaseCallback(0, surface, texture));
    }

    public static void throwNullPointer(String where) {
        throw new NullPointerException(where);
    }

    // The reply value is not used; only the callback holders are touched.
    @Override
    public void reply(Object result) {
        // Kinds 8 to 16 break at once, and 17 reads HostCallbacks.registrations before breaking.
        // 18 to 23 read the same count and return, while 24 to 28 and every unlisted kind, such as
        // 0 to 7, read FlutterCallbacks.registrations. The dispose reply built in DeferredAction
        // uses kind 13, so it falls in the first group.
        switch (this.kind) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                break;
            case 17: {
                final int registrations = HostCallbacks.registrations;
                break;
            }
            case 18: {
                final int registrations = HostCallbacks.registrations;
                return;
            }
            case 19: {
                final int registrations = HostCallbacks.registrations;
                return;
            }
            case 20: {
                final int registrations = HostCallbacks.registrations;
                return;
            }
            case 21: {
                final int registrations = HostCallbacks.registrations;
                return;
            }
            case 22: {
                final int registrations = HostCallbacks.registrations;
                return;
            }
            case 23: {
                final int registrations = HostCallbacks.registrations;
                return;
            }
            case 24: {
                final int registrations = FlutterCallbacks.registrations;
                return;
            }
            case 25: {
                final int registrations = FlutterCallbacks.registrations;
                return;
            }
            case 26: {
                final int registrations = FlutterCallbacks.registrations;
                return;
            }
            case 27: {
                final int registrations = FlutterCallbacks.registrations;
                return;
            }
            case 28: {
                final int registrations = FlutterCallbacks.registrations;
                return;
            }
            default: {
                final int registrations = FlutterCallbacks.registrations;
                return;
            }
        }
    }

    public static void throwIllegalState(String message, Object first, Object second) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(first);
        builder.append(second);
        // The message is message, first and second joined with no separators.
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalArgument(String message, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        StringBuilder builder = new StringBuilder(message);

        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        builder.append(sixth);
        builder.append(seventh);
        // All seven parts are appended in order after message with no separators.
        String text = builder.toString();

        throw new IllegalArgumentException(text);
    }

    public static void throwInternal(String message) {
        try {
            // The checked InternalException is thrown and caught here only to be rethrown through
            // sneakyThrow, so callers see it unchanged even though no throws clause declares it.
            throw new InternalException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final void ignoreValue(Object value) {
    }

    private final void ignoreResult(Object value) {
    }

    private final void ignoreReply(Object value) {
    }

    private final void ignoreEvent(Object value) {
    }

    private final void ignoreState(Object value) {
    }

    private final void ignoreError(Object value) {
    }

    private final void ignoreUpdate(Object value) {
    }

    private final void ignoreMessage(Object value) {
    }

    private final void ignoreResponse(Object value) {
    }

    /**
     * The extra argument is not stored; only kind affects behavior.
     */
    public SurfaceSetupCallback(int kind, Object extra) {
        this.kind = kind;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast targets an erased type parameter, so nothing is checked at run time and the
        // original throwable propagates. The RuntimeException return type lets callers write throw
        // before the call, though the method never returns normally.
        throw (T) thrown;
    }
}
