/*
 * A function object with two modes over a gallery host. Mode 0 opens an image picker for the given
 * request code, using the system photo picker action on API 33 and above. Otherwise it falls back
 * to an OPEN_DOCUMENT chooser for a single openable image. Any other mode posts the given callback
 * on the host handler after 15000 ms and returns a TaskRunner built from the host and that posted
 * action.
 */
package app.scanner.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.DeferredAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickImageLauncher implements Function1 {
    public final int mode;
    public final GalleryHost host;

    public PickImageLauncher(GalleryHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override 
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                int requestCode = ((Integer) obj).intValue();
                Activity hostActivity = ((Activity) this.host.activityProvider.invoke());
                // Without an activity there is nothing to start the picker from, so this is an
                // error.
                if (hostActivity == null) {
                    throw new IllegalStateException();
                }
                Intent pickIntent = null;
                if (Build.VERSION.SDK_INT >= 33) {
                    pickIntent = new Intent("android.provider.action.PICK_IMAGES");

                }
                try {
                    if (pickIntent != null) {
                        pickIntent.setType("image/*");
                        hostActivity.startActivityForResult(pickIntent, requestCode);
                        return Unit.INSTANCE;
                    }
                } catch (ActivityNotFoundException ignored) {
                    // fall through to the OPEN_DOCUMENT path below.
                }
                // Reached below API 33, or when no activity handles the photo picker action.
                Intent docIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                docIntent.setType("image/*");
                docIntent.addCategory("android.intent.category.OPENABLE");
                docIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                docIntent.addFlags(1);
                hostActivity.startActivityForResult(docIntent, requestCode);

                return Unit.INSTANCE;
            default:
                Function0 onTimeout = (Function0) obj;
                DeferredAction timeout = new DeferredAction(9, onTimeout);
                this.host.handler.postDelayed(timeout, 15000L);
                return new TaskRunner(4, this.host, timeout);
        }
    }
}
