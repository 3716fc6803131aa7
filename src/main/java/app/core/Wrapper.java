/*
 * Wrapper is a multi-role adapter: an int kind picks the behaviour, and an untyped value holds the
 * object each role works on. Each method casts value to the type its role needs, so a Wrapper must
 * be used only through methods that match how it was built; any other call fails with
 * ClassCastException. The roles cover several areas: event flushing and runtime wiring, camera
 * preview surface setup, one-way binder requests, wake-lock delegation, mouse cursors, custom-tab
 * URL opening, text-input listeners and scanned-code accessors. createComponents builds Wrappers
 * of kinds 14 and 26, which get later uses as lazy sources.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.PowerManager;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.PointerIcon;
import android.view.View;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.lifecycle.RoleAdapter;

import app.agent.PowerLock;

import binder.ParcelCodec;
import binder.ProxyBase;

import app.callback.ChainedFuture;
import app.callback.ResultCallback;

import app.camera.CameraHandle;

import app.capture.ListenerAdapter;
import app.capture.SessionController;

import checks.Preconditions;

import remote.RemoteApi;
import remote.RemoteClient;
import remote.RemoteRequest;
import remote.ResultBinder;
import remote.ServiceProxy;

import clock.WallClock;

import kotlin.collections.SetsKt;

import app.common.SequenceSource;

import app.config.SchedulingConfig;

import app.customtabs.TabIntentBuilder;

import android.widget.EditText;

import app.flutterview.RenderSurfaceView;

import app.futures.Completer;
import app.futures.CompleterResolver;

import app.guard.GuardedSection;

import app.inject.Cached;

import app.net.HostRules;

import app.preview.PreviewHost;
import app.preview.RenderModeSetting;
import app.preview.SensorRegion;
import app.preview.StreamStateObserver;
import app.preview.SurfaceRenderer;
import app.preview.SurfaceViewRenderer;
import app.preview.TextureViewRenderer;
import app.preview.TransformState;

import app.provider.Source;

import app.quirks.QuirkRegistry;
import app.quirkset.QuirkSet;

import app.scan.CodeResult;

import app.store.ContextRowReader;
import app.store.EventDatabase;
import eventstore.SchemaManager;


import tasks.TaskSource;

import app.tasks.TaskRunnable;

import app.textinit.TextProcessor;
import app.textinput.InitCallback;
import app.textinput.TextWatcherState;
import app.textinput.WrappedKeyListener;

import timing.UptimeClock;

import app.transport.DeliveryContext;
import app.transport.ExecutorFactory;
import app.transport.RuntimeComponents;
import app.transport.RuntimePart;
import app.transport.Uploader;

import app.usecase.PreviewSurfaceRequest;
import app.usecase.SurfaceRequestHandler;

import app.work.WorkSetup;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.encoding.BrowserResolver;
import app.encoding.CodeData;
import androidx.core.content.ContextCompat;
import app.encoding.LogHelper;
import app.util.Threads;

import link.token51.app.MainActivity;

/**
 * Implements many unrelated interfaces on one class, but only the methods whose expected value
 * type matches the construction are usable on a given instance.
 */
public class Wrapper
        implements CompleterResolver, Source, PowerLock, CodeResult, bridge.ClientCall, ResultCallback, SurfaceRequestHandler, GuardedSection, app.flutterview.MouseCursorChannel.Handler
{
    /**
     * Read only by get, isHeld, acquire and release, where it picks between two branches; the
     * other methods depend only on the type of value.
     */
    public final int kind;
    /**
     * Public and mutable, so its runtime type is fixed by the constructor or by whoever last
     * assigned it, not by kind.
     */
    public Object value;

    /**
     * Kind 28 stores whatever the quirk set returns for CaptureSessionOnClosedNotCalledQuirk.
     */
    public Wrapper(QuirkSet quirks) {
        this.kind = 28;
        this.value = (CaptureSessionOnClosedNotCalledQuirk) quirks.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    /**
     * Kind 19 holds a counter that starts at 0; only the fresh AtomicInteger is kept.
     */
    public Wrapper(SequenceSource sequenceSource) {
        this.kind = 19;
        this.value = new AtomicInteger(0);
    }

    /**
     * Kind 15 stores a DualHolder built from the editor; any other kind nests a kind-15 Wrapper.
     * That two-level shape, value.value being the DualHolder, is what wrapKeyListener and
     * setEnabledState unwrap.
     */
    public Wrapper(EditText editorHost, int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                this.value = new DualHolder(editorHost);
                break;
            default:
                this.value = new Wrapper(editorHost, 15);
                break;
        }
    }

    /**
     * Kind 3 keeps only the request, which accept later writes into a parcel.
     */
    public Wrapper(RemoteApi remoteApi, RemoteRequest remoteRequest) {
        this.kind = 3;
        this.value = remoteRequest;
    }

    /**
     * Kind 29 fetches a quirk from the global registry; any other kind starts with an empty
     * ArrayList, the shape snapshotList needs.
     */
    public Wrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 29:
                this.value = (ExtraCroppingQuirk) QuirkRegistry.instance.getQuirk(ExtraCroppingQuirk.class);
                return;
            default:
                this.value = new ArrayList();
                return;
        }
    }

    /**
     * value stays null until it is assigned from outside.
     */
    public Wrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    public Wrapper(int kind, Object o) {
        this.kind = kind;
        this.value = o;
    }

    private final void noop() {

    }

    /**
     * Needs value to be a WorkSetup. It reads every delivery context that still has stored events,
     * then hands each one to the scheduler. Always returns null.
     */
    @Override
    public final Object flushPendingEvents() {
        WorkSetup workSetup = (WorkSetup) this.value;
        SQLiteDatabase database = ((EventDatabase) workSetup.eventDatabase).getDatabase();
        database.beginTransaction();
        List<DeliveryContext> list;
        try {
            // The join keeps only contexts with at least one events row, and distinct ensures a
            // context with many events is returned and scheduled once. The empty argument array
            // matches a query with no placeholders.
            list = (List) EventDatabase.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), ContextRowReader.INSTANCE);
            // Marked successful only after the cursor has been fully read; the finally block then
            // ends the transaction whether or not the read threw.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Scheduling runs after the transaction has ended, so no database transaction is open
        // while the scheduler is called.
        for (DeliveryContext deliveryContext : list) {
            ((RuntimePart) workSetup.scheduler).schedule(deliveryContext, 1, false);
        }
        return null;
    }

    /**
     * Kind 14 builds a RuntimePart from the context held by the RoleAdapter source; any other kind treats
     * value as a Source and builds the event database helper.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 14:
                RoleAdapter contextSource = (RoleAdapter) this.value;

                // The RoleAdapter must carry a Context in its value field, as createComponents
                // sets up with RoleAdapter(15, context).
                Context context = (Context) contextSource.value;
                WallClock wallClock = new WallClock(10);

                UptimeClock uptimeClock = new UptimeClock(10);

                // Builds a new RuntimePart with fresh clocks on every call; nothing here caches
                // it.
                return new RuntimePart(context, wallClock, uptimeClock, 13, false);
            default:

                // createComponents reaches this branch with kind 26. The source must yield a
                // Context when asked.
                Source source = (Source) this.value;

                Context appContext = (Context) source.get();
                return new SchemaManager(4, appContext, "com.google.android.datatransport.events");
        }
    }


    /**
     * Results are ignored.
     */
    @Override
    public final void onResult(Object result) {

    }

    /**
     * Needs value to be a ChainedFuture. The completer can be attached once only: a second call
     * finds a non-null completer and the precondition throws. Returns a tag string that embeds the
     * chained future's description.
     */
    @Override
    public final Object chainFuture(Completer completer) {
        ChainedFuture chained = (ChainedFuture) this.value;
        Preconditions.checkState("The result can only set once!", chained.completer == null);
        chained.completer = completer;
        return "FutureChain[" + chained + "]";
    }


    @Override
    public final String getDisplayName() {
        return ((CodeData) this.value).displayName;
    }

    /**
     * Needs value to be a PreviewHost. Calls from other threads are re-posted unchanged to the
     * main executor through TaskRunnable kind 16 and then return, so everything below runs on the
     * main thread, where the views are touched.
     */
    @Override
    public final void onSurfaceRequested(PreviewSurfaceRequest request) {
        if (!Threads.isMainThread()) {
            ContextCompat.getMainExecutor(((PreviewHost) this.value).getContext()).execute(new TaskRunnable(16, this, request));
            return;
        }
        LogHelper.debug("PreviewView", "Surface requested by Preview.");
        CameraHandle camera = request.camera;
        ((PreviewHost) this.value).cameraInfo = camera.getCameraInfo();

        // The new sensor rectangle is written while locked on the region object, so other code
        // that locks on it sees the old or the new rect, never a partial update.
        SensorRegion sensorRegion = ((PreviewHost) this.value).sensorRegion;
        Rect sensorRect = camera.getCameraInfo().getSensorRect();

        // Throws NullPointerException early if the host has no sensor region, before it is used as
        // a lock.
        sensorRegion.getClass();
        synchronized (sensorRegion) {
            sensorRegion.rect = sensorRect;
        }
        request.setTransformListener(ContextCompat.getMainExecutor(((PreviewHost) this.value).getContext()), new ListenerAdapter(this, camera, request));

        PreviewHost previewHost = (PreviewHost) this.value;
        SurfaceRenderer renderer = previewHost.renderer;
        RenderModeSetting renderMode = previewHost.renderMode;
        // The renderer is replaced unless it is already a SurfaceViewRenderer and no texture view
        // is needed. For example, a TextureViewRenderer with a request that does not need a
        // texture becomes a new SurfaceViewRenderer, while a request that needs a texture always
        // gets a fresh TextureViewRenderer.
        if (!(renderer instanceof SurfaceViewRenderer) || PreviewHost.needsTextureView(request, renderMode)) {
            PreviewHost host = (PreviewHost) this.value;
            if (PreviewHost.needsTextureView(request, host.renderMode)) {
                PreviewHost owner = (PreviewHost) this.value;
                TextureViewRenderer textureRenderer = new TextureViewRenderer(owner, owner.transformState);
                // A new texture renderer starts unattached, with an empty slot for its pending
                // completer.
                textureRenderer.textureAttached = false;
                textureRenderer.pendingCompleter = new AtomicReference<>();
                host.renderer = textureRenderer;
            } else {
                PreviewHost owner = (PreviewHost) this.value;
                host.renderer = new SurfaceViewRenderer(owner, owner.transformState);
            }
        }


        // Built after the renderer choice so the observer is bound to the renderer that will
        // actually be attached. It is stored as the host's active observer and receives camera
        // state on the main executor.
        StreamStateObserver observer = new StreamStateObserver(camera.getCameraInfo(), ((PreviewHost) this.value).streamState, ((PreviewHost) this.value).renderer);
        ((PreviewHost) this.value).activeObserver.set(observer);
        camera.getStateSource().addObserver(ContextCompat.getMainExecutor(((PreviewHost) this.value).getContext()), observer);

        ((PreviewHost) this.value).renderer.attach(request, new ListenerAdapter(this, observer, camera));
        PreviewHost hostView = (PreviewHost) this.value;
        // Add the overlay only once.
        if (hostView.indexOfChild(hostView.overlay) == -1) {
            PreviewHost parentView = (PreviewHost) this.value;
            parentView.addView(parentView.overlay);
        }
    }


    /**
     * Sends the stored request over the client's service binder as a one-way transaction with code
     * 2. The parcel holds, in order, the interface token, a callback binder that reports into the
     * task source, the request and a null binder. The remote side reads them in that order, so the
     * order must not change.
     */
    @Override
    public final void accept(Object client, Object taskSource) {
        remote.ClientBase gmsClient = (RemoteClient) client;
        TaskSource source = (TaskSource) taskSource;
        ResultBinder callback = new ResultBinder(source, 1);
        ProxyBase proxy = (ServiceProxy) gmsClient.getService();
        RemoteRequest request = (RemoteRequest) this.value;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        parcel.writeStrongBinder(callback);
        ParcelCodec.writeParcelable(parcel, request);
        parcel.writeStrongBinder(null);
        proxy.transactOneway(parcel, 2);
    }

    /**
     * Kind 6 is a lock that is never held: its value is an exception that acquire throws and
     * release ignores. Any other kind delegates to a PowerManager.WakeLock.
     */
    @Override
    public final boolean isHeld() {
        switch (this.kind) {
            case 6:
                return false;
            default:
                return ((PowerManager.WakeLock) this.value).isHeld();
        }
    }

    /**
     * Needs value to be a DualHolder whose first element is the render view. Unknown names fall
     * back to the arrow pointer.
     */
    public final void setCursorByName(String cursorName) {
        View view = (RenderSurfaceView) ((DualHolder) this.value).first;
        Integer basicId = PointerIcon.TYPE_ARROW;

        // The name-to-icon map is built on the first call, stored in a static field and reused by
        // every later call.
        if (DualHolder.cursorIds == null) {
            HashMap cursorMap = new HashMap(0);
            Integer aliasId = PointerIcon.TYPE_ALIAS;
            cursorMap.put("alias", aliasId);
            Integer allScrollId = PointerIcon.TYPE_ALL_SCROLL;
            cursorMap.put("allScroll", allScrollId);
            cursorMap.put("basic", basicId);
            Integer cellId = PointerIcon.TYPE_CELL;
            cursorMap.put("cell", cellId);
            Integer clickId = PointerIcon.TYPE_HAND;
            cursorMap.put("click", clickId);
            Integer contextMenuId = PointerIcon.TYPE_CONTEXT_MENU;
            cursorMap.put("contextMenu", contextMenuId);
            Integer copyId = PointerIcon.TYPE_COPY;
            cursorMap.put("copy", copyId);
            Integer forbiddenId = PointerIcon.TYPE_NO_DROP;
            cursorMap.put("forbidden", forbiddenId);
            Integer grabId = PointerIcon.TYPE_GRAB;
            cursorMap.put("grab", grabId);
            Integer grabbingId = PointerIcon.TYPE_GRABBING;
            cursorMap.put("grabbing", grabbingId);
            Integer helpId = PointerIcon.TYPE_HELP;
            cursorMap.put("help", helpId);
            // Several names share one icon: move uses the all-scroll icon and noDrop the no-drop
            // icon, and the resize names collapse onto four double-arrow icons.
            cursorMap.put("move", allScrollId);
            cursorMap.put("none", PointerIcon.TYPE_NULL);
            cursorMap.put("noDrop", forbiddenId);
            Integer preciseId = PointerIcon.TYPE_CROSSHAIR;
            cursorMap.put("precise", preciseId);
            Integer textId = PointerIcon.TYPE_TEXT;
            cursorMap.put("text", textId);
            Integer horizontalResizeId = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW;
            cursorMap.put("resizeColumn", horizontalResizeId);
            Integer verticalResizeId = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW;
            cursorMap.put("resizeDown", verticalResizeId);
            Integer risingDiagonalId = PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW;
            // Rising diagonal: resizeDownLeft, resizeUpRight and resizeUpRightDownLeft all map
            // here, while resizeUpLeft, resizeDownRight and resizeUpLeftDownRight use the falling
            // diagonal.
            cursorMap.put("resizeDownLeft", risingDiagonalId);
            Integer fallingDiagonalId = PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW;
            cursorMap.put("resizeDownRight", fallingDiagonalId);
            cursorMap.put("resizeLeft", horizontalResizeId);
            cursorMap.put("resizeLeftRight", horizontalResizeId);
            cursorMap.put("resizeRight", horizontalResizeId);
            cursorMap.put("resizeRow", verticalResizeId);
            cursorMap.put("resizeUp", verticalResizeId);
            cursorMap.put("resizeUpDown", verticalResizeId);
            cursorMap.put("resizeUpLeft", fallingDiagonalId);
            cursorMap.put("resizeUpRight", risingDiagonalId);
            cursorMap.put("resizeUpLeftDownRight", fallingDiagonalId);
            cursorMap.put("resizeUpRightDownLeft", risingDiagonalId);
            cursorMap.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            cursorMap.put("wait", PointerIcon.TYPE_WAIT);
            cursorMap.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            cursorMap.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            DualHolder.cursorIds = cursorMap;
        }

        // Unknown cursor names fall back to the basic pointer.
        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), ((Integer) DualHolder.cursorIds.getOrDefault(cursorName, basicId)).intValue()));
    }


    @Override
    public final void acquire() {
        switch (this.kind) {
            case 6:
                // Kind 6 rethrows the stored RuntimeException, so acquiring that kind always
                // fails.
                throw ((RuntimeException) this.value);
            default:
                ((PowerManager.WakeLock) this.value).acquire();
                return;
        }
    }

    @Override
    public final void release() {
        switch (this.kind) {
            case 6:
                return;
            default:
                ((PowerManager.WakeLock) this.value).release();
                return;
        }
    }

    public final boolean openUrlInCustomTab(String url) {
        try {
            URI uri = new URI(url);
            if (!uri.isAbsolute()) {
                return false;
            }
            String host = uri.getHost();
            if (host == null || HostRules.isRestricted(host)) {
                return false;
            }
            Set<String> allowedSchemes = SetsKt.setOf(new String[]{"http", "https"});
            String scheme = uri.getScheme();
            scheme.getClass();
            String lowerCase = scheme.toLowerCase((Locale.ROOT));
            lowerCase.getClass();
            if (!allowedSchemes.contains(lowerCase)) {
                return false;
            }
        } catch (URISyntaxException ignored) {
            return false;
        } catch (RuntimeException ignored) {
            return false;
        }
        // Even a valid URL needs a browser package able to handle the tab intent; without one the
        // method returns false.
        String browserPackage = findBrowserPackage();
        if (browserPackage != null) {
            try {
                TabIntentBuilder builder = new TabIntentBuilder(1);
                // Pins the intent to the verified browser package and starts it with the options
                // bundle from the builder. Returns true only when startActivity returns without
                // throwing.
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                DualHolder customTabs = builder.build();
                ((Intent) customTabs.first).setPackage(browserPackage);
                ((MainActivity) this.value).startActivity(
                        ((Intent) customTabs.first).setData(Uri.parse(url)),
                        (Bundle) customTabs.second);
                return true;
            } catch (ActivityNotFoundException | SecurityException ignored) {
                return false;
            } catch (RuntimeException ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns a package only if BrowserResolver names one and that package resolves an activity
     * for the builder's intent aimed at a fixed https URI; otherwise, or on any exception, returns
     * null.
     */
    public final String findBrowserPackage() {
        Context context = (MainActivity) this.value;
        String resolved = null;
        String packageName = null;
        try {
            packageName = BrowserResolver.resolvePackage(context, null);
        } catch (RuntimeException ignored) {
        }
        if (packageName == null) {
            return null;
        }
        TabIntentBuilder builder = new TabIntentBuilder(1);
        Intent intent = (Intent) builder.build().first;
        intent.setData(Uri.parse("https://example.invalid/"));
        intent.setPackage(packageName);
        try {
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                resolved = packageName;
            }
            return resolved;
        } catch (SecurityException ignored) {
            return null;
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Needs value to be a SessionController. Runs under its state lock, so the opener is always
     * stopped before the state is read.
     */
    @Override
    public final void onSessionOpenFailed(Throwable error) {
        synchronized (((SessionController) this.value).stateLock) {
            ((SessionController) this.value).sessionOpener.stop();

            int state = ((SessionController) this.value).state.ordinal();

            // Only states with ordinal 4, 5 or 6 are closed, and only for errors other than
            // cancellation; a cancellation leaves the state unchanged.
            if ((state == 4 || state == 5 || state == 6) && !(error instanceof CancellationException)) {
                LogHelper.warn("CaptureSession", "Opening session with fail ".concat(((SessionController) this.value).state.name()), error);
                ((SessionController) this.value).finishClose();
            }
        }
    }

    /**
     * Needs value to be a Context; null throws IllegalStateException. Wires a shared context
     * source into the registry, the event store, the scheduler and finally a runtime built from an
     * uploader and a WorkSetup, each wrapped with Cached.of.
     */
    public final RuntimeComponents createComponents() {
        Context context = (Context) this.value;
        if (context != null) {
            final RuntimeComponents components = new RuntimeComponents();
            components.executorSource = Cached.of(ExecutorFactory.INSTANCE);

            RoleAdapter contextSource = new RoleAdapter(15, context);
            components.contextSource = contextSource;

            // A kind-14 Wrapper: its get builds the RuntimePart with clocks.
            Wrapper creationContextSource = new Wrapper(14, contextSource);

            components.registrySource = Cached.of(new DualHolder(19, contextSource, creationContextSource));

            // A kind-26 Wrapper takes the default branch of get and builds the event database
            // helper from the context source.
            Wrapper schemaManagerSource = new Wrapper(26, contextSource);

            components.storeSource = Cached.of(new RoleAdapter(27, schemaManagerSource));


            SchedulingConfig schedulingConfig = new SchedulingConfig(8);
            Source storeSource = components.storeSource;
            // The scheduler is a single instance shared by the uploader and the WorkSetup below.
            RuntimePart scheduler = new RuntimePart(contextSource, storeSource, schedulingConfig, 22, false);
            PartsHolder schedulerParts = new PartsHolder();
            schedulerParts.executor = components.executorSource;
            schedulerParts.registry = components.registrySource;
            schedulerParts.scheduler = scheduler;
            schedulerParts.store = components.storeSource;
            // The same store source also serves as the guard.
            schedulerParts.guard = components.storeSource;

            components.runtimeSource = Cached.of(new RuntimePart(schedulerParts, new Uploader(contextSource, schedulerParts.registry, schedulerParts.store, scheduler, schedulerParts.executor, schedulerParts.guard), new WorkSetup(schedulerParts.executor, schedulerParts.store, scheduler, schedulerParts.guard), 12, false));

            return components;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    /**
     * Needs value to be an ArrayList. An empty list returns the shared immutable empty list;
     * otherwise a copy is taken while locked on the list. Writers must lock on the same list, and
     * later changes do not appear in a copy already returned.
     */
    public final List snapshotList() {
        if (((ArrayList) this.value).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized (((ArrayList) this.value)) {
            return new ArrayList((ArrayList) this.value);
        }
    }

    /**
     * NumberKeyListener instances and listeners that are already wrapped come back unchanged, null
     * stays null, and anything else gets a new WrappedKeyListener.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        ((DualHolder) ((Wrapper) this.value).value).getClass();
        if (keyListener instanceof WrappedKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return new WrappedKeyListener(keyListener);
    }

    /**
     * Does nothing if the flag already matches. Otherwise it removes any init callback from the
     * TextProcessor under its write lock, stores the flag, and on enabling pushes the processor's
     * current load state to the target.
     */
    public final void setEnabledState(boolean enabled) {
        TextWatcherState watcherState = (TextWatcherState) ((DualHolder) ((Wrapper) this.value).value).second;
        if (watcherState.enabled == enabled) {
            return;
        }
        InitCallback callback = watcherState.initCallback;
        if (callback != null) {
            TextProcessor processor = TextProcessor.get();

            processor.getClass();
            Preconditions.checkNotNull(callback, "initCallback cannot be null");
            ReentrantReadWriteLock readWriteLock = processor.lock;
            readWriteLock.writeLock().lock();
            try {
                processor.initCallbacks.remove(callback);
            } finally {
                readWriteLock.writeLock().unlock();
            }
        }
        watcherState.enabled = enabled;
        if (enabled) {
            TextWatcherState.applyState(watcherState.target, TextProcessor.get().getLoadState());
        }
    }

    /**
     * Needs value to be CodeData. Returns the axis-aligned box of the corner points by taking the
     * minimum and maximum of x and y. For example, (10,20), (30,5) and (15,40) give Rect(10, 5,
     * 30, 40). Null points give null, and an empty array gives Rect(Integer.MAX_VALUE,
     * Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE).
     */
    @Override
    public final Rect computeBounds() {
        CodeData codeData = (CodeData) this.value;
        if (codeData.cornerPoints != null) {
            int i = 0;
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            while (true) {
                Point[] points = codeData.cornerPoints;
                if (i < points.length) {
                    Point point = points[i];
                    left = Math.min(left, point.x);
                    right = Math.max(right, point.x);
                    top = Math.min(top, point.y);
                    bottom = Math.max(bottom, point.y);
                    i++;
                } else {
                    return new Rect(left, top, right, bottom);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in computeBounds.
     */
    @Override
    public final Point[] getCornerPoints() {
        return ((CodeData) this.value).cornerPoints;
    }

    /**
     * Passes the stored format through without any conversion.
     */
    @Override
    public final int getFormat() {
        return ((CodeData) this.value).format;
    }

    /**
     * Passes the stored rotation through as it was stored.
     */
    @Override
    public final int getRotation() {
        return ((CodeData) this.value).rotation;
    }

}
