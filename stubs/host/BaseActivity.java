// Stand-in for the UI engine's host activity (FlutterActivity): an Activity that is a lifecycle owner,
// shows the engine's view, holds the engine's messenger (the engine's own side is `messenger.peer`),
// the plug-ins' activity binding and the platform view registry, and hands permission and activity
// results to the plug-ins.
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import androidx.lifecycle.RoleAdapter;

import app.core.DualHolder;
import app.core.Wrapper;
import app.flutterview.MouseCursorChannel;
import app.flutterview.RenderSurfaceView;

import channels.BinaryMessenger;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.platform.PlatformViewRegistry;
import textinput.TextInputChannel;

public class BaseActivity extends Activity implements LifecycleOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final ActivityBinding binding = new ActivityBinding(this);
    public final PlatformViewRegistry platformViews = new PlatformViewRegistry(this, messenger);
    public RenderSurfaceView view;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new RenderSurfaceView(this);
        setContentView(view);
        // The engine's text input and mouse cursor plug-ins work on its view.
        TextInputChannel.register(messenger, new RoleAdapter(0, new TextInputPlugin(view)));
        MouseCursorChannel.register(messenger, new Wrapper(0, new DualHolder(0, view, null)));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ActivityBinding.PermissionsListener listener : binding.permissionsListeners) {
            // Stops at the first listener that takes the result; the engine's registry calls every
            // listener.
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityBinding.ResultListener listener : binding.resultListeners) {
            // Stops at the first listener that takes the result; the engine's registry calls every
            // listener.
            if (listener.onActivityResult(requestCode, resultCode, data)) return;
        }
    }
}
