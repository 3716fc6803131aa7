/*
 * Platform view showing a camera preview, driven over a per-view method channel (start, stop,
 * dispose) and reporting codes and errors over a per-view event channel. ScanState's generation
 * counter ties it together: start bumps it and activates, stopScanning and dispose bump it again,
 * and callbacks created for a start carry its generation and are ignored once that generation is
 * no longer current. start finds the activity's lifecycle owner and checks camera permission,
 * queuing in the plugin's shared RequestRegistry when a prompt is needed. PermissionCallback then
 * builds the camera session, and the start call's result is kept until scanning stops or fails.
 */
package app.scanner.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EncoderHelpers;

import java.util.concurrent.atomic.AtomicReference;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import bridge.Channels;
import channels.BinaryMessenger;
import channels.Channel;
import channels.EventSink;
import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import io.flutter.plugin.platform.PlatformView;
import preview.ImplementationMode;
import preview.PreviewView;
import results.ResultSink;
import streams.StreamHandler;
import streams.StreamListener;
import host.ActivityBinding;

public final class ScannerView implements PlatformView, MethodCallHandler, DefaultLifecycleObserver, StreamListener {
    
    public final PreviewView view;
    
    public final Channel methodChannel;
    
    public final Channel eventChannel;
    
    /**
     * Main-looper handler; code events and start failures are posted here.
     */
    public final Handler handler;
    
    /**
     * Set by PermissionCallback after a granted start; closed and cleared by stopScanning.
     */
    public CameraSession cameraSession;
    
    public final ScanState state;
    
    public EventSink eventSink;
    
    /**
     * Reply for the start call in progress. stopScanning answers it with success and sendError
     * with an error, and each clears it so it is answered once.
     */
    public ResultSink pendingResult;
    
    /**
     * Set once by dispose; later start calls answer null without scanning.
     */
    public boolean disposed;
    
    /**
     * Lifecycle currently observed for onPause; null when the activity is not a LifecycleOwner.
     */
    public Lifecycle lifecycle;
    
    public final ScannerPlugin plugin;
    
    /**
     * Key for this view in plugin.views and in the permission registry's queue.
     */
    public final int viewId;
    
    public ScannerView(Context context, int viewId, BinaryMessenger messenger, ScannerPlugin plugin) {
        super();
        this.viewId = viewId;
        this.plugin = plugin;
        context.getClass();
        PreviewView previewView = new PreviewView(context);
        previewView.setImplementationMode(ImplementationMode.COMPATIBLE);
        this.view = previewView;
        this.state = new ScanState();
        this.handler = new Handler(Looper.getMainLooper());
        this.methodChannel = new Channel(messenger, Channels.name("link.token51.app/invite_scanner/", viewId), 1);
        this.eventChannel = new Channel(messenger, EncoderHelpers.join(viewId, "link.token51.app/invite_scanner/", "/events"), 0);
        this.methodChannel.setHandler(this);
        StreamHandler streamHandler = new StreamHandler();

        Channel channel = this.eventChannel;
        streamHandler.channel = channel;
        streamHandler.sink = new AtomicReference(null);
        streamHandler.owner = this;
        channel.messenger.setMessageHandler(channel.name, streamHandler);
        registerLifecycle();
    }

    @Override
    public final View getView() {
        return this.view;
    }

    // The event channel's listener: codes and errors are sent only while someone listens.
    @Override
    public final void onListen(Object arguments, EventSink events) {
        this.eventSink = events;
    }

    @Override
    public final void onCancel(Object arguments) {
        this.eventSink = null;
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        // Stops on pause; nothing here restarts on resume, so the caller must call start again.
        stopScanning();
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, ResultSink resultSink) {
        methodCall.getClass();
        String method = methodCall.method;
        boolean granted = true;
        // Each case is picked by the method name's hash and confirmed with equals; anything else,
        // including a hash match with another name, falls through to notImplemented.
        switch (method.hashCode()) {
            case 3540994:
                if (method.equals("stop")) {
                    stopScanning();
                    resultSink.success(null);
                    return;
                }
                break;
            case 109757538:
                if (method.equals("start")) {
                    // Answers null instead of starting once the view is disposed.
                    if (this.disposed) {
                        resultSink.success(null);
                        return;
                    }
                    // A new scan generation begins only when the view is neither closed nor already scanning
                    ScanState scanState = this.state;
                    Long started;
                    if (!scanState.closed && !scanState.active) {
                        // Example: inactive at generation 4, start moves it to 5, sets it active
                        // and resets resultSent.
                        scanState.generation += 1L;
                        scanState.active = true;
                        scanState.resultSent = false;
                        started = scanState.generation;
                    } else {
                        started = null;
                    }
                    // A start while already active answers null at once and leaves the earlier
                    // start's result pending.
                    if (started == null) {
                        resultSink.success(null);
                        return;
                    }
                    long generation = started.longValue();
                    this.pendingResult = resultSink;
                    ActivityBinding binding = this.plugin.activityBinding;

                    Activity activity;
                    // checks if binding is not null, then gets the binded activity
                    if (binding != null) {
                        activity = binding.activity;
                    } else {
                        activity = null;
                    }

                    LifecycleOwner owner;
                    if (activity instanceof LifecycleOwner) {
                        owner = (LifecycleOwner) activity;
                    } else {
                        owner = null;
                    }
                    // Without a lifecycle-owning activity, the error goes to the start result that
                    // was just stored.
                    if (owner == null) {
                        sendError(generation, "CAMERA_UNAVAILABLE");
                        return;
                    }

                    PermissionCallback callback = new PermissionCallback(this, generation, owner);

                    if (binding != null) {
                        activity = binding.activity;
                    } else {
                        activity = null;
                    }
                    // A missing activity is handled as a denied permission.
                    if (activity == null) {
                        callback.invoke(false);
                        return;
                    }
                    // Any value other than PERMISSION_GRANTED (0) means not granted.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                        granted = false;
                    }
                    RequestRegistry requestRegistry = this.plugin.requests;
                    if (granted) {
                        requestRegistry.permissionDenied = false;
                        callback.invoke(true);
                        return;
                    } else if (requestRegistry.permissionDenied) {
                        // Once a denial is remembered, starts fail straight away without prompting
                        // again.
                        callback.invoke(false);
                        return;
                    } else {
                        // Queued by view id, so a repeated start from this view replaces its
                        // earlier callback. The system prompt is launched only when none is in
                        // flight, and other queued views wait for the registry's reset to call
                        // them.
                        requestRegistry.pending.put(Integer.valueOf(this.viewId), callback);
                        if (!requestRegistry.started) {
                            requestRegistry.started = true;
                            try {
                                activity.requestPermissions(
                                        new String[]{"android.permission.CAMERA"}, 49172);
                                return;
                            } catch (Exception e) {
                                // If the prompt cannot be launched, reset clears started,
                                // remembers a denial and denies every queued callback, this one
                                // included.
                                requestRegistry.reset(false);
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
                break;
            case 1671767583:
                if (method.equals("dispose")) {
                    dispose();
                    resultSink.success(null);
                    return;
                }
                break;
        }
        resultSink.notImplemented();
    }

    /**
     * Ignored for stale generations. The error answers the pending start call if there is one,
     * otherwise goes out as a type/error event if a listener is attached, and otherwise is
     * dropped; scanning stops in every case.
     */
    public final void sendError(long generation, String code) {
        if (!this.state.isCurrent(generation)) {
            return;
        }
        if (this.pendingResult != null) {
            this.pendingResult.error(code, null, null);
        } else if (this.eventSink != null) {
            this.eventSink.success(MapsKt.mapOf(new Pair("type", "error"), new Pair("code", code)));
        }
        this.pendingResult = null;
        stopScanning();
    }

    public final void stopScanning() {
        ScanState scanState = this.state;
        // Bumped even when idle, so every callback made for the old generation becomes stale.
        // Example: while scanning at generation 5, stop moves it to 6, and a late code tagged 5 is
        // dropped.
        scanState.generation += 1L;
        scanState.active = false;
        // Drops this view's queued permission callback so a later grant cannot start this scan.
        this.plugin.requests.pending.remove(Integer.valueOf(this.viewId));
        if (this.pendingResult != null) {
            this.pendingResult.success(null);
        }
        this.pendingResult = null;
        // Close failures are swallowed so the session reference is still cleared.
        try {
            if (this.cameraSession != null) {
                this.cameraSession.close();
            }
        } catch (Exception e) {
        }
        this.cameraSession = null;
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.eventSink = null;
            stopScanning();
            ScanState scanState = this.state;
            scanState.generation += 1L;
            scanState.active = false;
            // From now on isCurrent is false for every generation, and start cannot open a new
            // one.
            scanState.closed = true;
            // Detaches from the lifecycle and both channels, and removes this view from the
            // plugin's maps.
            if (this.lifecycle != null) {
                this.lifecycle.removeObserver(this);
            }
            this.lifecycle = null;
            this.methodChannel.setHandler(null);
            Channel channel = this.eventChannel;
            channel.messenger.setMessageHandler(channel.name, null);
            this.plugin.views.remove(Integer.valueOf(this.viewId));
            this.plugin.requests.pending.remove(Integer.valueOf(this.viewId));
        }
    }

    public final void registerLifecycle() {
        // Leaves any previous lifecycle first, so the view never observes two at once.
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        ActivityBinding binding = this.plugin.activityBinding;
        Activity activity = null;
        if (binding != null) {
            activity = binding.activity;
        }
        LifecycleOwner owner = null;
        if (activity instanceof LifecycleOwner) {
            owner = (LifecycleOwner) activity;
        }
        Lifecycle ownerLifecycle = null;
        if (owner != null) {
            ownerLifecycle = owner.getLifecycle();
        }
        this.lifecycle = ownerLifecycle;
        // With no lifecycle-owning activity nothing is observed, so onPause will not stop
        // scanning.
        if (ownerLifecycle != null) {
            ownerLifecycle.addObserver(this);
        }
    }
}
