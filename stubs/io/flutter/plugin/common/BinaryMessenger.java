// Stand-in for the Flutter embedding, which no registry here serves.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Routes calls to the handler set for their channel's name. */
public class BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Plays the Dart side: calls method on channel with arguments, and the handler replies to result. */
    public void callFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            // Dart gets a MissingPluginException.
            throw new IllegalStateException("No implementation found for method " + method + " on channel " + channel);
        }
        handler.onMethodCall(new MethodCall(method, arguments), result);
    }
}
