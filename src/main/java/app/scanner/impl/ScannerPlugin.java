package app.scanner.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.agent.ActionDispatcher;
import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;
import channels.BinaryMessenger;
import channels.Channel;
import io.flutter.plugin.platform.PlatformViewRegistry;
import results.ResultSink;
import host.ActivityBinding;

/**
 * The invite scanner plug-in: creates the camera views (platform view type
 * "link.token51.app/invite_scanner"), shares the camera permission request between them, and scans
 * a gallery image on "scanGalleryImage" of its channel "link.token51.app/invite_scanner".
 */
public final class ScannerPlugin implements MethodCallHandler, ActivityBinding.PermissionsListener, ActivityBinding.ResultListener {

    /**
     * Views by platform view id, in creation order; the factory adds each view it creates.
     */
    public final LinkedHashMap<Integer, ScannerView> views = new LinkedHashMap<>();

    /**
     * Shared by all views, so one permission answer settles every view's waiting request.
     */
    public final RequestRegistry requests = new RequestRegistry();

    public ActivityBinding activityBinding;

    public GalleryHost gallery;

    public Channel channel;

    public final void onAttachedToEngine(Context context, BinaryMessenger messenger, PlatformViewRegistry registry) {
        this.gallery = new GalleryHost(context.getApplicationContext(), this);
        // The view type and the channel use the same name; each new view is recorded under its id.
        registry.registerViewFactory("link.token51.app/invite_scanner", (viewContext, viewId, args) -> {
            ScannerView view = new ScannerView(viewContext, viewId, messenger, this);
            this.views.put(viewId, view);
            return view;
        });
        this.channel = new Channel(messenger, "link.token51.app/invite_scanner", 1);
        this.channel.setHandler(this);
    }

    public final void onDetachedFromEngine() {
        // The handler goes first, so no gallery call arrives while the views are disposed.
        this.channel.setHandler(null);
        // Iterates a copy, so the loop does not depend on whether dispose changes the map.
        for (ScannerView view : new ArrayList<>(this.views.values())) {
            view.dispose();
        }
        // Cancels a gallery read still running and lets the read executor end.
        this.gallery.executorHolder.close();
    }

    public final void onAttachedToActivity(ActivityBinding binding) {
        this.activityBinding = binding;
        binding.permissionsListeners.add(this);
        binding.resultListeners.add(this);
        registerLifecycles();
    }

    public final void onDetachedFromActivity() {
        this.activityBinding.permissionsListeners.remove(this);
        this.activityBinding.resultListeners.remove(this);
        this.activityBinding = null;
        registerLifecycles();
    }

    // Each view follows the lifecycle of the activity now attached.
    private void registerLifecycles() {
        for (ScannerView view : this.views.values()) {
            view.registerLifecycle();
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, ResultSink result) {
        if ("scanGalleryImage".equals(call.method)) {
            scanGalleryImage(result);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Opens the image picker; the call is answered with the code read from the picked image, null
     * when the picker is dismissed, or an error: GALLERY_BUSY while another gallery scan runs,
     * GALLERY_UNAVAILABLE without an activity or a picker, or a reason from the scan.
     */
    public final void scanGalleryImage(ResultSink result) {
        PickerSession session = this.gallery.session;
        ActionDispatcher reply = new ActionDispatcher(1, result);
        // Only one gallery scan at a time; a second call is answered BUSY and the first keeps its
        // picker.
        if (session.pending != null) {
            reply.accept(new FailureResult(GalleryError.BUSY));
            return;
        }
        // lastRequestId numbers the requests; one number serves as the request's id and generation.
        long generation = ++session.lastRequestId;
        // PickerSession's constant 24576 serves as the picker's request code.
        int requestCode = PickerSession.requestCode;
        // The request and its key are stored before the picker opens; a launch that throws clears
        // the key and answers the request UNAVAILABLE.
        session.pending = new PickRequest(generation, generation, reply);
        session.pendingCode = new PickerKey(generation, requestCode);
        try {
            session.launcher.invoke(Integer.valueOf(requestCode));
        } catch (Exception e) {
            session.pendingCode = null;
            session.completeRequest(generation, new FailureResult(GalleryError.UNAVAILABLE));
        }
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the answer to the scanner's own request code is taken; other codes return false for
        // other listeners.
        if (requestCode != 49172) {
            return false;
        }
        // Granted only when the first result is PERMISSION_GRANTED (0); an empty result, as from a
        // cancelled request, counts as denied.
        this.requests.reset(grantResults.length > 0 && grantResults[0] == 0);
        return true;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not OK, or has no data, reaches the session as a null URI, which is the
        // dismissed case.
        return this.gallery.session.onPicked(requestCode, resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
    }
}
