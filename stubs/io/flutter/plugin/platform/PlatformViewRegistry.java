// Stand-in for the UI engine's platform view registry and controller (PlatformViewRegistry,
// PlatformViewsController): factories by view type; the engine side creates and disposes views
// with "create" {id, viewType, params} and "dispose" {id} on the "flutter/platform_views" channel.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import channels.BinaryMessenger;
import channels.Channel;

public final class PlatformViewRegistry {
    public final Map<String, PlatformViewFactory> factories = new HashMap<>();
    public final Map<Integer, PlatformViewState> views = new HashMap<>();

    public PlatformViewRegistry(Context context, BinaryMessenger messenger) {
        new Channel(messenger, "flutter/platform_views", 1).setHandler((call, result) -> {
            Map args = (Map) call.arguments;
            Integer id = ((Number) args.get("id")).intValue();
            if ("create".equals(call.method)) {
                PlatformViewFactory factory = factories.get(args.get("viewType"));
                if (factory == null || views.containsKey(id)) {
                    result.error("error", "Cannot create view " + id + " of type " + args.get("viewType"), null);
                    return;
                }
                views.put(id, new PlatformViewState(factory.create(context, id, args.get("params"))));
                result.success(id);
            } else if ("dispose".equals(call.method)) {
                PlatformViewState state = views.remove(id);
                if (state != null) state.view.dispose();
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    public boolean registerViewFactory(String viewType, PlatformViewFactory factory) {
        if (factories.containsKey(viewType)) return false;
        factories.put(viewType, factory);
        return true;
    }
}
