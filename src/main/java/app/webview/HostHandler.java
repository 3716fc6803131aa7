package app.webview;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.agent.AppSessionStore;
import app.agent.BuildEnvironment;
import app.agent.LaunchConfig;
import app.agent.DiagnosticsStore;
import app.agent.DeviceStatus;
import app.agent.HostActionTask;
import app.agent.RuntimeTask;
import app.agent.SecureSessionEnvelope;
import app.agent.SecureStorageException;

import app.bridge.FlutterApi;
import app.bridge.ChromeClientProxy;
import app.bridge.CustomViewHandler;
import app.bridge.ErrorCode;
import app.bridge.FileChooserState;
import app.bridge.InstanceApi;
import webview.InstanceManager;
import app.bridge.InstanceManagerHolder;
import app.bridge.ResultCallback;
import app.bridge.ScriptChannel;
import app.tasks.TaskRunnable;
import app.bridge.WebViewHandle;
import app.bridge.channel.ChannelBinding;

import app.scanner.impl.CloseTask;
import app.scanner.impl.ScanCallback;
import app.scanner.impl.ScanCompletion;
import app.scanner.impl.OnceAction;
import app.scanner.impl.RefCounter;
import app.scanner.impl.ScanRunner;
import app.scanner.impl.ScanStage;

import app.core.ApiBinding;
import app.core.Wrapper;

import app.camera.CameraCoordinator;
import app.camera.CameraHandle;
import app.camera.ImageListener;
import app.camera.ImageReaderProxy;

import app.camera.session.CameraInstance;
import app.camera.session.CapturedImage;
import app.camera.session.Image;
import app.camera.session.ImagePipeline;

import app.camera2.CameraAvailabilityMonitor;
import app.camera2.Deinitializer;
import app.camera2.ZslControl;

import messaging.Reply;

import kotlin.jvm.internal.Intrinsics;

import app.concurrent.ResultFuture;

import kotlin.NoWhenBranchMatchedException;

import app.events.CompletedTask;
import app.events.CompletionListener;
import app.events.ResultHandler;

import app.future.FutureBuilder;
import app.future.FutureCompleter;
import futures.ResolvableFuture;
import app.future.Resolver;

import app.transform.EmptyFuture;
import app.transform.Transform;

import app.messaging.ViewVisitor;
import app.messaging.MessageHandler;
import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;

import results.ResultSink;

import camera.FrameListener;

import encoding.Logs;
import app.encoding.ErrorMapper;
import app.encoding.LogHelper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import text.Strings;

import app.util.Threads;

import link.token51.app.AgentForegroundService;
import link.token51.app.MainActivity;
import link.token51.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves many callback interfaces at once. kind picks the branch and target holds that branch's
 * state, so each kind only works with the target type its branch casts to.
 */
public final class HostHandler
        implements MethodCallHandler,
                ViewVisitor,
                FrameListener,
                MessageHandler,
                CompletionListener,
                ValueCallback<Object>,
                ResultHandler,
                Resolver,
                ImageListener,
                Transform {

    public final int kind;

    public final Object target;

    public HostHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        switch (kind) {
            case 24:
                {
                    ZslControl zsl = (ZslControl) target;
                    try {
                        Image image = reader.acquireLatestImage();
                        // acquireLatestImage can return null when no image is ready, and then
                        // nothing is submitted.
                        if (image != null) {
                            zsl.processor.submit(image);
                        }
                    } catch (IllegalStateException e) {
                        LogHelper.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                    return;
                }
            default:
                {
                    ImagePipeline pipeline = (ImagePipeline) target;
                    // The counter is raised under pipeline.lock before delegating, so readers
                    // holding the lock see it counted.
                    synchronized (pipeline.lock) {
                        pipeline.count++;
                    }
                    pipeline.onImageAvailable(reader);
                    return;
                }
        }
    }

    @Override
    public Object attachCompleter(FutureBuilder builder) {
        switch (kind) {
            case 23:
                {
                    CameraAvailabilityMonitor monitor = (CameraAvailabilityMonitor) target;
                    monitor.executor.execute(new TaskRunnable(13, monitor, builder));
                    // The returned string serves as the label for the future being built.
                    return "FetchData for CameraAvailability";
                }
            default:
                {
                    CameraInstance camera = (CameraInstance) target;
                    // The session is closed before the coordinator is touched.
                    camera.imagePipeline.close();
                    CameraCoordinator cameraCoordinator = camera.coordinator;
                    ResultFuture deinitFuture;
                    // Everything up to adding the listener runs under the coordinator lock:
                    // choosing the deinit future, moving cameras to closing, and clearing the map.
                    synchronized (cameraCoordinator.lock) {
                        boolean empty = cameraCoordinator.cameras.isEmpty();
                        deinitFuture = cameraCoordinator.deinitFuture;
                        // With no cameras left, an existing deinit future is reused, or
                        // EmptyFuture.EMPTY is used when there is none.
                        if (empty) {
                            if (deinitFuture == null) {
                                deinitFuture = EmptyFuture.EMPTY;
                            }
                        } else {
                            // The deinit future is created only once. Later shutdowns while
                            // cameras remain reuse the same pending future.
                            if (deinitFuture == null) {
                                FutureBuilder futureBuilder = new FutureBuilder();
                                futureBuilder.cancellation = new ResolvableFuture();
                                FutureCompleter futureCompleter = new FutureCompleter(futureBuilder);
                                deinitFuture = futureCompleter;
                                futureBuilder.future = futureCompleter;
                                futureBuilder.tag = Deinitializer.class;
                                try {
                                    // The same lock is already held. Java monitors are reentrant,
                                    // so this nested block does not block.
                                    synchronized (cameraCoordinator.lock) {
                                        cameraCoordinator.initBuilder = futureBuilder;
                                    }
                                    futureBuilder.tag = "CameraRepository-deinit";
                                } catch (Exception e) {
                                    futureCompleter.setException(e);
                                }
                                cameraCoordinator.deinitFuture = futureCompleter;
                            }
                            // Cameras are copied to closing before the map is cleared, so they
                            // stay reachable while their release runs.
                            cameraCoordinator.closing.addAll(cameraCoordinator.cameras.values());
                            for (CameraHandle cameraHandle : cameraCoordinator.cameras.values()) {
                                // Each release gets its own listener, run on the background
                                // executor.
                                cameraHandle.release().addListener(new TaskRunnable(26, cameraCoordinator, cameraHandle), Threads.backgroundExecutor());
                            }
                            cameraCoordinator.cameras.clear();
                        }
                    }
                    // The shutdown continuation runs on the camera executor after the deinit
                    // future completes.
                    deinitFuture.addListener(new TaskRunnable(19, camera, builder), camera.executor);
                    return "CameraX shutdownInternal";
                }
        }
    }

    @Override
    public void onReceiveValue(Object value) {
        switch (kind) {
            case 7:
                {
                    FileChooserState state = (FileChooserState) target;
                    boolean allowMultiple = state.allowMultiple;
                    ValueCallback valueCallback = state.callback;
                    // Each string in the list is parsed with Uri.parse, giving one Uri per entry
                    // in the same order.
                    List list = (List) value;
                    if (allowMultiple) {
                        Uri[] uris = new Uri[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            uris[i] = Uri.parse((String) list.get(i));
                        }
                        valueCallback.onReceiveValue(uris);
                    }
                    return;
                }
            case 8:
                ((ResultCallback) target).complete(null);
                return;
            case 9:
                ((HostHandler) target).onReceiveValue((String) value);
                return;
            case 10:
                ((ResultCallback) target).complete((Boolean) value);
                return;
            case 11:
                switch (((ErrorCode) target).kind) {
                    case 5:
                        break;
                    default:
                        {
                            int defaultId = WebViewHandle.DEFAULT_ID;
                            break;
                        }
                }
                return;
            default:
                {
                    JsPromptResult jsPromptResult = (JsPromptResult) target;
                    String promptResponse = (String) value;
                    // A null response cancels the prompt and any other value confirms it. WebView
                    // waits for one of the two.
                    if (promptResponse != null) {
                        jsPromptResult.confirm(promptResponse);
                    } else {
                        jsPromptResult.cancel();
                    }
                    return;
                }
        }
    }

    @Override
    public void onEvent(CompletedTask event) {
        CloseTask closeTask = (CloseTask) target;
        closeTask.invoke();
    }

    public void processImage(CapturedImage image) {
        switch (kind) {
            case 21:
                {
                    app.scanner.impl.CameraSession scanSession = (app.scanner.impl.CameraSession) target;
                    Wrapper pool = scanSession.frameLeases;
                    CloseTask closeImage = new CloseTask(0, image, Image.class, "close", "close()V", 0, 1);
                    ScanCallback callback = scanSession.callback;
                    ScanCompletion completion = scanSession.completion;
                    ScanRunner runner = new ScanRunner(image, scanSession);
                    OnceAction lease = ((RefCounter) pool.value).acquire(closeImage);
                    if (lease != null) {
                        try {
                            // On success the lease's close is handed to the runner as a CloseTask,
                            // so the runner owns releasing it.
                            runner.run(callback, new CloseTask(0, lease, OnceAction.class, "close", "close()V", 0, 0), completion);
                        } catch (Exception e) {
                            // On failure completion.finish runs first. The finally still closes
                            // the lease if finish throws, and the exception is not rethrown.
                            try {
                                completion.finish();
                            } finally {
                                lease.close();
                            }
                        }
                    }
                    return;
                }
            default:
                ((HostHandler) target).processImage(image);
                return;
        }
    }

    @Override
    public void onMessage(Object message, Reply reply) {
        switch (kind) {
            case 1:
                {
                    CustomViewHandler customViewHandler = (CustomViewHandler) target;
                    ArrayList result = new ArrayList<>();
                    // The channel may deliver the id as any Number, so it is widened to Long. A
                    // null id stays null.
                    Number number = (Number) ((ArrayList) message).get(0);
                    try {
                        Long id = number == null ? null : Long.valueOf(number.longValue());
                        WebChromeClient.CustomViewCallback callback = (WebChromeClient.CustomViewCallback) customViewHandler.instanceManager.getInstance(id);
                        // A missing instance becomes a NullPointerException here, which the catch
                        // turns into an error reply.
                        Objects.requireNonNull(callback);
                        callback.onCustomViewHidden();
                        // Success is answered as a one-element list holding null. Any Throwable is
                        // wrapped instead, so exactly one reply is always sent.
                        result.add(0, null);
                    } catch (Throwable thrown) {
                        result = ErrorMapper.wrapError(thrown);
                    }
                    reply.reply(result);
                    return;
                }
            case 2:
                {
                    ApiBinding apiBinding = (ApiBinding) target;
                    ArrayList result = new ArrayList<>();
                    Number number = (Number) ((ArrayList) message).get(0);
                    try {
                        Long id = number == null ? null : Long.valueOf(number.longValue());
                        FlutterApi flutterApi = apiBinding.api;
                        ChromeClientProxy proxy = new ChromeClientProxy(flutterApi);
                        apiBinding.instanceManager.addInstance(proxy, id);
                        result.add(0, null);
                    } catch (Throwable thrown) {
                        result = ErrorMapper.wrapError(thrown);
                    }
                    reply.reply(result);
                    return;
                }
            case 3:
                {
                    InstanceApi instanceApi = (InstanceApi) target;
                    ArrayList result = new ArrayList<>();
                    ArrayList args = (ArrayList) message;
                    Number number = (Number) args.get(0);
                    String origin = (String) args.get(1);
                    Boolean allow = (Boolean) args.get(2);
                    Boolean retain = (Boolean) args.get(3);
                    try {
                        Long id = number == null ? null : Long.valueOf(number.longValue());
                        GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) instanceApi.instanceManager.getInstance(id);
                        Objects.requireNonNull(callback);
                        callback.invoke(origin, allow, retain);
                        result.add(0, null);
                    } catch (Throwable thrown) {
                        result = ErrorMapper.wrapError(thrown);
                    }
                    reply.reply(result);
                    return;
                }
            case 4:
                {
                    HostHandler handler = (HostHandler) target;
                    ArrayList result = new ArrayList<>();
                    try {
                        // All four instance manager maps are cleared together.
                        InstanceManager instanceManager = ((InstanceManagerHolder) handler.target).instanceManager;
                        instanceManager.objects.clear();
                        instanceManager.weakInstances.clear();
                        instanceManager.strongInstances.clear();
                        instanceManager.referenceIds.clear();
                        result.add(0, null);
                    } catch (Throwable thrown) {
                        result = ErrorMapper.wrapError(thrown);
                    }
                    reply.reply(result);
                    return;
                }
            case 5:
                {
                    InstanceApi instanceApi = (InstanceApi) target;
                    ArrayList result = new ArrayList<>();
                    Number number = (Number) ((ArrayList) message).get(0);
                    try {
                        Long id = number == null ? null : Long.valueOf(number.longValue());
                        InstanceManager instanceManager = instanceApi.instanceManager;
                        Object instance = instanceManager.getInstance(id);
                        // A WebViewHandle is destroyed before cleanUp and the id removal, while
                        // getInstance can still find it.
                        if (instance instanceof WebViewHandle) {
                            ((WebViewHandle) instance).destroy();
                        }
                        instanceManager.cleanUp();
                        instanceManager.strongInstances.remove(id);
                        result.add(0, null);
                    } catch (Throwable thrown) {
                        result = ErrorMapper.wrapError(thrown);
                    }
                    reply.reply(result);
                    return;
                }
            default:
                {
                    ChannelBinding channelBinding = (ChannelBinding) target;
                    ArrayList result = new ArrayList<>();
                    ArrayList args = (ArrayList) message;
                    Number number = (Number) args.get(0);
                    String channelName = (String) args.get(1);
                    try {
                        Long id = number == null ? null : Long.valueOf(number.longValue());
                        FlutterApi flutterApi = channelBinding.api;
                        Handler handler = channelBinding.handler;
                        ScriptChannel scriptChannel = new ScriptChannel(flutterApi, channelName, handler);
                        channelBinding.instanceManager.addInstance(scriptChannel, id);
                        result.add(0, null);
                    } catch (Throwable thrown) {
                        result = ErrorMapper.wrapError(thrown);
                    }
                    reply.reply(result);
                    return;
                }
        }
    }

    @Override
    public void onMethodCall(MethodCall call, ResultSink result) {
        MainActivity activity = (MainActivity) target;
        try {
            // Kotlin callees throw SecureStorageException without declaring it
            if (false) {
                throw (SecureStorageException) null;
            }
            String method = call.method;
            switch (method.hashCode()) {
                // Dispatch is on the hash of the method name. Each case still checks equals,
                // because different names can share a hash, and a mismatch breaks out to
                // notImplemented.
                case -1601242173:
                    if (!method.equals("startAgent")) {
                        break;
                    }
                    activity.runIfInitialized(result, new RuntimeTask(activity, result, 1));
                    return;
                case -1421371738:
                    {
                        if (!method.equals("backgroundGuidance")) {
                            break;
                        }
                        // Branches that skip runIfInitialized check initialized themselves and
                        // give the same HOST_CONTRACT_MISMATCH error.
                        if (!activity.initialized) {
                            result.error("HOST_CONTRACT_MISMATCH", null, null);
                            return;
                        }
                        int guidanceRes;
                        // Ordinal 0 maps to the generic guidance and 1 to 8 to the vendor strings.
                        // Any other ordinal throws NoWhenBranchMatchedException.
                        switch (MainActivity.getOemVendor().ordinal()) {
                            case 0:
                                guidanceRes = R.string.android_background_guidance;
                                break;
                            case 1:
                                guidanceRes = R.string.oem_background_guidance_xiaomi;
                                break;
                            case 2:
                                guidanceRes = R.string.oem_background_guidance_huawei;
                                break;
                            case 3:
                                guidanceRes = R.string.oem_background_guidance_honor;
                                break;
                            case 4:
                                guidanceRes = R.string.oem_background_guidance_oppo;
                                break;
                            case 5:
                                guidanceRes = R.string.oem_background_guidance_vivo;
                                break;
                            case 6:
                                guidanceRes = R.string.oem_background_guidance_samsung;
                                break;
                            case 7:
                                guidanceRes = R.string.oem_background_guidance_zte;
                                break;
                            case 8:
                                guidanceRes = R.string.oem_background_guidance_meizu;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        result.success(activity.getString(guidanceRes));
                        return;
                    }
                case -1124530021:
                    if (!method.equals("readState")) {
                        break;
                    }
                    activity.runIfInitialized(result, new RuntimeTask(result, activity, 0));
                    return;
                case -935062477:
                    {
                        if (!method.equals("supportsCustomTabs")) {
                            break;
                        }
                        Wrapper launcher = activity.customTabLauncher;
                        if (launcher == null) {
                            // throw null keeps this branch from going on with a null launcher if
                            // uninitialized returns.
                            Intrinsics.throwUninitializedPropertyAccessException("customTabLauncher");
                            throw null;
                        }
                        result.success(launcher.findBrowserPackage() != null);
                        return;
                    }
                // supportsApkInstall, readArchitecture, requestInstallPermission,
                // prepareEnvironment and both custom tab calls do not require initialization.
                case -682365565:
                    if (!method.equals("supportsApkInstall")) {
                        break;
                    }
                    result.success(Boolean.TRUE);
                    return;
                case -596174380:
                    {
                        if (!method.equals("clearAgentDiagnostics")) {
                            break;
                        }
                        if (!activity.initialized) {
                            result.error("HOST_CONTRACT_MISMATCH", null, null);
                            return;
                        }
                        DiagnosticsStore diagnosticsStore = new DiagnosticsStore(activity);
                        // The lock is static, so it is shared across all DiagnosticsStore
                        // instances. A fresh store is built on each call, so the instance itself
                        // cannot serve as the lock.
                        synchronized (DiagnosticsStore.lock) {
                            diagnosticsStore.saveEvents(EmptyList.INSTANCE);
                        }
                        result.success(null);
                        return;
                    }
                case -584535736:
                    if (!method.equals("updateState")) {
                        break;
                    }
                    activity.runIfInitialized(result, new HostActionTask(activity, call, result, 3));
                    return;
                case -559509325:
                    if (!method.equals("requestPowerExemption")) {
                        break;
                    }
                    if (!activity.initialized) {
                        result.error("HOST_CONTRACT_MISMATCH", null, null);
                    } else {
                        if (activity.openBatterySettings()) {
                            result.success(null);
                        } else {
                            result.error("POWER_EXEMPTION_UNAVAILABLE", null, null);
                        }
                    }
                    return;
                case -493525495:
                    if (!method.equals("readArchitecture")) {
                        break;
                    }
                    result.success(MainActivity.getHostArchitecture());
                    return;
                case -471294213:
                    if (!method.equals("requestInstallPermission")) {
                        break;
                    }
                    activity.requestInstallPermission(result);
                    return;
                case -391595729:
                    if (!method.equals("setVendorChecklistCompleted")) {
                        break;
                    }
                    activity.runIfInitialized(result, new HostActionTask(activity, call, result, 5));
                    return;
                case -75270481:
                    if (!method.equals("pauseAgent")) {
                        break;
                    }
                    if (!activity.initialized) {
                        result.error("HOST_CONTRACT_MISMATCH", null, null);
                        return;
                    }
                    // The pending permission flag is cleared before the agent is stopped.
                    activity.pendingPermissionRequest = false;
                    activity.stopAgent();
                    result.success(null);
                    return;
                case -49418670:
                    if (!method.equals("backgroundGuideSnapshot")) {
                        break;
                    }
                    activity.runIfInitialized(result, new RuntimeTask(result, activity, 5));
                    return;
                case -46197264:
                    if (!method.equals("openOemSettings")) {
                        break;
                    }
                    activity.runIfInitialized(result, new HostActionTask(activity, call, result, 4));
                    return;
                case 30477085:
                    if (!method.equals("readAgentDiagnostics")) {
                        break;
                    }
                    activity.runIfInitialized(result, new RuntimeTask(result, activity, 3));
                    return;
                case 247719930:
                    if (!method.equals("statusJson")) {
                        break;
                    }
                    activity.runIfInitialized(result, new RuntimeTask(activity, result, 2));
                    return;
                case 401406391:
                    if (!method.equals("writeSession")) {
                        break;
                    }
                    activity.runIfInitialized(result, new HostActionTask(activity, call, result, 1));
                    return;
                case 900412033:
                    if (!method.equals("installApk")) {
                        break;
                    }
                    activity.runIfInitialized(result, new HostActionTask(activity, call, result, 0));
                    return;
                case 1245572128:
                    if (!method.equals("readSession")) {
                        break;
                    }
                    activity.runIfInitialized(result, new RuntimeTask(result, activity, 4));
                    return;
                case 1824928396:
                    if (!method.equals("prepareEnvironment")) {
                        break;
                    }
                    activity.handleInitialize(call.arguments, result);
                    return;
                case 1961173897:
                    if (!method.equals("clearSession")) {
                        break;
                    }
                    activity.runIfInitialized(result, new HostActionTask(activity, call, result, 2));
                    return;
                case 2006495217:
                    {
                        if (!method.equals("launchCustomTab")) {
                            break;
                        }
                        // A missing or non-string url answers false instead of an error.
                        Object urlArg = MainActivity.asMap(call.arguments).get("url");
                        String url = urlArg instanceof String ? (String) urlArg : null;
                        if (url == null) {
                            result.success(Boolean.FALSE);
                            return;
                        }
                        Wrapper launcher = activity.customTabLauncher;
                        if (launcher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customTabLauncher");
                            throw null;
                        }
                        result.success(launcher.openUrlInCustomTab(url));
                        return;
                    }
                default:
                    break;
            }
            result.notImplemented();
        } catch (SecureStorageException e) {
            result.error("SECURE_STORAGE_UNAVAILABLE", null, null);
        } catch (IllegalArgumentException e) {
            String errorCode = e.getMessage();
            // A message becomes the error code only if it is non-blank and at most 64 characters.
            // A 65-character or blank message falls back to HOST_CONTRACT_MISMATCH, and so does
            // "bad url", which has lower-case letters and a space. "INVALID_URL" is passed on as
            // it is.
            if (errorCode != null && (Strings.isBlank(errorCode) || errorCode.length() > 64)) {
                errorCode = null;
            }
            if (errorCode != null) {
                // only upper-case letters, digits and '_' are passed on as an error code
                for (int i = 0; i < errorCode.length(); i++) {
                    char c = errorCode.charAt(i);
                    if ((c < 'A' || c > 'Z') && c != '_' && (c < '0' || c > '9')) {
                        errorCode = null;
                        break;
                    }
                }
            }
            if (errorCode == null) {
                errorCode = "HOST_CONTRACT_MISMATCH";
            }
            result.error(errorCode, null, null);
        } catch (RuntimeException e) {
            result.error("HOST_OPERATION_FAILED", null, null);
        }
    }

    @Override
    public ResultFuture apply(Object value) {
        // Delegates to the function held as target and casts its result to ResultFuture.
        return (ResultFuture) ((Function1) target).invoke(value);
    }

    @Override
    public void accept(Object value) {
        ((Function1) target).invoke(value);
    }

    @Override
    public boolean matches(View view) {
        // Matches when the view is an instance of any listed class. An empty array never matches.
        for (Class cls : (Class[]) target) {
            if (cls.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFailure(Exception e) {
        ScanCompletion completion = (ScanCompletion) target;
        // The failure is reported before the completion is finished, so a failed analysis still
        // completes the scan.
        Logs.error(ScanStage.IMAGE_ANALYZE, e);
        completion.finish();
    }

    public LaunchConfig createConfig() {
        try {
            AgentForegroundService service = (AgentForegroundService) target;
            AppSessionStore sessionStore = service.secureSessionStore;
            if (sessionStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secureSessionStore");
                throw null;
            }
            SecureSessionEnvelope envelope = sessionStore.load();
            // A missing saved session is treated as a secure storage failure.
            if (envelope == null) {
                throw new SecureStorageException();
            }
            String sessionEnvironment = envelope.environment;
            if (service.environment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("environment");
                throw null;
            }
            // Only the "production" environment builds a LaunchConfig. Any other environment logs
            // BUILD_CONFIGURATION_INVALID and returns null. A null environment throws here.
            if (sessionEnvironment.equals("production")) {
                String accessToken = envelope.accessToken;
                BuildEnvironment buildEnvironment = service.environment;
                if (buildEnvironment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("environment");
                    throw null;
                }
                DeviceStatus deviceStatus = new DeviceStatus(service, 1);
                LaunchConfig launchConfig = new LaunchConfig();
                launchConfig.accessToken = accessToken;
                launchConfig.environment = buildEnvironment;
                launchConfig.deviceStatus = deviceStatus;
                // The same access token is stored both directly and in the terminal secrets list.
                launchConfig.terminalSecrets = CollectionsKt.listOf(accessToken);
                return launchConfig;
            }
            ErrorCode.logError("BUILD_CONFIGURATION_INVALID");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is not checked at run time, so the original throwable propagates as it is. The
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
