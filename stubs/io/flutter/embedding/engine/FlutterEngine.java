/*
 * Stand-in for Flutter's FlutterEngine (no Dart VM or renderer runs here): it holds the messenger
 * (DartExecutor) and the attached plugins, and on creation attaches the plugins that the Flutter
 * build would register (GeneratedPluginRegistrant).
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins;

    public FlutterEngine(Context context) {
        plugins = new Plugins(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
        GeneratedPluginRegistrant.registerWith(this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /**
     * Only the plugins are detached, in attach order; the messenger still works afterwards, unlike
     * Flutter's engine, which is unusable once destroyed.
     */
    public void destroy() {
        for (Class<? extends FlutterPlugin> c : plugins.all.keySet().toArray(new Class[0])) {
            plugins.remove(c);
        }
    }

    private static final class Plugins implements PluginRegistry {
        private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> all = new LinkedHashMap<>();
        private final FlutterPlugin.FlutterPluginBinding binding;

        Plugins(FlutterPlugin.FlutterPluginBinding binding) {
            this.binding = binding;
        }

        @Override
        public synchronized void add(FlutterPlugin plugin) {
            if (!all.containsKey(plugin.getClass())) {
                all.put(plugin.getClass(), plugin);
                plugin.onAttachedToEngine(binding);
            }
        }

        @Override
        public synchronized boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return all.containsKey(pluginClass);
        }

        @Override
        public synchronized FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
            return all.get(pluginClass);
        }

        @Override
        public synchronized void remove(Class<? extends FlutterPlugin> pluginClass) {
            FlutterPlugin plugin = all.remove(pluginClass);
            if (plugin != null) {
                plugin.onDetachedFromEngine(binding);
            }
        }
    }
}
