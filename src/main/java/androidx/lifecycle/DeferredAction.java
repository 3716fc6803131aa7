/*
 * Each instance pairs an integer kind with one target object whose type depends on that kind, and
 * run() casts the target and performs the matching step. The steps include completing or
 * cancelling futures, closing a CameraDevice or capture session, notifying close listeners,
 * draining a request queue, unbinding cameras, loading emoji font metadata, pruning collected
 * webview instances and dispatching the delayed process pause and stop. Kind 0 is the delayed
 * pause runnable of ProcessLifecycleOwner, and kind 3 reposts itself while its instance manager
 * stays open. Several cases take the target's own lock before touching its fields.
 */
package androidx.lifecycle;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.camera2.CameraDevice;
import android.os.Trace;

import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import app.agent.NetworkMonitor;
import app.core.PartsHolder;
import availability.AvailabilityWrapper;
import camera.ImageAnalyzer;
import camera.ImageFrame;
import camera.UseCaseController;
import camera2.CameraController;
import camera2.CaptureSessionWrapper;
import camera2.PendingRelease;
import camera2.ReopenTask;
import camera2.RequestQueue;
import camera2.StateMonitor;
import capture.PendingCapture;
import channels.ChannelTask;
import channels.MessageChannel;
import checks.Preconditions;
import compat.FontFiles;
import compat.LoaderCallback;
import compat.MetadataReader;
import app.util.Threads;
import app.trace.TraceSections;
import compat.TypefaceFactory;
import core.IndexedMap;
import app.core.Wrapper;
import emoji.FontMetadataLoader;
import engineloader.EngineLoader;
import fontprovider.FontProviderHelper;
import fonts.FontInfo;
import futures.Completer;
import futures.ResolvableFuture;

import io.flutter.plugin.platform.PlatformViewState;

import link.token51.app.MainActivity;

import listeners.ListenerGroup;
import channels.BinaryMessenger;
import messaging.MessageCodec;
import metadata.EmojiMetadata;
import provider.CameraKey;
import provider.CameraProvider;
import provider.CameraRepository;
import session.CaptureSession;
import session.SessionListener;
import session.SurfaceTracker;
import startup.StartupTask;
import kotlin.jvm.functions.Function0;
import tracing.TraceHelper;
import typeface.TypefaceHelper;
import webview.Callbacks;
import webview.InstanceManager;

// Runs one of several small deferred actions, selected by kind.
public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run(): 0 to 28 have their own cases, and any other value treats value
     * as a ResolvableFuture and cancels it.
     */
    public final int kind;
    /**
     * Target of the action; its runtime type must match what the kind's case casts it to, or run()
     * throws ClassCastException.
     */
    public final Object value;

    public DeferredAction(int kind, Object value) {
      this.kind = kind;
      this.value = value;
    }

    /**
     * Analyzes at most one waiting frame, taking it and clearing the slot under the analyzer's
     * lock.
     */
    private final void analyzePendingFrame() {
        ImageAnalyzer analyzer = (ImageAnalyzer) this.value;

        synchronized (analyzer.lock) {
            analyzer.pendingResult = null;
            ImageFrame frame = analyzer.pendingFrame;
            if (frame != null) {
                // Emptying the slot before analyze means a later run finds nothing and the same
                // frame is not analyzed twice; analysis runs with the lock held, so other code
                // synchronizing on that lock waits until it returns.
                analyzer.pendingFrame = null;
                analyzer.analyze(frame);
            }
        }
    }

    private final void drainQueue() {
        RequestQueue queue = (RequestQueue) this.value;
        Object lock = queue.lock;
        synchronized (lock) {
            // An empty queue returns without calling submit.
            if (queue.pending.isEmpty()) {
                return;
            }

            try {
                queue.submit(queue.pending);
            } finally {
                // The finally clears pending even when submit throws, so a failing batch is
                // dropped and not resubmitted on the next drain.
                queue.pending.clear();
            }

        }
    }

    /**
     * Unbinds the provider's use cases inside a trace section, then unregisters cameras from the
     * repository under its lock.
     */
    private final void unbind() {
        CameraProvider cameraProvider = (CameraProvider) this.value;
        Trace.beginSection(TraceSections.truncateForTrace("CX:unbindAll"));

        try {
            Threads.checkMainThread();
            CameraProvider.setMode(cameraProvider, 0);
            cameraProvider.repository.unbindAll(cameraProvider.ownedKeys);
        } finally {
            // Ending the section in finally closes it even if the main-thread check or the unbind
            // call throws.
            Trace.endSection();
        }
        CameraRepository repository = cameraProvider.repository;
        Set keys = cameraProvider.ownedKeys;
        synchronized (repository.lock) {
            // A null key set unregisters every camera in the repository; otherwise only the owned
            // keys that are still present.
            if (keys == null) {
                final Iterator iterator = repository.cameras.keySet().iterator();
                while (iterator.hasNext()) {
                    final CameraKey key = (CameraKey) iterator.next();
                    if (repository.cameras.containsKey(key)) {
                        repository.unregister(repository.cameras.get(key));
                    }
                }
            }
            else {
                for (final CameraKey key : (Set<CameraKey>) keys) {
                    // Keys already gone from the map are skipped, so unregister is never handed a
                    // missing entry.
                    if (repository.cameras.containsKey(key)) {
                        repository.unregister(repository.cameras.get(key));
                    }
                }
            }
        }
    }

  @Override
  public final void run() {
      final int kind = this.kind;
      switch (kind) {
          // Reached by any kind not matched below, including negatives and values above 28.
          default: {
              ((ResolvableFuture) this.value).cancel(true);
              return;
          }
          // Kind 28 finishes closing only while the controller is in state 10; in any other state
          // the break leaves run() with nothing done.
          case 28: {
              final Wrapper wrapper = (Wrapper) this.value;
              if (((CameraController) wrapper.value).state == 10) {
                  ((CameraController) wrapper.value).finishClose();
                  return;
              }
              break;
          }
          case 27: {
              final StateMonitor monitor = (StateMonitor) this.value;
              // Only states 4 and 5 reopen, with open(false); any other state breaks out and does
              // nothing.
              if (monitor.controller.state == 4 || monitor.controller.state == 5) {
                  monitor.controller.open(false);
                  return;
              }
              break;
          }
          case 26: {
              ((ChannelTask) this.value).execute();
              return;
          }
          case 25: {
              ((EngineLoader) ((StartupTask) this.value).target).jni.prefetchDefaultFontManager();
              return;
          }
          case 24: {
              ((UseCaseController) this.value).notifyStateChanged();
              return;
          }
          case 23:
              this.analyzePendingFrame();
              return;
          case 22:
              final Runnable runnable = (Runnable) this.value;
              // Raises the running thread's priority to -3 (lower is more favorable on Android)
              // before the wrapped runnable runs; the priority is not restored afterwards.
              android.os.Process.setThreadPriority(-3);
              runnable.run();
              return;
          case 21: {
              final RequestTracker tracker = (RequestTracker) this.value;
              final Completer completer = tracker.completer;
              // The completer is set once and then cleared, so a second run of the same tracker
              // does nothing.
              if (completer != null) {
                  completer.set(null);
                  tracker.completer = null;
              }
              return;
          }
          case 20: {
              ((PendingRelease) this.value).release();
              return;
          }
          case 19:
              this.unbind();
              return;
          case 18:
              ((AvailabilityWrapper) this.value).callback.onCameraAccessPrioritiesChanged();
              return;
          case 17: {
              // LinkedHashSet iteration notifies the wrappers in insertion order; each wrapper is
              // passed itself as the closed session.
              for (CaptureSessionWrapper wrapper : (LinkedHashSet<CaptureSessionWrapper>) this.value) {
                  wrapper.getClass();
                  wrapper.notifyClosed(wrapper);
              }
              return;
          }
          case 16:
            this.drainQueue();
            return;
          case 15: {
              final ReopenTask reopenTask = (ReopenTask) this.value;
              // A cancelled task does nothing. Otherwise whether the controller is in state 7 or 8
              // is passed to Preconditions.checkState, and the scheduler decides between
              // forceOpen(true) and open(true).
              if (!reopenTask.cancelled) {
                  final boolean closing = reopenTask.scheduler.controller.state == 8 || reopenTask.scheduler.controller.state == 7;
                  Preconditions.checkState(null, closing);
                  if (reopenTask.scheduler.shouldForceOpen()) {
                      reopenTask.scheduler.controller.forceOpen(true);
                      return;
                  }
                  reopenTask.scheduler.controller.open(true);
                  return;
              }
              return;
          }
          case 14: {
              ((CameraDevice) this.value).close();
              return;
          }
          case 13: {
              ((PlatformViewState) this.value).setActive(false);
              return;
          }
          case 12: {
              // Loads emoji metadata from a downloaded font and reports the outcome to the
              // loader's callback: onLoaded on success, onFailed with whatever was thrown on the
              // way; cleanUp runs on both paths.
              final FontMetadataLoader loader = (FontMetadataLoader) this.value;
              Object lock = loader.lock;
              synchronized (lock) {
                  // With no callback registered there is nobody to report to, so the fetch is
                  // skipped and cleanUp is not called.
                  if (loader.loaderCallback == null) {
                      return;
                  }
              }

              Throwable error;
              try {
                  final FontInfo font = loader.fetchFont();
                  final int resultCode = font.resultCode;
                  if (resultCode == 2) {
                      lock = loader.lock;
                      synchronized (lock) {}
                  }
                  // Any nonzero result code, for example 1, becomes RuntimeException("fetchFonts
                  // result is not OK. (1)"), which the outer catch hands to onFailed.
                  if (resultCode != 0) {
                      final StringBuilder sb = new StringBuilder();
                      sb.append("fetchFonts result is not OK. (");
                      sb.append(resultCode);
                      sb.append(")");
                      throw new RuntimeException(sb.toString());
                  }
                  EmojiMetadata emojiMetadata;
                  try {
                      final int traceState = TraceHelper.state;
                      // Trace sections nest here: buildTypeface opens first, createFromFontInfo
                      // and MetadataRepo.create open and close inside it, and each catch below
                      // ends exactly one section before rethrowing, so a failure at any depth
                      // leaves the sections balanced.
                      Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                      final FontProviderHelper helper = loader.fontProviderHelper;
                      final Context context = loader.context;
                      helper.getClass();
                      final FontInfo[] fontInfos = new FontInfo[] { font };
                      final TypefaceFactory factory = TypefaceHelper.factory;
                      Trace.beginSection(TraceSections.truncateForTrace("TypefaceCompat.createFromFontInfo"));
                      Typeface typeface;
                      try {
                          typeface = TypefaceHelper.factory.createFromFontInfo(context, fontInfos, 0);
                      }
                      finally {
                          Trace.endSection();
                      }
                      final MappedByteBuffer buffer = FontFiles.mapFont(loader.context, font.uri);
                      // Both the mapped font file and the typeface are required; if either is null
                      // the RuntimeException goes to onFailed.
                      if (buffer == null || typeface == null) {
                          throw new RuntimeException("Unable to open file.");
                      }
                      try {
                          Trace.beginSection("EmojiCompat.MetadataRepo.create");
                          emojiMetadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                      }
                      catch (Throwable t) {
                          final int state = TraceHelper.state;
                          Trace.endSection();
                          throw t;
                      }
                      Trace.endSection();
                  }
                  catch (Throwable t) {
                      final int state = TraceHelper.state;
                      Trace.endSection();
                      throw t;
                  }
                  Trace.endSection();
                  synchronized (loader.lock) {
                      // The callback is read again under the lock, so one cleared since the check
                      // at the top receives nothing.
                      final LoaderCallback callback = loader.loaderCallback;
                      if (callback != null) {
                          callback.onLoaded(emojiMetadata);
                      }
                  }
                  loader.cleanUp();
                  return;
              }
              catch (Throwable t) {
                  // Every failure from fetching, building the typeface, mapping or parsing lands
                  // here, including the RuntimeExceptions thrown above.
                  error = t;
              }
              synchronized (loader.lock) {
                  final LoaderCallback callback = loader.loaderCallback;
                  if (callback != null) {
                      callback.onFailed(error);
                  }
              }
              loader.cleanUp();
              return;
          }
          case 11: {
              // A null listener map means there is nobody to notify; otherwise every listener's
              // onClosed is called.
              final AbstractMap map = (IndexedMap) ((PartsHolder) this.value).listeners;
              if (map != null) {
                  for (SessionListener listener : (Collection<SessionListener>) map.values()) {
                      listener.onClosed();
                  }
              }
              return;
          }
          case 10: {
              final PendingCapture pendingCapture = (PendingCapture) this.value;
              // The closed flag is set before update() so the update runs with the closed state
              // already visible.
              pendingCapture.closed = true;
              pendingCapture.update();
              return;
          }
          case 9: {
            ((Function0) this.value).invoke();
            return;
          }
          case 8: {
              // Same close notification as kind 11, reading the listener map from a ListenerGroup.
              final AbstractMap map = (IndexedMap) ((ListenerGroup) this.value).listeners;
              if (map != null) {
                  for (SessionListener listener : (Collection<SessionListener>) map.values()) {
                      listener.onClosed();
                  }
              }
              return;
          }
          case 7: {
              final SurfaceTracker tracker = (SurfaceTracker) this.value;
              // As in kind 10, the flag must be set before update() reads it.
              tracker.closed = true;
              tracker.update();
              return;
          }
          case 6:
            ((CaptureSession) this.value).close();
            return;
          case 5: {
              final MainActivity activity = (MainActivity) this.value;
              activity.flushPendingResult();
              return;
          }
          case 4: {
            NetworkMonitor networkMonitor = (NetworkMonitor) this.value;
            // Runs the monitor's pending task only if one is stored; a null task makes this a
            // no-op.
            Function0 producer = networkMonitor.pendingTask;
            if (producer != null) {
                producer.invoke();
                return;
            }

            return;
          }
          case 3: {
              // Prunes webview instances whose weak references have been cleared by the garbage
              // collector and tells the Flutter side, over the JavaObjectFlutterApi dispose
              // channel, to dispose each one by identifier.
              final InstanceManager instanceManager = (InstanceManager) this.value;
              if (!instanceManager.closed) {
                  while (true) {
                      // poll() does not block, so the loop ends as soon as the reference queue is
                      // empty.
                      final WeakReference weakReference = (WeakReference) instanceManager.referenceQueue.poll();
                      if (weakReference == null) {
                          break;
                      }
                      final Long identifier = instanceManager.referenceIds.remove(weakReference);
                      // References with no recorded identifier are skipped without sending
                      // anything.
                      if (identifier == null) {
                          continue;
                      }
                      instanceManager.weakInstances.remove(identifier);
                      instanceManager.strongInstances.remove(identifier);
                      final BinaryMessenger messenger = instanceManager.finalizationListener.messenger;
                      final Callbacks callbacks = new Callbacks(13);
                      // The reply handler is a SurfaceSetupCallback of kind 13, whose reply
                      // returns without acting on the result.
                      new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaObjectFlutterApi.dispose", new MessageCodec()).send(new ArrayList<Object>(Collections.singletonList(identifier)), new SurfaceSetupCallback(13, callbacks));
                  }
                  // Reposts itself every 3000 ms on the manager's handler; once closed is set, the
                  // next run neither prunes nor reposts, which ends the cycle.
                  instanceManager.handler.postDelayed(new DeferredAction(3, instanceManager), 3000L);
                  return;
              }
              return;
          }
          case 2: {
              ((ScheduledFuture) this.value).cancel(true);
              return;
          }
          case 1: {
            ((Completer) this.value).set(null);
            return;
          }
          case 0: {
              // Delayed pause posted 700 ms after the last resumed activity pauses. Example: one
              // activity goes to the background, so resumed 1→0 posts this and stopped 1→0 sends
              // no ON_STOP because pauseSent is still false; this run then sends ON_PAUSE and
              // ON_STOP together.
              final ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.value;
              final LifecycleRegistry lifecycle = processLifecycleOwner.lifecycleRegistry;
              if (processLifecycleOwner.resumedCount == 0) {
                  processLifecycleOwner.pauseSent = true;
                  lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
              }
              // pauseSent is read after it may have been set just above, so in this path ON_STOP
              // is only sent once ON_PAUSE has gone out.
              if (processLifecycleOwner.startedCount == 0 && processLifecycleOwner.pauseSent) {
                  lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                  processLifecycleOwner.stopSent = true;
              }
          }
      }
  }
}
