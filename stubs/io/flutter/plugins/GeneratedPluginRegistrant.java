/*
 * Stand-in for the GeneratedPluginRegistrant that the Flutter build writes into an app (not in the
 * tree): it attaches the app's Flutter plugins to an engine. The plugins are the Flutter plugin
 * classes in the app's own code; one that isn't in the build is skipped.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class GeneratedPluginRegistrant {
    private static final String[] PLUGINS = {
            "com.syronix.zyb_flutter_channel.FlutterChannelPlugin",
            "com.syronix.zyb_flutter_route.FlutterRoutePlugin",
            "com.syronix.zyb_flutter_bugly.FlutterBuglyPlugin",
    };

    public static void registerWith(FlutterEngine engine) {
        for (String name : PLUGINS) {
            try {
                // Failures are skipped silently here; Flutter's generated registrant logs an error
                // for each plugin it can't add.
                engine.getPlugins().add((FlutterPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // not in this build
            }
        }
    }
}
