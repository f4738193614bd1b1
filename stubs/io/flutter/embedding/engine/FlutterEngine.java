// Stand-in for the Flutter embedding, which no registry here serves.
package io.flutter.embedding.engine;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

/** Holds the channels, and attaches each plugin to itself and to the activity that made it. */
public class FlutterEngine {

    private final BinaryMessenger dartExecutor = new BinaryMessenger();
    private final ActivityPluginBinding activityPluginBinding;

    public FlutterEngine(Activity activity) {
        activityPluginBinding = new ActivityPluginBinding(activity);
    }

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }

    public ActivityPluginBinding getActivityPluginBinding() {
        return activityPluginBinding;
    }

    /** The engine is its own plugin registry here. */
    public FlutterEngine getPlugins() {
        return this;
    }

    public void add(FlutterPlugin plugin) {
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(
                activityPluginBinding.getActivity().getApplicationContext(), dartExecutor));
        if (plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityPluginBinding);
        }
    }
}
