/*
 * Called with a new engine, attaches the app's two plugins to it: one through the engine's plugin
 * list, the other through a shim registrar.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

/** Registers the app's plugins, as Flutter's tool generates it. */
public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
        ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
        flutterEngine.getPlugins().add(new com.example.flutter_plugin.FlutterPlugin());
        // The key names the plugin to the shim, and the registrar it returns hands out this same
        // engine's activity and messenger.
        com.velvovel.cactus.common.velvovel_common.VelvovelCommonPlugin.registerWith(
                shimPluginRegistry.registrarFor("com.velvovel.cactus.common.velvovel_common.VelvovelCommonPlugin"));
    }
}
